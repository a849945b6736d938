/*
 * Immutable SettingsAction subtype holding one boolean flag. Its equality, hashing and string form
 * are all derived from that flag alone.
 */
package app.settings;

public final class SetModernLandscapePostersEnabled extends SettingsAction {
    public final boolean enabled;

    public SetModernLandscapePostersEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        // A different subtype carrying the same boolean is rejected here, so for example
        // SetModernSidebarEnabled(true) never equals this class's true instance.
        if (!(something instanceof SetModernLandscapePostersEnabled)) {
            return false;
        }
        SetModernLandscapePostersEnabled setModernLandscapePostersEnabled = (SetModernLandscapePostersEnabled) something;
        return this.enabled == setModernLandscapePostersEnabled.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetModernLandscapePostersEnabled(enabled=", ")", this.enabled);
    }
}
