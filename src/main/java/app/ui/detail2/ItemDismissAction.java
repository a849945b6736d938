/*
 * Reports a chosen item to a callback and, when allowed, hides the owning UI and signals
 * dismissal. Both modes behave the same way: onItemSelected always receives item. Only when
 * dismissOnSelect is true and count is positive does visible become false, followed by onDismiss.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemDismissAction implements Function0 {
    public final int mode;
    public final Function1 onItemSelected;

    public final Object item;

    public final boolean dismissOnSelect;

    public final int count;
    public final Function0 onDismiss;

    public final MutableState visible;

    public ItemDismissAction(Function1 onItemSelected,
                             Object item,
                             boolean dismissOnSelect,
                             int count,
                             Function0 onDismiss,
                             MutableState visible,
                             int modeFlag) {
        this.mode = modeFlag;
        this.onItemSelected = onItemSelected;
        this.item = item;
        this.dismissOnSelect = dismissOnSelect;
        this.count = count;
        this.onDismiss = onDismiss;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                onItemSelected.invoke(item);
                // A count of 0 or below keeps the UI open even when dismissOnSelect is set. For
                // example, dismissOnSelect true with count 0 only reports the item.
                if (dismissOnSelect && count > 0) {
                    // visible is cleared before onDismiss runs.
                    visible.setValue(Boolean.FALSE);
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                onItemSelected.invoke(item);
                if (dismissOnSelect && count > 0) {
                    visible.setValue(Boolean.FALSE);
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
