/*
 * SettingsAction carrying one int width. Instances are equal exactly when the widths match, and
 * the hash follows the width.
 */
package app.settings;

public final class SetPosterCardWidth extends SettingsAction {
    public final int widthDp;

    /**
     * The width is stored unchecked, so any int is accepted, including zero and negatives.
     */
    public SetPosterCardWidth(int widthDp) {
        this.widthDp = widthDp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A SetPosterCardCornerRadius holding the same number is still not equal, because the
        // class check fails.
        if (!(obj instanceof SetPosterCardWidth)) {
            return false;
        }
        SetPosterCardWidth setPosterCardWidth = (SetPosterCardWidth) obj;
        if (this.widthDp == setPosterCardWidth.widthDp) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.widthDp);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.widthDp, "SetPosterCardWidth(widthDp=", ")");
    }
}
