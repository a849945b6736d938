package app.theme2;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingFunctionsKt;

/**
 * Holds one shared motion token set, built at class initialization from a MotionDurations and four
 * easings. It also offers a helper that turns the medium duration into a tween spec.
 */
public abstract class ThemeTokens2 {
    /**
     * The easings are passed as ease-out, a custom cubic Bezier, ease-in, then a second custom
     * cubic Bezier.
     */
    public static final TeltaVanMotionTokens motion = new TeltaVanMotionTokens(
            new MotionDurations(),
            new TeltaVanMotionEasings(
                    EasingFunctionsKt.getEaseOut(),
                    new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f),
                    EasingFunctionsKt.getEaseIn(),
                    new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
            )
    );

    public static TeltaVanMotionTokens getMotion() {
        return motion;
    }

    /**
     * Builds a new tween each call from the literal 350, which matches the medium value that
     * MotionDurations prints, and from the easing returned by getStandard.
     */
    public static AnimationSpec mediumTween() {
        TeltaVanMotionTokens tokens = ThemeTokens2.motion;
        MotionDurations durations = tokens.getDurations();
        // The enter easing is the first, standard one; no delay.
        return AnimationSpecKt.tween(350, 0, tokens.getEasings().getStandard());
    }
}
