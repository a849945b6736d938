/*
 * Supplies a no-argument callback that passes the stored tab's key to onSelect and returns Unit.
 * Every branch of the switch, including the default for unlisted variants, does exactly this, so
 * behaviour is the same for any variant.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.LibraryListTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LibraryTabKeyAction implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final LibraryListTab tab;

    /**
     * The arguments come in the order callback, tab, variant, which differs from the order of the
     * fields.
     */
    public LibraryTabKeyAction(Function1 function1, LibraryListTab libraryListTab, int variant) {
        this.variant = variant;
        this.onSelect = function1;
        this.tab = libraryListTab;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onSelect.invoke(this.tab.getKey());
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.tab.getKey());
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.tab.getKey());
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.tab.getKey());
                return Unit.INSTANCE;
        }
    }
}
