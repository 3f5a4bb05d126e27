// Stand-in for androidx.media3.exoplayer.drm.FrameworkMediaDrm's private static lambda (library internal).
package unnamed;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.UUID;

public final class FrameworkMediaDrm {
    public static ExoMediaDrm b(UUID uuid) {
        return null;
    }
}
