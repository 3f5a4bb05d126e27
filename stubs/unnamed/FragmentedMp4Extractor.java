// Stand-in for androidx.media3.extractor.mp4.FragmentedMp4Extractor's private lambda (library internal).
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class FragmentedMp4Extractor {
    public static void c(FragmentedMp4Extractor target, long timeUs, ParsableByteArray data) {
    }
}
