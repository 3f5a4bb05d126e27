// Stand-in for kotlinx.coroutines.flow.SharedFlowKt.setBufferAt and NO_VALUE as the BufferSlotDisposable copy calls them (library internals).
package unnamed;

public final class SharedFlowSlots {
    public static final Object EMPTY = new Object();

    public static void setSlot(Object[] slots, long index, Object value) {
    }
}
