/*
 * Captures a scroll state, a modifier and change flags, and on invoke draws one of two
 * ScrollEdgeIndicators with them. The choice comes from switching_field: 0 selects
 * LeadingIndicator, and any other value selects TrailingIndicator.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    /**
     * Selector read on every invoke; the constructor takes it as its last argument, after the
     * change flags.
     */
    public final int switching_field;
    public final androidx.compose.foundation.gestures.ScrollableState host;
    public final u1.q_2 modifier;
    private final int changed;


    public SectionContent(androidx.compose.foundation.gestures.ScrollableState scrollableState, u1.q_2 modifier, int i, int i2) {
        this.changed = i;
        this.switching_field = i2;
        this.host = scrollableState;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches pass the change flags captured at construction.
                ScrollEdgeIndicators.LeadingIndicator(this.host, this.modifier, composer, app.state.ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ScrollEdgeIndicators.TrailingIndicator(this.host, this.modifier, composer, app.state.ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
