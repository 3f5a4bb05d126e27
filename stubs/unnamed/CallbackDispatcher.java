// Stand-in for androidx.dynamicanimation.animation.AnimationHandler.AnimationCallbackDispatcher (library internal).
package unnamed;

public final class CallbackDispatcher {
    public Object owner;
}
