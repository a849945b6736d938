/*
 * A SettingsAction holding one boolean. Equality and hashing use only that value, so instances
 * built with the same argument compare equal and land in the same hash bucket.
 */
package app.settings;

public final class SetPreferExternalMetaAddonDetail extends SettingsAction {
    public final boolean enabled;

    public SetPreferExternalMetaAddonDetail(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetPreferExternalMetaAddonDetail) && this.enabled == ((SetPreferExternalMetaAddonDetail) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetPreferExternalMetaAddonDetail(enabled=", ")", this.enabled);
    }
}
