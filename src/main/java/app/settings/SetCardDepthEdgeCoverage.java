/*
 * Immutable SettingsAction subtype carrying a single int. Its equality, hash code and string form
 * all depend only on that int, so two instances built with the same number are interchangeable as
 * map or set keys.
 */
package app.settings;

public final class SetCardDepthEdgeCoverage extends SettingsAction {
    public final int coverage;

    public SetCardDepthEdgeCoverage(int coverage) {
        this.coverage = coverage;
    }

    /**
     * For example, an instance built with 5 equals another built with 5 but not one built with 6;
     * null or any other type gives false.
     */
    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof SetCardDepthEdgeCoverage)) {
            return false;
        }
        SetCardDepthEdgeCoverage setCardDepthEdgeCoverage = (SetCardDepthEdgeCoverage) something;
        return this.coverage == setCardDepthEdgeCoverage.coverage;
    }

    public final int hashCode() {
        return Integer.hashCode(this.coverage);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.coverage, "SetCardDepthEdgeCoverage(coverage=", ")");
    }
}
