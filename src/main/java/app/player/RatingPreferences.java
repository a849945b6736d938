/*
 * Immutable pair of booleans, isMdbListActive and showStandardRatings, with value equality over
 * both. The hash weights isMdbListActive by 31, so swapped values differ: (true, false) gives 1231
 * * 31 + 1237 = 39398, while (false, true) gives 1237 * 31 + 1231 = 39578.
 */
package app.player;

public final class RatingPreferences {
    public final boolean isMdbListActive;
    public final boolean showStandardRatings;

    public RatingPreferences(boolean isMdbListActive, boolean showStandardRatings) {
        this.isMdbListActive = isMdbListActive;
        this.showStandardRatings = showStandardRatings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingPreferences)) {
            return false;
        }
        RatingPreferences ratingPreferences = (RatingPreferences) obj;
        return this.isMdbListActive == ratingPreferences.isMdbListActive && this.showStandardRatings == ratingPreferences.showStandardRatings;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showStandardRatings) + (Boolean.hashCode(this.isMdbListActive) * 31);
    }

    @Override
    public final String toString() {
        return "RatingPreferences(isMdbListActive=" + this.isMdbListActive + ", showStandardRatings=" + this.showStandardRatings + ")";
    }
}
