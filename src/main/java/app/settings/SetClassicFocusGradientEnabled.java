/*
 * A SettingsAction carrying a single boolean. equals and hashCode both depend only on that
 * boolean, so any two instances with the same value are interchangeable in equality checks and
 * hashed collections.
 */
package app.settings;

public final class SetClassicFocusGradientEnabled extends SettingsAction {
    public final boolean enabled;

    public SetClassicFocusGradientEnabled(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SetClassicFocusGradientEnabled) && this.enabled == ((SetClassicFocusGradientEnabled) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetClassicFocusGradientEnabled(enabled=", ")", this.enabled);
    }
}
