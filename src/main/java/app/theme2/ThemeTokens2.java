package app.theme2;

import animation.AnimatableFactory;
import animation.AnimationEasing;
import animation.AnimationSpec;
import animation.BezierEasing;

/**
 * Holds one shared motion token instance, created once at class load.
 */
public abstract class ThemeTokens2 {
    /**
     * The second and fourth easings are cubic Bezier curves with control points (0.2, 0, 0, 1) and
     * (0.4, 0, 1, 1).
     */
    public static final MotionTokens motion = new MotionTokens(
            new MotionDurations(),
            new MotionEasings(
                    AnimationEasing.easeOut,
                    new BezierEasing(0.2f, 0.0f, 0.0f, 1.0f),
                    AnimationEasing.easeIn,
                    new BezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
            )
    );

    public static MotionTokens getMotion() {
        return motion;
    }

    /**
     * Uses 350, the medium value listed by MotionDurations, with the enter easing.
     */
    public static AnimationSpec mediumTween() {
        MotionTokens tokens = ThemeTokens2.motion;
        MotionDurations durations = tokens.durations;
        return AnimatableFactory.tween(350, 2, tokens.easings.enter);
    }
}
