/*
 * Immutable SettingsAction subtype wrapping one boolean. Instances are equal exactly when their
 * flags match, and hashCode uses the same field.
 */
package app.settings;

public final class SetModernSidebarEnabled extends SettingsAction {
    public final boolean enabled;

    public SetModernSidebarEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) never throws.
        if (!(something instanceof SetModernSidebarEnabled)) {
            return false;
        }
        SetModernSidebarEnabled setModernSidebarEnabled = (SetModernSidebarEnabled) something;
        return this.enabled == setModernSidebarEnabled.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetModernSidebarEnabled(enabled=", ")", this.enabled);
    }
}
