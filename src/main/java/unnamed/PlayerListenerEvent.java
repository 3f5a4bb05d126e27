/*
 * Delivers one player state change to a Player.Listener as a ListenerSet.Event. The event is built
 * from a SimpleBasePlayer.State and an eventType code. invoke is called once for each registered
 * listener and uses the code to choose a static SimpleBasePlayer helper, which it calls with the
 * state and the listener. One instance can serve every listener because it holds only its two
 * final fields.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerListenerEvent implements ListenerSet.Event {
    /**
     * Codes 0 through 25 each select one helper, and any other value, including a negative one,
     * takes the default branch, so a new code needs its own case before default.
     */
    public final int eventType;
    public final SimpleBasePlayer.State state;

    public PlayerListenerEvent(SimpleBasePlayer.State state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override
    public final void invoke(Object object) {
        // The cast assumes the ListenerSet holds Player.Listener objects; any other object throws
        // ClassCastException.
        Player.Listener listener = (Player.Listener)object;
        // The cases are listed 1, 0, 2 and onward, but a switch goes only by the value, so their
        // order changes nothing.
        switch(this.eventType) {
            case 1:
                SimpleBasePlayer.o(this.state, listener);
                break;
            case 0:
                SimpleBasePlayer.J(this.state, listener);
                break;
            case 2:
                SimpleBasePlayer.c(this.state, listener);
                break;
            case 3:
                SimpleBasePlayer.X(this.state, listener);
                break;
            case 4:
                SimpleBasePlayer.f0(this.state, listener);
                break;
            case 5:
                SimpleBasePlayer.R(this.state, listener);
                break;
            case 6:
                SimpleBasePlayer.B(this.state, listener);
                break;
            case 7:
                SimpleBasePlayer.Y(this.state, listener);
                break;
            case 8:
                SimpleBasePlayer.n(this.state, listener);
                break;
            case 9:
                SimpleBasePlayer.Z(this.state, listener);
                break;
            case 10:
                SimpleBasePlayer.V(this.state, listener);
                break;
            case 11:
                SimpleBasePlayer.g0(this.state, listener);
                break;
            case 12:
                SimpleBasePlayer.g(this.state, listener);
                break;
            case 13:
                SimpleBasePlayer.e0(this.state, listener);
                break;
            case 14:
                SimpleBasePlayer.F(this.state, listener);
                break;
            case 15:
                SimpleBasePlayer.H(this.state, listener);
                break;
            case 16:
                SimpleBasePlayer.h0(this.state, listener);
                break;
            case 17:
                SimpleBasePlayer.W(this.state, listener);
                break;
            case 18:
                SimpleBasePlayer.G(this.state, listener);
                break;
            case 19:
                SimpleBasePlayer.d0(this.state, listener);
                break;
            case 20:
                SimpleBasePlayer.i0(this.state, listener);
                break;
            case 21:
                SimpleBasePlayer.S(this.state, listener);
                break;
            case 22:
                SimpleBasePlayer.k(this.state, listener);
                break;
            case 23:
                SimpleBasePlayer.q(this.state, listener);
                break;
            case 24:
                SimpleBasePlayer.w(this.state, listener);
                break;
            case 25:
                SimpleBasePlayer.P(this.state, listener);
                break;
            default:
                SimpleBasePlayer.M(this.state, listener);
                break;
        }
    }
}
