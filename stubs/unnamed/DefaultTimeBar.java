// Stand-in for androidx.media3.ui.DefaultTimeBar's private lambda (library internal).
package unnamed;

public final class DefaultTimeBar {
    public static void b(DefaultTimeBar target) {
    }
}
