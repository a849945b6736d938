/*
 * Defers a call to ErrorCard.Content, using a captured list, selection flag, select callback and
 * modifier, until a composer is supplied. Every kind value runs the same call with the same
 * arguments and flags, so kind changes nothing observable here.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionsPanelContent implements Function2 {
    /**
     * Comes from the last constructor argument; 0, 1 and any other value all lead to the same
     * call.
     */
    public final int kind;
    public final List items;
    public final boolean selected;
    public final Function0 onSelect;
    public final u1.q_2 modifier;

    public OptionsPanelContent(List list, boolean z, Function0 function0, u1.q_2 modifier, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.selected = z;
        this.onSelect = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The flags are built from 1 rather than taken from the incoming ones;
                // PlaybackTimeBar reads this low bit as its force flag.
                int changed = app.state.ComposerKt.updateChangedFlags(1);
                ErrorCard.Content(this.items, this.selected, this.onSelect, this.modifier, composer, changed);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = app.state.ComposerKt.updateChangedFlags(1);
                ErrorCard.Content(this.items, this.selected, this.onSelect, this.modifier, composer2, changed2);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = app.state.ComposerKt.updateChangedFlags(1);
                ErrorCard.Content(this.items, this.selected, this.onSelect, this.modifier, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
