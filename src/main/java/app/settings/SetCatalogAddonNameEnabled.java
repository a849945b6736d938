/*
 * SettingsAction carrying one enabled flag. Equality and hashing depend only on that flag, so
 * every instance built with true equals every other one built with true.
 */
package app.settings;

public final class SetCatalogAddonNameEnabled extends SettingsAction {
    public final boolean enabled;

    public SetCatalogAddonNameEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and any other action type, even one that also holds a boolean
        // flag.
        if (!(obj instanceof SetCatalogAddonNameEnabled)) {
            return false;
        }
        SetCatalogAddonNameEnabled setCatalogAddonNameEnabled = (SetCatalogAddonNameEnabled) obj;
        if (this.enabled == setCatalogAddonNameEnabled.enabled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetCatalogAddonNameEnabled(enabled=", ")", this.enabled);
    }
}
