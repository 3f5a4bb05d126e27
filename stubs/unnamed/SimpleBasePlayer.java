// Stand-in for androidx.media3.common.SimpleBasePlayer's private listener lambdas (library internal).
package unnamed;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

/**
 * Every static method here has an empty body, so no Player.Listener callback ever runs, whereas
 * each matching library lambda passes one state field, or in y the flag set as events, to the
 * listener.
 */
public final class SimpleBasePlayer {
    public static final class State {
    }

    public static void B(State state, Player.Listener listener) {
    }

    public static void F(State state, Player.Listener listener) {
    }

    public static void G(State state, Player.Listener listener) {
    }

    public static void H(State state, Player.Listener listener) {
    }

    public static void J(State state, Player.Listener listener) {
    }

    public static void M(State state, Player.Listener listener) {
    }

    public static void P(State state, Player.Listener listener) {
    }

    public static void R(State state, Player.Listener listener) {
    }

    public static void S(State state, Player.Listener listener) {
    }

    public static void V(State state, Player.Listener listener) {
    }

    public static void W(State state, Player.Listener listener) {
    }

    public static void X(State state, Player.Listener listener) {
    }

    public static void Y(State state, Player.Listener listener) {
    }

    public static void Z(State state, Player.Listener listener) {
    }

    public static void c(State state, Player.Listener listener) {
    }

    public static void d0(State state, Player.Listener listener) {
    }

    public static void e0(State state, Player.Listener listener) {
    }

    public static void f0(State state, Player.Listener listener) {
    }

    public static void g(State state, Player.Listener listener) {
    }

    public static void g0(State state, Player.Listener listener) {
    }

    public static void h0(State state, Player.Listener listener) {
    }

    public static void i0(State state, Player.Listener listener) {
    }

    public static void k(State state, Player.Listener listener) {
    }

    public static void n(State state, Player.Listener listener) {
    }

    public static void o(State state, Player.Listener listener) {
    }

    public static void q(State state, Player.Listener listener) {
    }

    public static void w(State state, Player.Listener listener) {
    }

    public static void y(SimpleBasePlayer target, Player.Listener listener, FlagSet flagSet) {
    }
}
