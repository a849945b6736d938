/*
 * A SettingsAction carrying a single boolean; two ToggleBasicInfo objects are equal exactly when
 * their flags match.
 */
package app.settings;

public final class ToggleBasicInfo extends SettingsAction {

    public final boolean enabled;

    public ToggleBasicInfo(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToggleBasicInfo) && this.enabled == ((ToggleBasicInfo) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // A helper receives the class-name prefix, the closing parenthesis and the flag to produce
        // the text.
        return kotlinx.coroutines.channels.a_2.e("ToggleBasicInfo(enabled=", ")", this.enabled);
    }
}
