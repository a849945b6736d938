/*
 * Event extending SettingsScreens that carries one enabled flag. ToggleAdvancedSettingAction
 * builds it with the negation of the current smoothBringIntoViewEnabled value.
 */
package app.settings;

public final class SetSmoothBringIntoViewEnabled extends SettingsScreens {
    public final boolean enabled;

    public SetSmoothBringIntoViewEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A SetSentryEnabled with the same flag is not equal, because the class check comes first.
        if (!(obj instanceof SetSmoothBringIntoViewEnabled)) {
            return false;
        }
        SetSmoothBringIntoViewEnabled setSmoothBringIntoViewEnabled = (SetSmoothBringIntoViewEnabled) obj;
        if (this.enabled == setSmoothBringIntoViewEnabled.enabled) {
            return true;
        }
        return false;
    }

    /**
     * The hash depends only on the flag, matching equals.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetSmoothBringIntoViewEnabled(enabled=", ")", this.enabled);
    }
}
