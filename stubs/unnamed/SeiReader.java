// Stand-in for androidx.media3.extractor.ts.SeiReader's private lambda (library internal).
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class SeiReader {
    public static void a(SeiReader target, long timeUs, ParsableByteArray data) {
    }
}
