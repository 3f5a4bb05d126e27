/*
 * Static helpers that build an exception message from a prefix and values and always throw, plus
 * one small class that serves as many media, playback and value callbacks. The constructor's type
 * picks the branch in the methods that have two behaviours; the other callbacks act the same for
 * every type. The IOException helpers pass the checked exception through rethrowUnchecked, so
 * callers need no throws clause while still receiving an IOException at runtime.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.records.SongResponse;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class Throwers implements ExoMediaDrm.Provider, ValueObserver, Id3Decoder.FramePredicate, Consumer, LoudnessCodecController.LoudnessParameterUpdateListener, ValueSupplier, MediaCodecSelector, ProgressiveMediaExtractor.Factory, PlaybackInfoListener {
    /**
     * 11 makes evaluate use Id3Decoder, and 19 makes getDecoderInfos query MediaCodecUtil
     * directly; all other values take the other branch of each.
     */
    public final int type;

    public Throwers(int i) {
        this.type = i;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void throwUnsupportedCall() {
        throw new UnsupportedOperationException();
    }

    /**
     * The IOException is thrown and caught at once only so that rethrowUnchecked can pass it on
     * without this method declaring it.
     */
    public static void throwIoExceptionUnchecked(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    /**
     * The number is appended to the message, so str "size=" and i 7 produce an IOException reading
     * "size=7".
     */
    public static void throwIoExceptionWithInt(int i, String str) {
        try {
            throw new IOException(str + i);
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    public static void throwIoExceptionWithValue(Object obj, String str) throws IOException {
        throw new IOException(str + obj);
    }

    public static void throwIllegalArgumentWithValues(Object obj, Object obj2, String str) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwIllegalArgumentWithMessage(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwIllegalArgumentWithObject(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwIllegalArgumentFloat(String str, float f) {
        throw new IllegalArgumentException(str + f);
    }

    public static void throwIllegalArgumentWithThreeValues(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3);
    }

    public static void throwIllegalStateWithObject(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwIllegalStateWithInt(int i, String str) {
        throw new IllegalStateException(str + i);
    }

    public static void throwIllegalStateWithValue(int i, String str) {
        throw new IllegalStateException(str + i);
    }

    public static void throwIllegalStateWithCause(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    public static void throwIllegalStateWithMessage(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    /**
     * The caller builds the message prefix; the index is appended to that builder, so the caller's
     * builder is changed before the throw.
     */
    public static void throwIndexOutOfBoundsAppended(StringBuilder sb, int i) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * For i 12 and i2 10 the message reads "position=12, limit=10".
     */
    public static void throwIndexOutOfBounds(int i, int i2) {
        StringBuilder sb = new StringBuilder("position=");
        sb.append(i);
        sb.append(", limit=");
        sb.append(i2);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalArgumentAppended(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString().toString());
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Generics are erased, so this cast is never checked at runtime and the original throwable
        // escapes unchanged; the RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) th;
    }

    @Override
    public final void onValue(Object obj) {
        Boolean bool = (Boolean) obj;
        MainActivity.Companion companion = MainActivity.Companion;
    }

    /**
     * A null event or an event without info is ignored; otherwise the status is copied into the
     * shared PlayerHolder.status before the info is refreshed.
     */
    @Override
    public final void onPlaybackInfo(PlaybackEvent playbackEvent) {
        PlaybackInfo info = playbackEvent != null ? playbackEvent.info : null;
        if (info != null) {
            SongResponse songResponse = PlayerHolder.currentSong;
            PlayerHolder.status = info.status;
            info.refresh();
            info.refresh();
        }
    }

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.b(uuid);
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.type) {
            case 11:
                return Id3Decoder.a(i, i2, i3, i4, i5);
            default:
                return Mp3Extractor.c(i, i2, i3, i4, i5);
        }
    }

    @Override
    public final List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        switch (this.type) {
            case 19:
                return MediaCodecUtil.getDecoderInfos(str, z, z2);
            default:
                return MediaCodecSelector.c(str, z, z2);
        }
    }

    @Override
    public final Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.d(bundle);
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.a(playerId);
    }

    /**
     * The argument must be an ExecutorService; shutdown lets tasks already submitted finish but
     * takes no new ones.
     */
    @Override
    public final void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    /**
     * Returns Boolean true only on API level 34, when copying a 1×1 ALPHA_8 bitmap to HARDWARE
     * config gives null; every other level returns false.
     */
    @Override
    public final Object get() {
        boolean b = false;
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap bitmapEmpty = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hw = bitmapEmpty.copy(Bitmap.Config.HARDWARE, false);
            // The scratch source bitmap is recycled as soon as the copy is tried, and the copy is
            // recycled too when it exists, so the probe keeps no bitmap memory.
            bitmapEmpty.recycle();
            boolean z = hw == null;
            // Level 2 is Log.VERBOSE, so the result is logged only when verbose logging is on for
            // this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + z);
            }
            if (hw != null) {
                hw.recycle();
            }

            b = z;
        }
        return b;
    }
}
