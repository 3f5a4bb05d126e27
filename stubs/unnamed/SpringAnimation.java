// Stand-in for androidx.dynamicanimation.animation.SpringAnimation's private members (library internal).
package unnamed;

import java.util.ArrayList;

/**
 * getFrameScheduler gives null here, whereas the library's handler getter never does.
 */
public final class SpringAnimation {
    public long lastFrameTime;
    public float value;
    public float velocity;
    public boolean endRequested;
    public float pendingPosition;
    public SpringForce spring;
    public boolean running;
    public boolean valueSet;
    public ArrayList endListeners;

    public void applyValue(float value) {
    }

    public static FrameScheduler getFrameScheduler() {
        return null;
    }
}
