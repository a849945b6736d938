/*
 * Immutable settings action holding one enabled flag. Instances with the same flag are equal and
 * hash alike through Boolean.hashCode.
 */
package app.settings;

public final class ToggleTrailers extends SettingsAction {
    public final boolean enabled;

    public ToggleTrailers(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // An action of another class never equals a ToggleTrailers, even SetHeroSectionEnabled
        // with the same flag.
        return this == obj || ((obj instanceof ToggleTrailers) && this.enabled == ((ToggleTrailers) obj).enabled);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleTrailers(enabled=", ")", this.enabled);
    }
}
