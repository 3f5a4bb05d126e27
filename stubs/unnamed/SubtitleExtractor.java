// Stand-in for androidx.media3.extractor.text.SubtitleExtractor's private lambda (library internal).
package unnamed;

import androidx.media3.extractor.text.CuesWithTiming;

public final class SubtitleExtractor {
    public static void a(SubtitleExtractor target, CuesWithTiming cues) {
    }
}
