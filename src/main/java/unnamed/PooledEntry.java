/*
 * Recyclable holder of flags and two Node references, drawn from a shared pool with capacity 20.
 */
package unnamed;

public final class PooledEntry {
    public static final ObjectPool POOL = new ObjectPool(20);
    public int flags;
    public Node first;
    public Node second;

    // Reuses a pooled instance when one is available.
    public static PooledEntry obtain() {
        PooledEntry entry = (PooledEntry) POOL.acquire();
        // Falls back to a new instance when the pool returns null, so obtain never returns null.
        return entry != null ? entry : new PooledEntry();
    }
}
