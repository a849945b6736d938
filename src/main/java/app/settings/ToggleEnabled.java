/*
 * Plain holder of one boolean whose equality and hashCode depend only on that flag. Unlike the
 * neighbouring toggles, it does not extend SettingsAction.
 */
package app.settings;

public final class ToggleEnabled {
    public final boolean enabled;

    public ToggleEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleEnabled)) return false;
        return this.enabled == ((ToggleEnabled) other).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleEnabled(enabled=", ")", this.enabled);
    }
}
