/*
 * Carries a text value, a value-change callback and an action callback. When invoked with a
 * Composer, it draws SettingsAction.InputSetting for kind 0 or SettingsAction.InputDialog for any
 * other kind, and hands both the same three values. Both branches return Unit.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableStateWrapper implements Function2 {

    // 0 renders the input setting, anything else the input dialog.
    public final int kind;
    public final String text;

    public final Function1 onValueChange;

    public final Function0 onAction;

    /**
     * Flags supplied by the caller. Both branches pass changed | 1 to updateChangedFlags, so the
     * low bit is set in that input whatever the caller stored.
     */
    public final int changed;

    public ComposableStateWrapper(String text, Function1 function1, Function0 function0, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.onValueChange = function1;
        this.onAction = function0;
        this.changed = changed;
    }

    /**
     * The second argument is cast to Integer and unboxed, so it must be a non-null Integer. Its
     * value is not read beyond that.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int updatedFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                SettingsAction.InputSetting(this.text, this.onValueChange, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int dialogFlags = ComposerKt.updateChangedFlags(this.changed | 1);
                SettingsAction.InputDialog(this.text, this.onValueChange, this.onAction, composer, dialogFlags);
                return Unit.INSTANCE;
        }
    }
}
