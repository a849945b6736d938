/*
 * Settings action wrapping one boolean. Equality and hashCode use only that flag, so any two
 * instances holding the same value compare equal and hash alike.
 */
package app.settings;

public final class ToggleEnabledFlag extends SettingsAction {
    public final boolean enabled;

    public ToggleEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleEnabledFlag)) {
            return false;
        }
        return this.enabled == ((ToggleEnabledFlag) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleEnabled(enabled=", ")", this.enabled);
    }
}
