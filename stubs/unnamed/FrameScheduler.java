// Stand-in for androidx.dynamicanimation.animation.AnimationHandler's private members (library internal).
package unnamed;

import java.util.ArrayList;

public final class FrameScheduler {
    public CallbackDispatcher callbackDispatcher;
    public ArrayList callbacks;
    public TimestampMap delayedStartTimes;
    public boolean listDirty;
    public SchedulerHolder durationScaleHolder;
    public SchedulerHolder choreographerHolder;
    public Runnable frameRunnable;
    public float durationScale;
}
