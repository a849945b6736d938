/*
 * Replays one of two composable calls. Kind 0 passes a CatalogFilter, three ints and a Function1
 * to CastDetailScreensKt.FilterTabs. Kind 1 passes a ReaderMode, a String label and the three ints
 * to SettingsRow.ModeOption. The owner field is typed Enum, so both CatalogFilter and ReaderMode
 * must be enum types for the constructors to compile.
 */
package app.ui.detail;

import app.manga.ReaderMode;
import app.manga.SettingsRow;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionLambda implements Function2 {
    public final Enum owner;
    /**
     * For kind 0 this holds the Function1 selection callback; for kind 1 it holds the String
     * label.
     */
    public final Object onSelect;
    public final int first;
    public final int second;
    public final int third;
    public final int kind;

    public SelectionLambda(CatalogFilter owner, int first, int second, int third, Function1 onSelect, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                CatalogFilter catalogFilter = (CatalogFilter) this.owner;
                Function1 onSelect = (Function1) this.onSelect;
                ((Integer) changed).intValue();
                // Both kinds derive their flags from the constant 1, not from the changed
                // argument.
                int changedFlags = ComposerKt.updateChangedFlags(1);
                CastDetailScreensKt.FilterTabs(catalogFilter, this.first, this.second, this.third, onSelect, (Composer) composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ReaderMode readerMode = (ReaderMode) this.owner;
                String label = (String) this.onSelect;
                ((Integer) changed).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(1);
                SettingsRow.ModeOption(readerMode, label, this.first, this.second, this.third, (Composer) composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects kind 1, the ModeOption call.
     */
    public SelectionLambda(ReaderMode owner, String onSelect, int first, int second, int third, int flags) {
        this.kind = 1;
        this.owner = owner;
        this.onSelect = onSelect;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
