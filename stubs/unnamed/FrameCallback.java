// Stand-in for the Choreographer.FrameCallback lambda in AnimationHandler.FrameCallbackScheduler16 (library internal).
package unnamed;

import android.view.Choreographer;

public final class FrameCallback implements Choreographer.FrameCallback {
    public FrameCallback(Runnable runnable) {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
