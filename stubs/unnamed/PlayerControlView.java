// Stand-in for androidx.media3.ui.PlayerControlView's private updateProgress (library internal).
package unnamed;

public final class PlayerControlView {
    public static void b(PlayerControlView target) {
    }
}
