/*
 * An event holding one season number. equals, hashCode and toString use only that number, so two
 * OnSeasonSelected(2) instances compare equal and hash alike.
 */
package app.ui.detail2;

import com.fasterxml.jackson.annotation.StringAppender;

public final class OnSeasonSelected extends CommentsEvent {

    public final int season;

    public OnSeasonSelected(int season) {
        this.season = season;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof OnSeasonSelected)) {
            return false;
        }
        OnSeasonSelected that = (OnSeasonSelected) other;
        return season == that.season;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(season);
    }

    @Override
    public final String toString() {
        return StringAppender.wrapValue(season, "OnSeasonSelected(season=", ")");
    }

    public final int getSeason() {
        return season;
    }
}
