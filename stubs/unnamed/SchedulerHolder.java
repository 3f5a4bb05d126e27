// Stand-in for AnimationHandler's DurationScaleChangeListener33 / FrameCallbackScheduler16 holders (library internal; the name ChoreographerHolder belongs to the app).
package unnamed;

public final class SchedulerHolder {
    public Object value;
}
