/*
 * Composes a card banner again with the stored enabled flag, alpha and composable content. invoke
 * always passes a mask built from the constant 385, whatever the flags were at construction.
 */
package app.ui8;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final ComposableLambda content;
    public final boolean enabled;
    public final float alpha;

    public ToggleLambda(boolean enabled, float alpha, ComposableLambda content, int flags) {
        this.enabled = enabled;
        this.alpha = alpha;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CardComponents.cardBanner(this.enabled, this.alpha, this.content, composer, ComposerKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
