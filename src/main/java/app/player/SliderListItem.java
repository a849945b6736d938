/*
 * Draws one option of an indexed list of float values. For the given index it takes the value from
 * values and the FocusRequester at the same position in icons. It marks the option selected when
 * that value equals selectedValue, then draws it with PlayerComponents.ToggleOption. The click
 * callback is a SliderOptionClick remembered in the composer. values and icons must each have more
 * than index elements.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SliderListItem implements Function4 {
    public final List values;
    public final List icons;
    public final float selectedValue;
    public final Function1 onValueChange;

    public SliderListItem(List values, List icons, float selectedValue, Function1 onValueChange) {
        this.values = values;
        this.icons = icons;
        this.selectedValue = selectedValue;
        this.onValueChange = onValueChange;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope measureBounds = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // If the caller left the scope bits (mask 6) at zero, they become 4 for changed or 2 for
        // unchanged; the index bits (mask 48) get 32 or 16 in the same way below.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.ComposerImpl) composer).changed(measureBounds) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // For an unchanged scope and index, dirty is 18, and 18 & 147 = 18, which is not 146, so
        // the item body runs. The first argument is false only when bits 128, 16 and 2 are set and
        // bit 1 is clear.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            float floatValue = ((Number) this.values.get(index)).floatValue();
            composerImpl.startReplaceGroup(206954085);
            androidx.compose.ui.focus.FocusRequester requester = (androidx.compose.ui.focus.FocusRequester) this.icons.get(index);
            // The FocusRequester at the option's position in icons is attached to the modifier, so
            // focus can be sent to an option by its list position.
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(androidx.compose.ui.Modifier.Companion, requester);
            // This is an exact float comparison: a value that differs in its last bit is not
            // selected, and NaN never matches, not even a NaN selectedValue.
            boolean selected = floatValue == this.selectedValue;
            Function1 onValueChange = this.onValueChange;
            boolean invalid = composerImpl.changed(onValueChange) | composerImpl.changed(floatValue);
            Object remembered = composerImpl.rememberedValue();
            // Rebuilt only when onValueChange or floatValue differs, or the stored value equals
            // app.state.ComposerCompanion.Empty; otherwise the earlier SliderOptionClick is reused.
            if (invalid || remembered == app.state.ComposerCompanion.Empty) {
                remembered = new SliderOptionClick(floatValue, onValueChange);
                composerImpl.updateRememberedValue(remembered);
            }
            PlayerComponents.ToggleOption(modifier, floatValue, selected, (Function0) remembered, composer, 0);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
