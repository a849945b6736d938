/*
 * Compose restart callback that shows one of two number pickers. Variant 0 calls
 * showMaxResultsPicker and any other variant calls showPrepareCountPicker, both with the same
 * stored int, Function1 and Function0. Because variant is passed in explicitly, any value other
 * than 0 behaves the same as 1.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPanelComposable implements Function2 {
    public final Function0 $onClick;
    public final Function1 $onSelect;
    /**
     * The current value given to whichever picker runs, forwarded as is with no bounds check here.
     */
    public final int $value;
    // selects which picker invoke() shows
    public final int $variant;

    /**
     * Variant is the last parameter even though it decides the branch; the int named changed is
     * not what selects the picker.
     */
    public SettingsPanelComposable(int value, Function1 onSelect, Function0 onClick, int changed, int variant) {
        this.$variant = variant;
        this.$value = value;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
    }

    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                Number el = (Number) obj2;
                el.intValue();
                int maxResults = this.$value;
                Function1 onMaxResultsSelect = this.$onSelect;
                Function0 onMaxResultsClick = this.$onClick;
                // Both branches derive their flags from the fixed constant 385 through
                // updateChangedFlags.
                updateChangedFlags = ComposerKt.updateChangedFlags(385);
                BellebexSettingsKt2.showMaxResultsPicker(maxResults, onMaxResultsSelect, onMaxResultsClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                Number el2 = (Number) obj2;
                el2.intValue();
                int prepareCount = this.$value;
                Function1 onPrepareCountSelect = this.$onSelect;
                Function0 onPrepareCountClick = this.$onClick;
                updateChangedFlags = ComposerKt.updateChangedFlags(385);
                BellebexSettingsKt2.showPrepareCountPicker(prepareCount, onPrepareCountSelect, onPrepareCountClick, composer2, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
