// Stand-in for androidx.media3.extractor.BinarySearchSeeker's protected SeekTimestampConverter (library internal).
package unnamed;

public final class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
