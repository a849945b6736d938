/*
 * Holds the arguments of one SettingsAction.OptionList call. When invoked with a Composer, it
 * calls OptionList again with those same stored values: title, options, selected id, enabled flag
 * and both callbacks.
 */
package app.settings;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionListContent implements Function2 {
    public final String f$title;
    public final List f$options;
    public final long f$selectedId;
    public final boolean f$enabled;
    public final Function1 f$onSelect;
    public final Function0 f$onPress;
    /**
     * Change bitmask captured from the original call; invoke sets its lowest bit before passing it
     * through updateChangedFlags.
     */
    public final int f$$changed;
    /**
     * Passed through unchanged as OptionList's last argument.
     */
    public final int f$$default;

    public OptionListContent(String str, List list, long j, boolean z, Function1 function1, Function0 function0, int i, int i2) {
        this.f$title = str;
        this.f$options = list;
        this.f$selectedId = j;
        this.f$enabled = z;
        this.f$onSelect = function1;
        this.f$onPress = function0;
        this.f$$changed = i;
        this.f$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = this.f$title;
        List list = this.f$options;
        long j = this.f$selectedId;
        Function1 function1 = this.f$onSelect;
        int changedFlags = app.state.ComposerKt.updateChangedFlags(this.f$$changed | 1);
        Function0 function0 = this.f$onPress;
        int i = this.f$$default;
        SettingsAction.OptionList(str, list, j, this.f$enabled, function1, function0, (androidx.compose.runtime.Composer) obj, changedFlags, i);
        return Unit.INSTANCE;
    }
}
