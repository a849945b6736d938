/*
 * Wraps a List in a one-argument function that reads the element at a given index and returns
 * null. The variant int picks a switch case, but every case, including the default, does the same
 * work. The variant therefore has no effect on the result.
 */
package app.ui3;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The argument must be a Number. Anything else, including null, fails at the cast before the list
 * is read.
 */
public final class ListIndexAccessor implements Function1 {
    /**
     * Stored from the constructor and used only to pick a branch. Values 0 to 28 have their own
     * case, and any other value takes the default. All branches act the same.
     */
    public final int variant;
    /**
     * The list is held by reference, so later changes to it are seen by each call.
     */
    public final List items;

    /**
     * Keeps the given list and variant. Neither is checked here, so a null list only fails when
     * invoke runs.
     */
    public ListIndexAccessor(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    /**
     * Narrows the Number with intValue(). A Long or Double is truncated or wrapped to int before
     * it is used as an index. For standard List implementations, an index below 0 or at least
     * size() makes get throw IndexOutOfBoundsException.
     */
    @Override
    public final Object invoke(Object i) {
        switch (this.variant) {
            case 0:
                {
                    int intValue = ((Number) i).intValue();
                    // The element read here is not kept. So the call only reads and can throw on a
                    // bad index; it shapes no result.
                    items.get(intValue);
                    break;
                }
            case 1:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 2:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 3:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 4:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 5:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 6:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 7:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 8:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 9:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 10:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 11:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 12:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 13:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 14:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 15:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 16:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 17:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 18:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 19:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 20:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 21:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 22:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 23:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 24:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 25:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 26:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 27:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            case 28:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
            // Handles every variant not listed above in the same way.
            default:
                {
                    int intValue = ((Number) i).intValue();
                    items.get(intValue);
                    break;
                }
        }
        // Always returns null, whichever element was read.
        return null;
    }
}
