// Stand-in for androidx.dynamicanimation.animation.DynamicAnimation.MassState (library internal).
package unnamed;

public final class FloatPair {
    public float value;
    public float velocity;
}
