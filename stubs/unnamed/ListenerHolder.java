// Stand-in for a private library lambda (probably media3 AudioBecomingNoisyManager's receiver) (library internal).
package unnamed;

public final class ListenerHolder {
    public static void dispatch(ListenerHolder target) {
    }
}
