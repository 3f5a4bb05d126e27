// Stand-in for androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener's private static lambda (library internal).
package unnamed;

import android.os.Bundle;

public final class LoudnessCodecController {
    public interface LoudnessParameterUpdateListener extends androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener {
        static Bundle d(Bundle bundle) {
            // Null here; the library returns the same bundle.
            return null;
        }
    }
}
