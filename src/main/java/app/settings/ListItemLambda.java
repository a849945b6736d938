/*
 * Compose restart callback for a multi-choice dialog. It holds the dialog's label, items, options,
 * select and dismiss callbacks, two padding floats and a flags int, and re-invokes
 * SettingsComponents.SettingsMultiChoiceDialog with them when given a Composer.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    public final String label;
    public final ArrayList items;
    public final List options;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final float topPadding;
    public final float bottomPadding;
    public final int flags;

    public ListItemLambda(String label, ArrayList items, List options, Function1 onSelect, Function0 onDismiss, float topPadding, float bottomPadding, int flags) {
        this.label = label;
        this.items = items;
        this.options = options;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing with 1 sets the low bit before updateChangedFlags: flags 0 becomes 1 and flags 6
        // becomes 7. The caller's changed argument is not used for this.
        int changed = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
        // The arguments keep constructor order, with the Composer and the computed flags appended
        // last.
        SettingsComponents.SettingsMultiChoiceDialog(this.label, this.items, this.options, this.onSelect, this.onDismiss, this.topPadding, this.bottomPadding, composer, changed);
        return Unit.INSTANCE;
    }
}
