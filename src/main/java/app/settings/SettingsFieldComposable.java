/*
 * Compose restart callback that replays one SettingsComponents.SettingsSingleChoiceDialog call
 * with the title, item list, current selection, two callbacks, subtitle and size captured in the
 * constructor. Each invoke forwards the same stored values, so re-running it redraws the dialog
 * with exactly the arguments it was built with.
 */
package app.settings;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsFieldComposable implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final float $height;
    public final List $items;
    public final Function0 $onClick;
    public final Function1 $onSelect;
    /**
     * Typed as Object and passed to the dialog unchanged; nothing here checks that it is one of
     * $items.
     */
    public final Object $selected;
    public final String $subtitle;
    public final String $title;
    public final float $width;

    public SettingsFieldComposable(String title, List items, Object selected, Function1 onSelect, Function0 onClick, String subtitle, float width, float height, int changed, int changed1) {
        this.$title = title;
        this.$items = items;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$subtitle = subtitle;
        this.$width = width;
        this.$height = height;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * A ClassCastException is thrown if the first argument is not a Composer or the second is not
     * a Number.
     */
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number el = (Number) obj2;
        el.intValue();
        String title = this.$title;
        List items = this.$items;
        Object selected = this.$selected;
        Function1 onSelect = this.$onSelect;
        Function0 onClick = this.$onClick;
        String subtitle = this.$subtitle;
        float width = this.$width;
        float height = this.$height;
        // Bit 1 is ORed into the stored changed bits before updateChangedFlags, so 2 becomes 3.
        // $$changed1 is forwarded unchanged as the final argument.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
        SettingsComponents.SettingsSingleChoiceDialog(title, items, selected, onSelect, onClick, subtitle, width, height, composer, updateChangedFlags, this.$$changed1);
        return Unit.INSTANCE;
    }
}
