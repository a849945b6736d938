/*
 * Stores a rating as a nullable Integer and adds default methods that convert it to and from a
 * DecimalFraction.
 */
package app.model;

import app.decimal.DecimalFraction;

public interface RatingHolder {

    /**
     * A null fraction clears the stored rating; otherwise the result of scaledTo(9) is boxed and
     * stored.
     */
    default void applyRating(DecimalFraction rating) {
        setRating(rating != null ? Integer.valueOf(rating.scaledTo(9)) : null);
    }

    /**
     * Builds a DecimalFraction from the stored integer with the same 9 that applyRating passes to
     * scaledTo, and returns null when no rating is set.
     */
    default DecimalFraction toRatingValue() {
        Number number = getRating();
        if (number != null) {
            int intValue = number.intValue();
            return new DecimalFraction(intValue, 9);
        }
        return null;
    }

    void setCount(Integer num);

    Integer getCount();

    Integer getRating();

    Integer getVotes();

    Integer getRank();

    void setVotes(Integer num);

    ExtractorConfig getState();

    void setRank(Integer num);

    void setRating(Integer num);

    Integer getScore();

    void setScore(Integer num);

    void setState(ExtractorConfig state);
}
