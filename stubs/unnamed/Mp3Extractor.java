// Stand-in for androidx.media3.extractor.mp3.Mp3Extractor's private static lambda (library internal).
package unnamed;

public final class Mp3Extractor {
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
