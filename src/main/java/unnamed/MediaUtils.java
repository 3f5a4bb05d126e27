/*
 * Static helpers that read MediaFormat entries by key with fixed fallbacks, remove one key, create
 * a MediaSession and move MusicService to the foreground. Most readers return -1 when the key is
 * absent, but getIntegerValue and getRotationDegrees return 0. Callers must therefore check for
 * the right fallback per method. recordClick, for click call sites, only checks that the clicked
 * view is there.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.view.View;

import dev.welretro.uranophilelab.services.MusicService;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaUtils {
    public static final int getBitrate(MediaFormat format) {
        // The two-argument getInteger returns the fallback for a missing key instead of throwing.
        return format.getInteger("bitrate", -1);
    }

    public static final int getChannelCount(MediaFormat format) {
        return format.getInteger("channel-count", -1);
    }

    public static final int getIntegerValue(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }

    public static final int getPcmEncoding(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    public static final int getRotationDegrees(MediaFormat format) {
        return format.getInteger("rotation-degrees", 0);
    }

    public static final int getSampleRate(MediaFormat format) {
        return format.getInteger("sample-rate", -1);
    }

    public static final int getWidth(MediaFormat format) {
        return format.getInteger("width", -1);
    }

    public static final int getHeight(MediaFormat format) {
        return format.getInteger("height", -1);
    }

    public static final float getFrameRate(MediaFormat format) {
        return format.getFloat("frame-rate", -1.0F);
    }

    public static final int getMaxInputSize(MediaFormat format) {
        return format.getInteger("max-input-size", -1);
    }

    public static final void noOp() {}

    public static final int getCaptionServiceNumber(MediaFormat format) {
        return format.getInteger("caption-service-number", -1);
    }

    public static final void removeCodecsString(MediaFormat format) {
        format.removeKey("codecs-string");
    }

    public static final MediaSession createMediaSession(Context context) {
        // The session is tagged "MusicPlayerManager" and gets null for its extras bundle.
        return new MediaSession(context, "MusicPlayerManager", null);
    }

    public static final void startForegroundNotification(MusicService service, Notification notification) {
        // The notification id is fixed at 1, so repeated calls replace the same foreground
        // notification. The last argument is passed through as the service type.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void recordClick(View v) {
        Intrinsics.checkNotNull(v);
    }
}
