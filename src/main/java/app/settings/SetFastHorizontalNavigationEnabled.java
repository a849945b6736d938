/*
 * Immutable SettingsScreens subtype holding one boolean. Two instances are equal exactly when
 * their flags match, and hashCode follows the same single field.
 */
package app.settings;

public final class SetFastHorizontalNavigationEnabled extends SettingsScreens {
    public final boolean enabled;

    public SetFastHorizontalNavigationEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        // Only another SetFastHorizontalNavigationEnabled can be equal; an instance of a different
        // SettingsScreens subtype holding the same flag still compares false.
        if (!(something instanceof SetFastHorizontalNavigationEnabled)) {
            return false;
        }
        SetFastHorizontalNavigationEnabled setFastHorizontalNavigationEnabled = (SetFastHorizontalNavigationEnabled) something;
        return this.enabled == setFastHorizontalNavigationEnabled.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetFastHorizontalNavigationEnabled(enabled=", ")", this.enabled);
    }
}
