/*
 * Draws one PlayerComponents.ToggleOption from a stored modifier, float value, enabled flag and
 * callback. invoke unboxes and drops the caller's changed mask and passes updateChangedFlags(1) in
 * its place.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float value;
    public final boolean enabled;
    public final Function0 onFinished;

    /**
     * enabled goes into the ToggleOption argument slot where SliderListItem passes its selected
     * result, and onFinished into the callback slot where SliderListItem passes its
     * SliderOptionClick.
     */
    public SliderContent(androidx.compose.ui.Modifier modifier, float value, boolean enabled, Function0 onFinished, int flags) {
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.onFinished = onFinished;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        PlayerComponents.ToggleOption(this.modifier, this.value, this.enabled, this.onFinished, composer, app.state.ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
