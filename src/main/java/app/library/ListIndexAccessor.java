/*
 * Wraps an ArrayList as an index callback. In both variants the lookup only checks bounds,
 * throwing IndexOutOfBoundsException for an index outside 0 to size minus 1, and the result is
 * always null.
 */
package app.library;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListIndexAccessor implements Function1 {
    public final int variant;
    public final ArrayList items;

    public ListIndexAccessor(int variant, ArrayList items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        switch (this.variant) {
            case 0:
                this.items.get(intValue);
                return null;
            default:
                this.items.get(intValue);
                return null;
        }
    }
}
