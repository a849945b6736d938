package app.settings;

/**
 * Immutable SettingsAction subtype holding one int. Equality and hashing use only that int, so
 * instances with the same number compare equal and land in the same hash bucket.
 */
public final class SetCardDepthEdgeStrength extends SettingsAction {
    public final int strength;

    public SetCardDepthEdgeStrength(int strength) {
        this.strength = strength;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof SetCardDepthEdgeStrength)) {
            return false;
        }
        SetCardDepthEdgeStrength setCardDepthEdgeStrength = (SetCardDepthEdgeStrength) something;
        return this.strength == setCardDepthEdgeStrength.strength;
    }

    /**
     * Integer.hashCode returns the int itself, so an instance built with 7 hashes to 7, which
     * keeps it consistent with equals.
     */
    public final int hashCode() {
        return Integer.hashCode(this.strength);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.strength, "SetCardDepthEdgeStrength(strength=", ")");
    }
}
