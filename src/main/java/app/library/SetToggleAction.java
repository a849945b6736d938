/*
 * Implements three no-argument toggle callbacks chosen by variant, and each one reads selected to
 * decide which way to go. Variant 0 forwards a file only when it is not selected. Variant 1 flips
 * a string key in a set held by a MutableState. Variant 2 removes or adds an option's value on a
 * LayoutSource.
 */
package app.library;

import app.cloud.progress.CloudFile;
import app.settings.SettingsPickerOption;
import app.snapshot.LayoutSource;
import androidx.compose.runtime.MutableState;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetToggleAction implements Function0 {
    public final boolean selected;
    public final Object target;
    public final Object value;
    public final int variant;

    public SetToggleAction(int variant, Object target, Object value, boolean selected) {
        this.variant = variant;
        this.selected = selected;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // When selected is true nothing is called, so an already selected file is not
                // passed to the callback again.
                if (!this.selected) {
                    ((Function1) this.target).invoke((CloudFile) this.value);
                }
                return Unit.INSTANCE;
            case 1:
                String key = (String) this.target;
                MutableState mutableState = (MutableState) this.value;
                Set set = (Set) mutableState.getValue();
                // minus and plus return new sets, so setValue always receives a different object.
                // For example, {a, b} with key b and selected true becomes {a}; with selected
                // false it stays {a, b}.
                mutableState.setValue(this.selected ? SetsKt.minus((Set<? extends String>) set, key) : SetsKt.plus((Set<? extends String>) set, key));
                return Unit.INSTANCE;
            default:
                SettingsPickerOption settingsPickerOption = (SettingsPickerOption) this.value;
                LayoutSource layoutSource = (LayoutSource) this.target;
                boolean wasSelected = this.selected;
                // selected is read as the state before the toggle: true removes the option's value
                // and false adds it.
                if (wasSelected) {
                    layoutSource.remove(settingsPickerOption.value);
                } else {
                    layoutSource.add(settingsPickerOption.value);
                }
                return Unit.INSTANCE;
        }
    }
}
