/*
 * Predicate over WatchProgress records that keeps a record when no cutoff is set or when its
 * last-watched value is at or after the cutoff.
 */
package app.home;

import com.teltavan.tv.domain.model.WatchProgress;

import kotlin.jvm.functions.Function1;

public final class WatchedAfterFilter implements Function1 {
    public final int variant;
    public final Long since;

    public WatchedAfterFilter(int i, Long l) {
        this.variant = i;
        this.since = l;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        WatchProgress record = (WatchProgress) obj;
        switch (i) {
            case 0:
                Long l = this.since;
                // Example: a cutoff of 1000 keeps a record at 1000 and drops one at 999. A null
                // cutoff keeps every record.
                return l == null || record.getLastWatched() >= l.longValue();
            default:
                Long l2 = this.since;
                return l2 == null || record.getLastWatched() >= l2.longValue();
        }
    }
}
