/*
 * Click actions for a settings item that combine a boolean or nullable MutableState with a
 * one-argument callback. Mode 0 toggles: if the flag is set it only clears it, otherwise it
 * reports the item. Mode 1 sets the flag through SettingsRow and then reports the item. Mode 2,
 * from the three-argument constructor, clears the state to null and reports the item's key rather
 * than the item.
 */
package app.manga;

import app.backgroundtasks.SettingsItem;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagToggleAction implements Function0 {
    public final Function1 onSelect;
    public final MutableState flagState;
    public final SettingsItem item;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MutableState state = flagState;
                // Mode 0 expects the state to hold a non-null Boolean; a null value would throw
                // when unboxed.
                if (((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.valueOf(false));
                } else {
                    onSelect.invoke(item);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SettingsRow.setFlag(flagState, true);
                onSelect.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                String value = item.key;
                // The state is cleared before the callback runs, so the callback sees it already
                // reset.
                flagState.setValue((Object)null);
                onSelect.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Callers pass mode 0 or 1 here; any other value falls to the key-reporting branch.
     */
    public FlagToggleAction(Function1 onSelect, SettingsItem item, MutableState flagState, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.item = item;
        this.flagState = flagState;
    }

    public FlagToggleAction(SettingsItem item, Function1 onSelect, MutableState flagState) {
        this.mode = 2;
        this.item = item;
        this.onSelect = onSelect;
        this.flagState = flagState;
    }
}
