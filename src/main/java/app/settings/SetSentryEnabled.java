/*
 * Event value extending SettingsScreens, not SettingsAction, that carries one enabled flag.
 * Equality and hashing depend only on that flag.
 */
package app.settings;

public final class SetSentryEnabled extends SettingsScreens {
    public final boolean enabled;

    public SetSentryEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other SettingsScreens subtypes, even those that also hold an
        // enabled flag.
        if (!(obj instanceof SetSentryEnabled)) {
            return false;
        }
        SetSentryEnabled setSentryEnabled = (SetSentryEnabled) obj;
        if (this.enabled == setSentryEnabled.enabled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetSentryEnabled(enabled=", ")", this.enabled);
    }
}
