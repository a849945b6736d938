/*
 * Composable callback that draws the captured label as padded text. The selected flag picks both
 * its color and its j3.t_2 value. When shouldExecute returns false, it skips to the group end and
 * draws nothing new.
 */
package app.player;

import app.dispatch.PaddingModifiers;
import app.home.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
    public final boolean $selected;
    public final String $label;

    public TitleLambda(boolean selected, String label) {
        this.$selected = selected;
        this.$label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) c;
        // A changed value of 2 makes the first argument false, which lets the composer skip. Other
        // low-bit patterns force drawing.
        if (composerImpl.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            boolean z = this.$selected;
            // When selected, the color is b2.z.e. Otherwise it is built by b2.g0_2.e from a fixed
            // 64-bit literal.
            long textColor = z ? b2.z.e : b2.g0_2.e(2868903935L);
            long width = AppHelpers.intToPacked(11);
            // The same selected flag picks j3.t_2.k or j3.t_2.h, so the text's color and this
            // value always switch together.
            j3.t_2 value = z ? j3.t_2.k : j3.t_2.h;
            // Padding arguments of 10 and 4 are applied to a fresh Modifier.Companion chain on
            // every draw.
            u1.q_2 modifier = PaddingModifiers.padding(androidx.compose.ui.Modifier.Companion, 10, 4);
            // The label is the first argument, followed by the modifier, color, the
            // intToPacked(11) value and the selected-dependent j3.t_2. Fixed flag constants come
            // last.
            b1.i4_2.b(this.$label, modifier, textColor, width, value, 0L, 0L, 0, false, 0, 0, null, c, 24624, 0, 262056);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
