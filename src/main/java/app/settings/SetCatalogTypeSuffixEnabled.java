/*
 * A SettingsAction that carries one boolean flag. equals and hashCode depend only on that flag, so
 * SetCatalogTypeSuffixEnabled(true) equals any other SetCatalogTypeSuffixEnabled(true).
 */
package app.settings;

public final class SetCatalogTypeSuffixEnabled extends SettingsAction {
    public final boolean enabled;

    public SetCatalogTypeSuffixEnabled(boolean z) {
        this.enabled = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetCatalogTypeSuffixEnabled)) {
            return false;
        }
        // The type check runs first, so an instance of another SettingsAction subclass with the
        // same flag is never equal.
        return this.enabled == ((SetCatalogTypeSuffixEnabled) obj).enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetCatalogTypeSuffixEnabled(enabled=", ")", this.enabled);
    }
}
