/*
 * Recomposes a company row: each call casts the first argument to a Composer and forwards the
 * captured title, items, onSelect, selected, index and onDismiss to DetailScreensKt.CompanyRow.
 * Both kinds do the same thing, and the incoming int is unboxed but not used.
 */
package app.ui.detail2;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentBlockContent implements Function2 {
    public final int index;
    public final int kind;
    public final List items;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    /**
     * May be null; it is passed through to CompanyRow as it is.
     */
    public final Integer selected;
    public final String title;

    public ContentBlockContent(String str, List list, Function1 function1, Integer num, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.items = list;
        this.onSelect = function1;
        this.selected = num;
        this.index = i;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Passing updateChangedFlags(1) sets bit 0, the force flag, so CompanyRow runs its
                // body instead of skipping when its arguments are unchanged.
                DetailScreensKt.CompanyRow(this.title, this.items, this.onSelect, this.selected, this.index, this.onDismiss, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                DetailScreensKt.CompanyRow(this.title, this.items, this.onSelect, this.selected, this.index, this.onDismiss, composer2, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
