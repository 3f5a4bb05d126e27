// Stand-in for androidx.media3.exoplayer.offline.DownloadHelper's private lambda (library internal).
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class DownloadHelper {
    public static DrmSessionManager c(DrmSessionManager drmSessionManager, MediaItem mediaItem) {
        return null;
    }
}
