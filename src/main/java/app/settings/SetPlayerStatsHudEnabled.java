/*
 * Immutable SettingsScreens subtype carrying one boolean. It compares and hashes by that flag
 * alone, so true and false are the only distinct values.
 */
package app.settings;

public final class SetPlayerStatsHudEnabled extends SettingsScreens {
    public final boolean enabled;

    public SetPlayerStatsHudEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof SetPlayerStatsHudEnabled)) {
            return false;
        }
        SetPlayerStatsHudEnabled setPlayerStatsHudEnabled = (SetPlayerStatsHudEnabled) something;
        return this.enabled == setPlayerStatsHudEnabled.enabled;
    }

    /**
     * Equal instances share a hash, 1231 for true and 1237 for false, as Boolean.hashCode defines.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetPlayerStatsHudEnabled(enabled=", ")", this.enabled);
    }
}
