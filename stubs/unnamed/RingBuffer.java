// Stand-in for kotlinx.coroutines.flow.SharedFlowImpl's private getHead, buffer and cleanupTailLocked (library internal).
package unnamed;

public final class RingBuffer {
    public Object[] slots;

    public long getTail() {
        return 0;
    }

    public void advance() {
    }
}
