/*
 * Immutable settings action with a single enabled flag; two instances are equal exactly when the
 * flags match, and hashCode agrees through Boolean.hashCode.
 */
package app.settings;

public final class ToggleEnabledAction extends SettingsAction {
    public final boolean enabled;

    public ToggleEnabledAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ToggleEnabledAction) && this.enabled == ((ToggleEnabledAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "ToggleEnabled(enabled=" + this.enabled + ")";
    }
}
