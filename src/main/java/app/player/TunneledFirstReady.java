/*
 * IndexMapper subtype holding two booleans, setPlayWhenReady and callPlay, with value equality
 * over both and a string that lists both.
 */
package app.player;

public final class TunneledFirstReady extends IndexMapper {
    public final boolean setPlayWhenReady;
    public final boolean callPlay;

    public TunneledFirstReady(boolean setPlayWhenReady, boolean callPlay) {
        this.setPlayWhenReady = setPlayWhenReady;
        this.callPlay = callPlay;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity test is the outer check; any other object must be a TunneledFirstReady with
        // both flags equal.
        if (this != obj) {
            if (obj instanceof TunneledFirstReady) {
                TunneledFirstReady tunneledFirstReady = (TunneledFirstReady) obj;
                if (this.setPlayWhenReady == tunneledFirstReady.setPlayWhenReady && this.callPlay == tunneledFirstReady.callPlay) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // setPlayWhenReady is weighted by 31: (true, false) gives 1231 * 31 + 1237 = 39398, and
        // (true, true) gives 39392, the same as PreFirstFrameResume.
        return Boolean.hashCode(this.callPlay) + (Boolean.hashCode(this.setPlayWhenReady) * 31);
    }

    @Override
    public final String toString() {
        return "TunneledFirstReady(setPlayWhenReady=" + this.setPlayWhenReady + ", callPlay=" + this.callPlay + ")";
    }
}
