/*
 * Immutable settings action with one enabled flag; equals and hashCode read only that flag, so two
 * actions built with the same value compare equal.
 */
package app.settings;

public final class ToggleCreditsAction extends SettingsAction {
    public final boolean enabled;

    public ToggleCreditsAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ToggleCreditsAction) && this.enabled == ((ToggleCreditsAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "ToggleCredits(enabled=" + this.enabled + ")";
    }
}
