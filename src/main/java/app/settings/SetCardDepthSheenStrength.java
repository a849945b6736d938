/*
 * SettingsAction carrying a single int strength, with value equality. Two instances are equal
 * exactly when their strengths match, and the hash is the strength's Integer hash.
 */
package app.settings;

public final class SetCardDepthSheenStrength extends SettingsAction {
    public final int strength;

    /**
     * The strength is stored without checks, so any int, including zero and negatives, is
     * accepted.
     */
    public SetCardDepthSheenStrength(int strength) {
        this.strength = strength;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other SettingsAction subtypes, even ones holding the same
        // number.
        if (!(obj instanceof SetCardDepthSheenStrength)) {
            return false;
        }
        SetCardDepthSheenStrength setCardDepthSheenStrength = (SetCardDepthSheenStrength) obj;
        if (this.strength == setCardDepthSheenStrength.strength) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.strength);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.strength, "SetCardDepthSheenStrength(strength=", ")");
    }
}
