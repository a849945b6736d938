/*
 * An event carrying a single direction value, dispatched to the view model. Equality, hashing and
 * text form depend only on direction, so two instances with the same direction are
 * interchangeable.
 */
package app.ui.detail2;

import com.fasterxml.jackson.annotation.StringAppender;

public final class OnAdvanceCommentOverlay extends CommentsEvent {

    public final int direction;

    public OnAdvanceCommentOverlay(int direction) {
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnAdvanceCommentOverlay)) {
            return false;
        }
        OnAdvanceCommentOverlay that = (OnAdvanceCommentOverlay) other;
        return direction == that.direction;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(direction);
    }

    @Override
    public final String toString() {
        // The text is built by StringAppender.wrapValue from direction, the class-name prefix and
        // a closing parenthesis.
        return StringAppender.wrapValue(direction, "OnAdvanceCommentOverlay(direction=", ")");
    }

    public final int getDirection() {
        return direction;
    }
}
