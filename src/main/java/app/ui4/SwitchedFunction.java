/*
 * Draws a composable that takes text, a click handler and a Modifier: variant 0 shows a text
 * action row, and any other variant an error state. The flags for each call are built from the
 * constant 1, and the second invoke argument is not read.
 */
package app.ui4;

import app.state.ComposeRuntime;
import androidx.compose.runtime.Composer;
import app.ui.status.StatusComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
public final class SwitchedFunction implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;

    public SwitchedFunction(String text, Function0 onClick, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0: {
                // Only bit 1 is set before normalizing, the same bit PagerContent reads as force.
                int changed = ComposeRuntime.updateChangedFlags(1);
                AddonScreenComposablesKt.TextActionRow(this.text, this.onClick, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposeRuntime.updateChangedFlags(1);
                StatusComposablesKt.ErrorState(this.text, this.onClick, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
