/*
 * Disposable that removes one entry, identified by its sequence number, from a RingBuffer's slot
 * array while holding the buffer's lock.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DisposableHandle;

public final class BufferSlotDisposable implements DisposableHandle {
    public final RingBuffer buffer;
    public final Continuation owner;
    public final long sequence;
    public final Object value;

    public BufferSlotDisposable(RingBuffer buffer, long sequence, Object value, Continuation owner) {
        super();
        this.buffer = buffer;
        this.sequence = sequence;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        RingBuffer buffer = this.buffer;
        synchronized (buffer) {
            // A sequence below the tail refers to a slot the buffer has already moved past, so
            // there is nothing to clear.
            if (this.sequence < buffer.getTail()) {
                return;
            }

            // The slot index masks the sequence with length - 1, which relies on a power-of-two
            // length. With 8 slots, sequence 13 maps to slot 5.
            Object[] slots = buffer.slots;

            // Only clear the slot if it still holds this entry
            if (slots[(int) this.sequence & (slots.length - 1)] != this) {
                return;
            }

            SharedFlowSlots.setSlot(slots, this.sequence, SharedFlowSlots.EMPTY);
            buffer.advance();
        }
    }
}
