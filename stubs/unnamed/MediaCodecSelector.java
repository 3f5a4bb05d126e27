// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecSelector's private static lambda (library internal).
package unnamed;

import java.util.List;

public interface MediaCodecSelector extends androidx.media3.exoplayer.mediacodec.MediaCodecSelector {
    static List c(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) {
        return null;
    }
}
