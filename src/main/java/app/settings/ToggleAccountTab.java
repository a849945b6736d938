/*
 * A SettingsScreens value carrying one boolean, equal to any other ToggleAccountTab with the same
 * flag.
 */
package app.settings;

public final class ToggleAccountTab extends SettingsScreens {

    public final boolean enabled;

    public ToggleAccountTab(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToggleAccountTab) && this.enabled == ((ToggleAccountTab) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // Built by plain concatenation, giving ToggleAccountTab(enabled=true) or
        // ToggleAccountTab(enabled=false).
        return "ToggleAccountTab(enabled=" + this.enabled + ")";
    }
}
