/*
 * Immutable SettingsAction subtype wrapping one boolean. It compares and hashes by that flag only,
 * which makes any two instances built with the same value equal.
 */
package app.settings;

public final class SetModernSidebarBlurEnabled extends SettingsAction {
    public final boolean enabled;

    public SetModernSidebarBlurEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof SetModernSidebarBlurEnabled)) {
            return false;
        }
        SetModernSidebarBlurEnabled setModernSidebarBlurEnabled = (SetModernSidebarBlurEnabled) something;
        return this.enabled == setModernSidebarBlurEnabled.enabled;
    }

    /**
     * The result is 1231 for true and 1237 for false, matching equals, which also looks only at
     * this flag.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetModernSidebarBlurEnabled(enabled=", ")", this.enabled);
    }
}
