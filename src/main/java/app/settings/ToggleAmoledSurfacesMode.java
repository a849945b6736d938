/*
 * Settings action carrying the requested AMOLED surfaces flag. SettingsToggleHandler sends it with
 * the inverse of the current state. equals and hashCode depend only on enabled.
 */
package app.settings;

public final class ToggleAmoledSurfacesMode extends SettingsAction {
    public final boolean enabled;

    public ToggleAmoledSurfacesMode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ToggleAmoledSurfacesMode) && this.enabled == ((ToggleAmoledSurfacesMode) obj).enabled);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleAmoledSurfacesMode(enabled=", ")", this.enabled);
    }
}
