// Stand-in for androidx.media3.exoplayer.offline.ProgressiveDownloader's private onProgress (library internal).
package unnamed;

public final class ProgressiveDownloader {
    public static void a(ProgressiveDownloader target, long requestLength, long bytesCached, long newBytesCached) {
    }
}
