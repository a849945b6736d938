/*
 * A Function0 that reads the list entry just before index and passes it to onSelect when it
 * differs from targetValue.
 */
package app.settings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ListIndexSelector implements Function0 {
    public final int index;
    public final List items;
    public final int targetValue;
    public final Function1 onSelect;

    public ListIndexSelector(List items, int index, int targetValue, Function1 onSelect) {
        this.index = index;
        this.items = items;
        this.targetValue = targetValue;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index is clamped at 0, so index 0 and index 1 both read items[0]. With items [10,
        // 20, 30] and index 3, it reads 30.
        int previousIndex = RangesKt.coerceAtLeast(this.index - 1, 0);
        // An empty list, or an index greater than the list size, throws IndexOutOfBoundsException.
        // Entries must be Numbers.
        int value = ((Number) this.items.get(previousIndex)).intValue();
        // When the entry equals targetValue, the callback is skipped.
        if (value != this.targetValue) {
            Integer boxedValue = Integer.valueOf(value);
            this.onSelect.invoke(boxedValue);
        }
        return Unit.INSTANCE;
    }
}
