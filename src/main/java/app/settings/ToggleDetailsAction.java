/*
 * Immutable settings action wrapping one enabled flag; equality and hashCode follow that flag
 * alone, and toString prints it in the action's form.
 */
package app.settings;

public final class ToggleDetailsAction extends SettingsAction {
    public final boolean enabled;

    public ToggleDetailsAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ToggleDetailsAction) && this.enabled == ((ToggleDetailsAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "ToggleDetails(enabled=" + this.enabled + ")";
    }
}
