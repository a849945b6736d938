/*
 * Groups several orderings behind one Comparator, chosen by switchId at construction. Ids 0, 1, 2,
 * 4 and 5 compare two WatchProgress values by handing the first value and the second's lastWatched
 * to CodeHelpers.compareLastWatched. Id 3 orders Pairs by their Integer first component, and any
 * other id orders LibraryItem values.
 */
package app.home;

import app.retry.CodeHelpers;
import com.teltavan.tv.domain.model.WatchProgress;
import java.util.Comparator;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class WatchProgressComparator implements Comparator {
      public final int switchId;

      public WatchProgressComparator(int switchId) {
            this.switchId = switchId;
      }

      @Override
      public final int compare(Object p1, Object p2) {
            switch (this.switchId) {
                  case 0:
                        Long lastWatched = ((WatchProgress)p2).getLastWatched();
                        return CodeHelpers.compareLastWatched((WatchProgress)p1, lastWatched);
                  case 1:
                        lastWatched = ((WatchProgress)p2).getLastWatched();
                        return CodeHelpers.compareLastWatched((WatchProgress)p1, lastWatched);
                  case 2:
                        lastWatched = ((WatchProgress)p2).getLastWatched();
                        return CodeHelpers.compareLastWatched((WatchProgress)p1, lastWatched);
                  case 3:
                        // Ascending by first component; compareValues puts null before any
                        // non-null value, so a Pair with a null first sorts ahead of one with 1.
                        return ComparisonsKt.compareValues((Integer)((Pair)p1).getFirst(), (Integer)((Pair)p2).getFirst());
                  case 4:
                        lastWatched = ((WatchProgress)p2).getLastWatched();
                        return CodeHelpers.compareLastWatched((WatchProgress)p1, lastWatched);
                  case 5:
                        lastWatched = ((WatchProgress)p2).getLastWatched();
                        return CodeHelpers.compareLastWatched((WatchProgress)p1, lastWatched);
                  default:
                        // Most recently watched first
                        LibraryItem second = (LibraryItem)p2;
                        long secondWatched;
                        // Only InProgressItem and NextUpItem are handled; any other LibraryItem
                        // throws NoWhenBranchMatchedException, so lists sorted with this id must
                        // hold just those two kinds.
                        if (second instanceof InProgressItem) {
                              secondWatched = ((InProgressItem)second).getProgress().getLastWatched();
                        } else {
                              if (!(second instanceof NextUpItem)) {
                                    throw new NoWhenBranchMatchedException();
                              }

                              secondWatched = ((NextUpItem)second).getInfo().getLastWatched();
                        }

                        Long boxedSecondWatched = secondWatched;
                        LibraryItem first = (LibraryItem)p1;
                        long firstWatched;
                        if (first instanceof InProgressItem) {
                              firstWatched = ((InProgressItem)first).getProgress().getLastWatched();
                        } else {
                              if (!(first instanceof NextUpItem)) {
                                    throw new NoWhenBranchMatchedException();
                              }

                              firstWatched = ((NextUpItem)first).getInfo().getLastWatched();
                        }

                        // Second is passed first to reverse the order: with first watched at 200
                        // and second at 100, compareValues(100, 200) is negative, so first sorts
                        // before second.
                        return ComparisonsKt.compareValues(boxedSecondWatched, firstWatched);
            }
      }
}
