// Stand-in for androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView's private lambda (library internal).
package unnamed;

public final class SphericalGLSurfaceView {
    public static void a(SphericalGLSurfaceView target) {
    }
}
