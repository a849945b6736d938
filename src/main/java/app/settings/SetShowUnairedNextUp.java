/*
 * A SettingsAction wrapping one boolean; equals and hashCode depend only on that flag, so equal
 * values collapse together in sets and maps.
 */
package app.settings;

public final class SetShowUnairedNextUp extends SettingsAction {

    public final boolean enabled;

    public SetShowUnairedNextUp(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity is checked first; otherwise equality needs the same class and the same flag.
        return (obj instanceof SetShowUnairedNextUp) && this.enabled == ((SetShowUnairedNextUp) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetShowUnairedNextUp(enabled=", ")", this.enabled);
    }
}
