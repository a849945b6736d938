/*
 * Stores the arguments of ColorTokens.ActionRow so the call can be repeated as a Function2 that
 * takes a Composer and an Integer. invoke passes every stored field on unchanged.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposer implements Function2 {
    public final boolean expanded;
    public final z1.x_2 focusRequester;
    public final z1.x_2 nextFocusRequester;
    public final boolean enabled;
    public final Function0 onAction;
    public final int flags;

    public ComposableRecomposer(boolean expanded, z1.x_2 focusRequester, z1.x_2 nextFocusRequester, boolean enabled, Function0 onAction, int flags) {
        this.expanded = expanded;
        this.focusRequester = focusRequester;
        this.nextFocusRequester = nextFocusRequester;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object intObj) {
        // The Integer argument on the next line is unboxed and its value dropped. A null second
        // argument throws NullPointerException there.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) intObj).intValue();
        // Bit 0 is forced on before the update call, so flags 0 becomes 1 and flags 3 stays 3.
        int changed = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
        ColorTokens.ActionRow(this.expanded, this.focusRequester, this.nextFocusRequester, this.enabled, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
