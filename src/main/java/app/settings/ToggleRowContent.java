/*
 * Holds the arguments of one SettingsComponents.SettingsChip call. When invoked with a Composer,
 * it repeats that call with them, so the same chip can be drawn again from the stored values.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleRowContent implements Function2 {
    public final String f$title;
    public final boolean f$checked;
    public final Function0 f$onCheckedChange;
    public final u1.q_2 f$modifier;
    /**
     * Passed to SettingsChip as its fifth argument, after the modifier.
     */
    public final Function0 f$enabled;
    public final int f$$changed;
    public final int f$$default;

    public ToggleRowContent(String str, boolean z, Function0 function0, u1.q_2 modifier, Function0 function02, int i, int i2) {
        this.f$title = str;
        this.f$checked = z;
        this.f$onCheckedChange = function0;
        this.f$modifier = modifier;
        this.f$enabled = function02;
        this.f$$changed = i;
        this.f$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; the second must be a Number, whose value is
        // discarded.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of the captured change flags is set before the value passes through
        // updateChangedFlags; the default mask goes through unchanged.
        int changedFlags = app.state.ComposerKt.updateChangedFlags(this.f$$changed | 1);
        SettingsComponents.SettingsChip(this.f$title, this.f$checked, this.f$onCheckedChange, this.f$modifier, this.f$enabled, composer, changedFlags, this.f$$default);
        return Unit.INSTANCE;
    }
}
