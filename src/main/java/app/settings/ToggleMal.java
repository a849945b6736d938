/*
 * Immutable SettingsAction subtype wrapping a single boolean, compared and hashed by that flag
 * only.
 */
package app.settings;

public final class ToggleMal extends SettingsAction {
    public final boolean enabled;

    public ToggleMal(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        // The instanceof test rejects null and other types, so for example ToggleImdb(true) never
        // equals ToggleMal(true).
        if (!(something instanceof ToggleMal)) {
            return false;
        }
        ToggleMal toggleMal = (ToggleMal) something;
        return this.enabled == toggleMal.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleMal(enabled=", ")", this.enabled);
    }
}
