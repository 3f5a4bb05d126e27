/*
 * Holds a shared function object, CREATE_SEGMENT, that builds a new SemaphoreSegment from a
 * segment id and the previous segment. It is registered with FunctionRefBase under the
 * createSegment name and its JVM signature.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreSegments.class, "createSegment","createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // The id arrives boxed as any Number and is narrowed to long, and the third constructor
        // argument is always zero.
        long segmentId = ((Number)id).longValue();
        SemaphoreSegment previous = (SemaphoreSegment)prev;
        int segmentSize = SemaphoreSegments.segmentSize;
        return new SemaphoreSegment(segmentId, previous, 0);
    }
}
