/*
 * Recyclable holder of flags and two Node references, drawn from a shared pool with capacity 20.
 */
package unnamed;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public final class PooledEntry {
    public static final Pools.SimplePool POOL = new Pools.SimplePool(20);
    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo first;
    public RecyclerView.ItemAnimator.ItemHolderInfo second;

    // Reuses a pooled instance when one is available.
    public static PooledEntry obtain() {
        PooledEntry entry = (PooledEntry) POOL.acquire();
        // Falls back to a new instance when the pool returns null, so obtain never returns null.
        return entry != null ? entry : new PooledEntry();
    }
}
