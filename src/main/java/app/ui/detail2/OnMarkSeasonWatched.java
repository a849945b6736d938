/*
 * Event subtype of CommentsEvent carrying one season number, compared, hashed and printed by that
 * number alone. For example, new OnMarkSeasonWatched(2) equals any other instance built with 2 and
 * prints as OnMarkSeasonWatched(season=2).
 */
package app.ui.detail2;

public final class OnMarkSeasonWatched
extends CommentsEvent {
    public final int season;

    public OnMarkSeasonWatched(int n) {
        this.season = n;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || object instanceof OnMarkSeasonWatched && this.season == ((OnMarkSeasonWatched)object).season;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode((int)this.season);
    }

    @Override
    public final String toString() {
        return "OnMarkSeasonWatched(season=" + this.season + ")";
    }

    public final int getSeason() {
        return this.season;
    }
}
