// Stand-in for the end-listener call inlined from androidx.dynamicanimation.animation.DynamicAnimation (library internal).
package unnamed;

public final class ItemNotifier {
    public static void notifyEnd() {
    }
}
