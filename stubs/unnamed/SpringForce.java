// Stand-in for androidx.dynamicanimation.animation.SpringForce's private members (library internal).
package unnamed;

public final class SpringForce {
    public double finalPosition;
    public double velocityThreshold;
    public double valueThreshold;

    public FloatPair update(double value, double velocity, long deltaT) {
        return null;
    }
}
