/*
 * Deferred call to ContentKeys.drawContent. It captures two callbacks, two flags, a retry callback
 * and a modifier, then replays them when invoked with a Composer.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

/**
 * Both kind branches make the identical call, so kind does not affect what is drawn.
 */
public final class ModifierLambda implements Function2 {
    public final int kind;
    public final boolean visible;
    public final Function0 onShow;
    public final Function0 onHide;
    public final boolean enabled;
    public final Function0 onRetry;
    public final Modifier modifier;

    /**
     * The argument order differs from the field order: the two callbacks come before visible and
     * enabled.
     */
    public ModifierLambda(Function0 onShow, Function0 onHide, boolean visible, boolean enabled, Function0 onRetry, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.onShow = onShow;
        this.onHide = onHide;
        this.visible = visible;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // The cast throws ClassCastException for any first argument that is not a
                    // Composer, and the second argument is checked only for being a non-null
                    // Integer.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The flags come from a fixed constant, so drawContent receives the same
                    // change state on every call regardless of the incoming integer.
                    int intValue = ComposerKt.updateChangedFlags(24631);
                    ContentKeys.drawContent(this.onShow, this.onHide, this.visible, this.enabled, this.onRetry, this.modifier, composer, intValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Same fixed flags and same call as the kind 0 branch.
                    int intValue = ComposerKt.updateChangedFlags(24631);
                    ContentKeys.drawContent(this.onShow, this.onHide, this.visible, this.enabled, this.onRetry, this.modifier, composer, intValue);
                    return Unit.INSTANCE;
                }
        }
    }
}
