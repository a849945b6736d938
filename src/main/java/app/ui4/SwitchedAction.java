/*
 * Draws one of three composables that take text and a click handler: variant 0 a text action
 * button, 1 a cast detail error, and any other value a message card. The flags for each call are
 * built from the constant 1, so flags passed in obj2 are not read.
 */
package app.ui4;

import app.playback.StreamListKt;
import app.state.ComposeRuntime;
import androidx.compose.runtime.Composer;
import app.ui.detail.CastDetailScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedAction implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;

    public SwitchedAction(String text, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0: {
                // updateChangedFlags(1) sets only bit 1, the bit PagerContent reads as force.
                int changed = ComposeRuntime.updateChangedFlags(1);
                AddonScreenComposablesKt.TextActionButton(this.text, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ComposeRuntime.updateChangedFlags(1);
                CastDetailScreensKt.CastDetailError(this.text, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposeRuntime.updateChangedFlags(1);
                StreamListKt.showMessageCard(this.text, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
