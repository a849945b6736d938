/*
 * Callback run when an item is removed from a list. It computes where the index should land
 * afterwards and stores it in targetIndex, hands the item to onItem, then clears selection. Both
 * constructors fill the same fields in a different parameter order and set mode 0 or 1. Both modes
 * run the same steps.
 */
package app.ui8;

import java.util.List;

import app.home.LibraryItem;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PagerResetAction implements Function0 {
    public final List items;
    public final MutableState targetIndex;
    public final Function1 onItem;
    public final LibraryItem item;
    public final MutableIntState currentIndex;
    public final MutableState selection;
    public final int mode;

    /**
     * Sets mode 0; takes onItem and item before currentIndex.
     */
    public PagerResetAction(List items, Function1 onItem, LibraryItem item, MutableIntState currentIndex, MutableState targetIndex, MutableState selection) {
        this.mode = 0;
        this.items = items;
        this.onItem = onItem;
        this.item = item;
        this.currentIndex = currentIndex;
        this.targetIndex = targetIndex;
        this.selection = selection;
    }

    /**
     * Sets mode 1; takes currentIndex before onItem and item.
     */
    public PagerResetAction(List items, MutableIntState currentIndex, Function1 onItem, LibraryItem item, MutableState targetIndex, MutableState selection) {
        this.mode = 1;
        this.items = items;
        this.currentIndex = currentIndex;
        this.onItem = onItem;
        this.item = item;
        this.targetIndex = targetIndex;
        this.selection = selection;
    }

    // The stored index stays valid once one item is gone; null when no item would remain.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                List list = this.items;
                // Example: with 5 items and currentIndex 4 the target is min(4, 3) = 3. With
                // currentIndex 1 it stays 1. With 1 or 0 items it is null. The size is read before
                // onItem is called.
                Integer num = list.size() <= 1 ? null : Integer.valueOf(Math.min(this.currentIndex.getIntValue(), list.size() - 2));
                this.targetIndex.setValue(num);
                this.onItem.invoke(this.item);
                // Selection is cleared only after the item callback has returned.
                this.selection.setValue(null);
                return Unit.INSTANCE;
            default:
                List list2 = this.items;
                Integer num2 = list2.size() <= 1 ? null : Integer.valueOf(Math.min(this.currentIndex.getIntValue(), list2.size() - 2));
                this.targetIndex.setValue(num2);
                this.onItem.invoke(this.item);
                this.selection.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
