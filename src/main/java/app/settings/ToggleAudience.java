/*
 * Settings action carrying one boolean. Equality and hashCode depend solely on that flag, so
 * instances made from the same value are interchangeable.
 */
package app.settings;

public final class ToggleAudience extends SettingsAction {
    public final boolean enabled;

    public ToggleAudience(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleAudience)) return false;
        return this.enabled == ((ToggleAudience) other).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleAudience(enabled=", ")", this.enabled);
    }
}
