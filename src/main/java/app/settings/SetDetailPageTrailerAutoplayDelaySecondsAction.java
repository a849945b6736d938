/*
 * Immutable settings action carrying one int of seconds; equals compares only that int, hashCode
 * uses Integer.hashCode so equal actions hash alike, and toString prints the value.
 */
package app.settings;

public final class SetDetailPageTrailerAutoplayDelaySecondsAction extends SettingsAction {
    public final int seconds;

    public SetDetailPageTrailerAutoplayDelaySecondsAction(int i) {
        this.seconds = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null or differently typed argument fails instanceof and gives false.
        return (other instanceof SetDetailPageTrailerAutoplayDelaySecondsAction) && this.seconds == ((SetDetailPageTrailerAutoplayDelaySecondsAction) other).seconds;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.seconds);
    }

    @Override
    public final String toString() {
        return "SetDetailPageTrailerAutoplayDelaySeconds(seconds=" + this.seconds + ")";
    }
}
