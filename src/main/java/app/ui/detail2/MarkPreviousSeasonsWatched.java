/*
 * An event that carries one season number, with equality, hashing and text all derived from that
 * number alone; two instances built with 3 are equal and hash alike.
 */
package app.ui.detail2;

import com.fasterxml.jackson.annotation.a_2;

public final class MarkPreviousSeasonsWatched extends CommentsEvent {
    public final int season;

    public MarkPreviousSeasonsWatched(int i) {
        this.season = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkPreviousSeasonsWatched)) {
            return false;
        }
        return this.season == ((MarkPreviousSeasonsWatched) obj).season;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.season);
    }

    @Override
    public final String toString() {
        // The text pairs the season with the literal prefix and the closing parenthesis passed to
        // a_2.b.
        return a_2.b(this.season, "OnMarkPreviousSeasonsWatched(season=", ")");
    }

    public final int getSeason() {
        return this.season;
    }
}
