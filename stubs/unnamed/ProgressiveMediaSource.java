// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory's private lambda (library internal).
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.ExtractorsFactory;

public final class ProgressiveMediaSource {
    public static final class Factory {
        public static ProgressiveMediaExtractor a(ExtractorsFactory extractorsFactory, PlayerId playerId) {
            // Returns null, unlike the library lambda.
            return null;
        }
    }
}
