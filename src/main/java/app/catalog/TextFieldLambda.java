/*
 * Defers drawing a text field, given a title, current value, label, hint and a Function1 action,
 * routed to either LabeledTextField or TextFieldRow in CatalogRowUtils depending on which
 * constructor was used.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class TextFieldLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final String $title;
    public final String $value;
    public final String $label;
    public final String $hint;
    public final Function1 $action;
    public final int $$changed;

    /**
     * This argument order (title, value, label, hint, action) selects kind 1, the TextFieldRow;
     * the constructor below takes the action third and selects kind 0.
     */
    public TextFieldLambda(String str, String str2, String str3, String str4, Function1 function1, int i) {
        this.kind = 1;
        this.$title = str;
        this.$value = str2;
        this.$label = str3;
        this.$hint = str4;
        this.$action = function1;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.kind) {
            case 0:
                {
                    num.intValue();
                    // Both targets take the mask first, after its bit 0 is set and it passes
                    // through updateChangedFlags, then the composer and the five captured values
                    // in the same order.
                    CatalogRowUtils.LabeledTextField(ComposerKt.updateChangedFlags(this.$$changed | 1), composer, this.$title, this.$value, this.$label, this.$hint, this.$action);
                    return Unit.INSTANCE;
                }
            default:
                {
                    num.intValue();
                    CatalogRowUtils.TextFieldRow(ComposerKt.updateChangedFlags(this.$$changed | 1), composer, this.$title, this.$value, this.$label, this.$hint, this.$action);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The action coming right after the value is the only thing that tells this kind 0 constructor
     * apart from the kind 1 one, since every other parameter is a String or the int mask.
     */
    public TextFieldLambda(String str, String str2, Function1 function1, String str3, String str4, int i) {
        this.kind = 0;
        this.$title = str;
        this.$value = str2;
        this.$action = function1;
        this.$label = str3;
        this.$hint = str4;
        this.$$changed = i;
    }
}
