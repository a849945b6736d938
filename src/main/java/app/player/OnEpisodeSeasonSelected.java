/*
 * Player event carrying a selected season number, with value semantics: two instances are equal
 * exactly when their season ints match, and the hash and string forms come from that one field.
 */
package app.player;

public final class OnEpisodeSeasonSelected extends PlayerEvent {
    public final int season;

    public OnEpisodeSeasonSelected(int season) {
        this.season = season;
    }

    public final int getSeason() {
        return this.season;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnEpisodeSeasonSelected)) {
            return false;
        }
        // Null and other PlayerEvent subtypes fail the instanceof check and compare unequal.
        return this.season == ((OnEpisodeSeasonSelected) obj).season;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.season);
    }

    @Override
    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.season, "OnEpisodeSeasonSelected(season=", ")");
    }
}
