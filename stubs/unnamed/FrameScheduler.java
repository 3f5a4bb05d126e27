// Stand-in for androidx.dynamicanimation.animation.AnimationHandler's private members (library internal).
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * Callback list and map start null, unlike AnimationHandler's.
 */
public final class FrameScheduler {
    public CallbackDispatcher callbackDispatcher;
    public ArrayList callbacks;
    public SimpleArrayMap delayedStartTimes;
    public boolean listDirty;
    public SchedulerHolder durationScaleHolder;
    public SchedulerHolder choreographerHolder;
    public Runnable frameRunnable;
    public float durationScale;
}
