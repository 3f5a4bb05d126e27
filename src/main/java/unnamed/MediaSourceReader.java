/*
 * Contract for applying a data object to Android media tools: readTrack works with a
 * MediaExtractor and may throw IOException, while readMetadata works with a
 * MediaMetadataRetriever.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaSourceReader {
    void readTrack(MediaExtractor extractor, Object data) throws IOException;

    void readMetadata(MediaMetadataRetriever retriever, Object data);
}
