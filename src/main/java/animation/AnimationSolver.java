/*
 * Declares a solver that takes a start value, a target and a start velocity as vectors. It reports
 * how long the motion lasts, the value and velocity after a given duration, and whether it is
 * unbounded.
 */
package animation;

import androidx.compose.animation.core.AnimationVector;

public interface AnimationSolver {
    public long getDuration(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    public AnimationVector getValueFromDuration(long duration, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    public AnimationVector getVelocityFromDuration(long duration, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    /**
     * Evaluates the value at the full duration the solver computes for these same inputs.
     */
    public default AnimationVector getValueAtTime(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        long duration = getDuration(initialValue, targetValue, initialVelocity);

        return getValueFromDuration(duration, initialValue, targetValue, initialVelocity);
    }

    public boolean isUnbounded();
}
