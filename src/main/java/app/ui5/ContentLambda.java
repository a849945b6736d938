/*
 * A Function2 that, when called with a Composer, calls Items.tintedButton again with the callback,
 * modifier, enabled flag, four tint values and settings content it stores. It also stores a
 * changed mask and a default mask. The changed argument given to invoke is ignored: the stored
 * mask, with its low bit set, goes through ComposerKt.updateChangedFlags. The default mask is
 * passed on as stored.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
public final class ContentLambda implements Function2 {
    public final Function0 $onAction;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final long $tint;
    public final long $activeTint;
    public final long $inactiveTint;
    public final long $hoverTint;
    public final ComposableLambda $settings;
    public final int $$changed;
    public final int $$default;

    public ContentLambda(Function0 onAction, Modifier modifier, boolean enabled, long tint, long activeTint, long inactiveTint, long hoverTint, ComposableLambda settings, int changed, int default_) {
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$tint = tint;
        this.$activeTint = activeTint;
        this.$inactiveTint = inactiveTint;
        this.$hoverTint = hoverTint;
        this.$settings = settings;
        this.$$changed = changed;
        this.$$default = default_;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The low bit set here is the same bit the channel list code reads as its force flag.
        Items.tintedButton(this.$onAction, this.$modifier, this.$enabled, this.$tint, this.$activeTint, this.$inactiveTint, this.$hoverTint, this.$settings, (Composer) composer, ComposerKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
