/*
 * Immutable settings action carrying one flag; two instances are equal exactly when their enabled
 * values match, and hashCode uses Boolean.hashCode to agree with equals.
 */
package app.settings;

public final class SetDetailPageTrailerAutoplayEnabledAction extends SettingsAction {
    public final boolean enabled;

    public SetDetailPageTrailerAutoplayEnabledAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails the instanceof test, so equals(null) is false.
        return (other instanceof SetDetailPageTrailerAutoplayEnabledAction) && this.enabled == ((SetDetailPageTrailerAutoplayEnabledAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "SetDetailPageTrailerAutoplayEnabled(enabled=" + this.enabled + ")";
    }
}
