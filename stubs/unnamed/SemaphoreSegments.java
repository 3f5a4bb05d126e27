// Stand-in for kotlinx.coroutines.sync.SemaphoreKt's private SEGMENT_SIZE (library internal).
package unnamed;

public final class SemaphoreSegments {
    public static int segmentSize;
}
