/*
 * Compose restart callback for two composables, selected by which constructor is used. The first
 * constructor builds variant 0, which calls SettingsScreens.LabeledRow with two Strings and a
 * long. The second builds variant 1, which calls CardComponents.CardRow with a Modifier, a long
 * and a Function1. The Object fields $modifier and $description hold different types per variant
 * and are cast only in invoke.
 */
package app.settings;

import app.ui8.CardComponents;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsNavComposable implements Function2 {
    public final Object $description;
    public final int $$changed;
    public final Object $modifier;
    public final long $value;
    // selects which composable invoke() calls
    public final int $variant;

    /**
     * In this constructor it is flags, not changed, that is stored in $$changed, and the String
     * named modifier becomes LabeledRow's title.
     */
    public SettingsNavComposable(int changed, int flags, long value, String modifier, String description) {
        this.$variant = 0;
        this.$modifier = modifier;
        this.$description = description;
        this.$value = value;
        this.$$changed = flags;
    }

    public SettingsNavComposable(Modifier modifier, long value, Function1 description, int changed) {
        this.$variant = 1;
        this.$modifier = modifier;
        this.$value = value;
        this.$description = description;
        this.$$changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                Number el = (Number) obj2;
                el.intValue();
                String title = (String) this.$modifier;
                String description = (String) this.$description;
                long value = this.$value;
                // Variant 0 passes the constant 1 through updateChangedFlags and hands the stored
                // flags to LabeledRow separately as its last argument.
                int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                SettingsScreens.LabeledRow(title, description, value, composer, updateChangedFlags, this.$$changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Modifier modifier = (Modifier) this.$modifier;
                long rowValue = this.$value;
                Function1 onChange = (Function1) this.$description;
                // Variant 1 instead ORs 1 into the stored changed bits, so 4 becomes 5, and passes
                // no second flags value.
                int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.$$changed | 1);
                CardComponents.CardRow(modifier, rowValue, onChange, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
