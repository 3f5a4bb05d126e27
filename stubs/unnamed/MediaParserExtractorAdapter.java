// Stand-in for androidx.media3.exoplayer.source.MediaParserExtractorAdapter's private static lambda (library internal).
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

public final class MediaParserExtractorAdapter {
    public static ProgressiveMediaExtractor a(PlayerId playerId) {
        return null;
    }
}
