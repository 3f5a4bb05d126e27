/*
 * Static helpers. setSlot and EMPTY stand in for kotlinx.coroutines' SharedFlowKt.setBufferAt and
 * NO_VALUE (library internals) that the BufferSlotDisposable copy calls.
 */
package unnamed;

public final class ArrayUtils {
    public static final Object EMPTY = new Object();

    public static void setSlot(Object[] slots, long index, Object value) {
    }
}
