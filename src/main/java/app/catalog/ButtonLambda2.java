/*
 * Defers drawing a labeled button with click and long-click callbacks, choosing between the
 * catalog ActionButton and the settings ActionRow by the constructor that built the instance.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class ButtonLambda2 implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final String $label;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final int $$changed;

    /**
     * Argument order (label, onClick, onLongClick, mask) selects kind 1, the settings row; the
     * other constructor takes the two callbacks first and selects kind 0.
     */
    public ButtonLambda2(String str, Function0 function0, Function0 function02, int i) {
        this.kind = 1;
        this.$label = str;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        int kind = this.kind;
        num.intValue();
        switch (kind) {
            case 0:
                // The stored mask gets its lowest bit set before updateChangedFlags; both branches
                // pass it first, then the composer, the label and the two callbacks in the same
                // order.
                CatalogRowUtils.ActionButton(ComposerKt.updateChangedFlags(this.$$changed | 1), composer, this.$label, this.$onClick, this.$onLongClick);
                return Unit.INSTANCE;
            default:
                SettingsAction.ActionRow(ComposerKt.updateChangedFlags(this.$$changed | 1), composer, this.$label, this.$onClick, this.$onLongClick);
                return Unit.INSTANCE;
        }
    }

    public ButtonLambda2(Function0 function0, Function0 function02, String str, int i) {
        this.kind = 0;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$label = str;
        this.$$changed = i;
    }
}
