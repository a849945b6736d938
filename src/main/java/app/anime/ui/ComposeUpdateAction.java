/*
 * Keeps the arguments of one composable call so the Compose runtime can invoke it again as a
 * two-argument function taking the composer and a changed value. Kind 0 redraws the episode pager,
 * kind 1 the number picker dialog, and any other kind the number input dialog. The incoming
 * changed value is only cast to Integer; the stored flags, or a fixed value for kind 0, supply the
 * changed mask instead.
 */
package app.anime.ui;

import app.settings.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeUpdateAction implements Function2 {
    public final int flags;
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final int minValue;

    /**
     * Always yields kind 0; the final argument is not stored.
     */
    public ComposeUpdateAction(int minValue, int flags, Function0 onDismiss, Function1 onChange, int unused) {
        this.kind = 0;
        this.minValue = minValue;
        this.flags = flags;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
    }

    /**
     * The argument order differs from the other constructor: onChange comes before onDismiss here,
     * and the last argument picks the kind.
     */
    public ComposeUpdateAction(int i2, Function1 function1, Function0 function0, int i3, int i4) {
        this.kind = i4;
        this.minValue = i2;
        this.onChange = function1;
        this.onDismiss = function0;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 0 builds its changed mask from a fixed value and passes flags to the pager
                // as its second argument instead.
                int changed = app.state.ComposerKt.updateChangedFlags(385);
                AnimeScreensKt.renderEpisodePager(minValue, flags, onDismiss, onChange, composer, changed);
                return Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Both dialog kinds take their changed mask from the stored flags with bit 0 set,
                // not from the value the runtime passed in.
                int changed = app.state.ComposerKt.updateChangedFlags(flags | 1);
                SettingsAction.numberPickerDialog(minValue, onChange, onDismiss, composer, changed);
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = app.state.ComposerKt.updateChangedFlags(flags | 1);
                SettingsAction.numberInputDialog(minValue, onChange, onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
