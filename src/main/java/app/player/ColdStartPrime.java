/*
 * Stateless marker with no fields. Every ColdStartPrime equals every other one, and hashCode is
 * the constant 1237 + 1231 * 31 = 39398, built from the two flag values that toString reports.
 */
package app.player;

public final class ColdStartPrime extends IndexMapper {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColdStartPrime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        return "ColdStartPrime(setPlayWhenReady=true, callPlay=false)";
    }
}
