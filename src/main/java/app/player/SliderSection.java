/*
 * Draws one PlayerComponents.drawTimeBar from a stored PlayerViewModel, three FocusRequesters and
 * two callbacks. invoke passes them in stored order with the Composer and a fixed
 * updateChangedFlags(9) mask, without using the caller's changed value.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderSection implements Function2 {
    public final PlayerViewModel config;
    public final androidx.compose.ui.focus.FocusRequester primaryIcon;
    public final androidx.compose.ui.focus.FocusRequester secondaryIcon;
    public final androidx.compose.ui.focus.FocusRequester tertiaryIcon;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * The requesters are forwarded in the order primaryIcon, secondaryIcon, tertiaryIcon, so the
     * order of the constructor arguments fixes which drawTimeBar parameter each one fills.
     */
    public SliderSection(PlayerViewModel config, androidx.compose.ui.focus.FocusRequester primaryIcon, androidx.compose.ui.focus.FocusRequester secondaryIcon, androidx.compose.ui.focus.FocusRequester tertiaryIcon, Function0 onPrimary, Function0 onSecondary, int flags) {
        this.config = config;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        PlayerComponents.drawTimeBar(this.config, this.primaryIcon, this.secondaryIcon, this.tertiaryIcon, this.onPrimary, this.onSecondary, composer, app.state.ComposerKt.updateChangedFlags(9));
        return Unit.INSTANCE;
    }
}
