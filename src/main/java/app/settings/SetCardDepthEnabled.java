/*
 * Immutable SettingsAction subtype wrapping a single boolean. Its equals, hashCode and toString
 * depend only on that flag, so only two distinct values exist.
 */
package app.settings;

public final class SetCardDepthEnabled extends SettingsAction {
    public final boolean enabled;

    public SetCardDepthEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof SetCardDepthEnabled)) {
            return false;
        }
        SetCardDepthEnabled setCardDepthEnabled = (SetCardDepthEnabled) something;
        return this.enabled == setCardDepthEnabled.enabled;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances always share a
     * hash.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetCardDepthEnabled(enabled=", ")", this.enabled);
    }
}
