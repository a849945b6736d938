/*
 * Orders values of several record types, choosing the key by the mode fixed at construction. Modes
 * 0 and 1 compare Video episode numbers, and 2 compares WatchProgress seasons with null taken as
 * 0. Mode 3 compares the first components of Pairs, 4 defers to CodeHelpers.compareLastWatched,
 * and any other mode compares Map.Entry values. Inputs must be of the type the mode expects, or
 * the casts fail.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.Video;
import com.teltavan.tv.domain.model.WatchProgress;

import java.util.Comparator;
import java.util.Map;

import app.retry.CodeHelpers;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0: {
                Video first = (Video) a;
                Integer firstEpisode = first.getEpisode();
                Video second = (Video) b;
                Integer secondEpisode = second.getEpisode();
                // compareValues puts a null episode before any number, so videos without an
                // episode number sort first.
                return ComparisonsKt.compareValues(firstEpisode, secondEpisode);
            }
            case 1: {
                Video first = (Video) a;
                Integer firstEpisode = first.getEpisode();
                Video second = (Video) b;
                Integer secondEpisode = second.getEpisode();
                return ComparisonsKt.compareValues(firstEpisode, secondEpisode);
            }
            case 2: {
                WatchProgress first = (WatchProgress) a;
                Integer firstSeason = first.getSeason();
                Integer firstValue;
                // Substituting 0 makes a missing season equal to season 0 and lower than season 1.
                // Comparing null against 1 becomes 0 against 1, a negative result.
                if (firstSeason == null) {
                    firstValue = 0;
                } else {
                    firstValue = firstSeason;
                }
                WatchProgress second = (WatchProgress) b;
                Integer secondSeason = second.getSeason();
                Integer secondValue;
                if (secondSeason == null) {
                    secondValue = 0;
                } else {
                    secondValue = secondSeason;
                }
                return ComparisonsKt.compareValues(firstValue, secondValue);
            }
            case 3: {
                Pair first = (Pair) a;
                Comparable firstKey = (Comparable) first.getFirst();
                Pair second = (Pair) b;
                Comparable secondKey = (Comparable) second.getFirst();
                return ComparisonsKt.compareValues(firstKey, secondKey);
            }
            case 4: {
                WatchProgress first = (WatchProgress) a;
                WatchProgress second = (WatchProgress) b;
                // Only the second item's lastWatched is taken out; the first item is passed whole,
                // and the helper decides the ordering.
                Long lastWatched = second.getLastWatched();
                return CodeHelpers.compareLastWatched(first, lastWatched);
            }
            default: {
                Map.Entry first = (Map.Entry) a;
                Object firstValue = first.getValue();
                Map.Entry second = (Map.Entry) b;
                Object secondValue = second.getValue();
                // Entry values are cast to Comparable, so the map values must be comparable with
                // one another.
                return ComparisonsKt.compareValues((Comparable) firstValue, (Comparable) secondValue);
            }
        }
    }
}
