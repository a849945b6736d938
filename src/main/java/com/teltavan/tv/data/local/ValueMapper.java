/*
 * Maps a stored seconds setting onto the player's selectable options: null is treated as 3, a
 * listed value is kept, and anything else snaps to the closest option other than
 * Integer.MAX_VALUE.
 */
package com.teltavan.tv.data.local;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class ValueMapper {
    public static final DefaultSettingsSerializer DEFAULT = new DefaultSettingsSerializer();

    // Keeps a selectable value, otherwise picks the nearest finite option; 11 maps to Integer.MAX_VALUE.
    public static final int nearestPreferredValue(Integer seconds) {
        int current = seconds != null ? seconds.intValue() : 3;
        if (current == 11) {
            return Integer.MAX_VALUE;
        }
        List<Integer> list = PlayerSettings.selectableIntOptions;
        if (list.contains(Integer.valueOf(current))) {
            return current;
        }
        Iterable iterable = list;
        Collection destination = new ArrayList();
        for (Object element : iterable) {
            int it = ((Number) element).intValue();
            // MAX_VALUE is left out so an unlisted value never snaps to it.
            if (!(it == Integer.MAX_VALUE)) {
                destination.add(element);
            }
        }
        Iterator iterator = ((List) destination).iterator();
        // If the list is empty or every option is MAX_VALUE, NoSuchElementException is thrown.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Object minElem = iterator.next();
        if (iterator.hasNext()) {
            int firstValue = ((Number) minElem).intValue();
            // Differences are computed in long so values near the int limits cannot overflow.
            long minDiff = Math.abs((long) firstValue - current);
            do {
                Object e = iterator.next();
                int value = ((Number) e).intValue();
                long diff = Math.abs((long) value - current);
                // Strict comparison keeps the earlier option on a tie: with options 6 then 10 and
                // current 8, both differ by 2, so 6 is returned.
                if (minDiff > diff) {
                    minElem = e;
                    minDiff = diff;
                }
            } while (iterator.hasNext());
        }
        return ((Number) minElem).intValue();
    }
}
