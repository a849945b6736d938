/*
 * Event subtype of CommentsEvent that carries one season number. Equality, hash code and string
 * form depend only on that number, so two instances built with the same season are equal and act
 * as the same key in a hash map or set.
 */
package app.ui.detail2;

public final class OnMarkSeasonUnwatched
extends CommentsEvent {
    public final int season;

    public OnMarkSeasonUnwatched(int n) {
        this.season = n;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || object instanceof OnMarkSeasonUnwatched && this.season == ((OnMarkSeasonUnwatched)object).season;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode((int)this.season);
    }

    @Override
    public final String toString() {
        return "OnMarkSeasonUnwatched(season=" + this.season + ")";
    }

    public final int getSeason() {
        return this.season;
    }
}
