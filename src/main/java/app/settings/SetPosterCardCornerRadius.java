/*
 * SettingsAction carrying one int corner radius. Instances are equal exactly when their radii
 * match, and the hash is the radius's Integer hash.
 */
package app.settings;

public final class SetPosterCardCornerRadius extends SettingsAction {
    public final int cornerRadiusDp;

    /**
     * The radius is stored as given, with no range enforced here. Zero or negative values pass
     * through unchanged to whatever handles the action.
     */
    public SetPosterCardCornerRadius(int cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPosterCardCornerRadius)) {
            // instanceof rejects null and other action types, such as SetPosterCardWidth, even
            // when the int values match.
            return false;
        }
        SetPosterCardCornerRadius setPosterCardCornerRadius = (SetPosterCardCornerRadius) obj;
        if (this.cornerRadiusDp == setPosterCardCornerRadius.cornerRadiusDp) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.cornerRadiusDp);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.cornerRadiusDp, "SetPosterCardCornerRadius(cornerRadiusDp=", ")");
    }
}
