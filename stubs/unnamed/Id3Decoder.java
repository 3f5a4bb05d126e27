// Stand-in for androidx.media3.extractor.metadata.id3.Id3Decoder's private static lambda (library internal).
package unnamed;

public final class Id3Decoder {
    public interface FramePredicate extends androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate {
    }

    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
