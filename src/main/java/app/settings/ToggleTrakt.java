/*
 * A SettingsAction carrying one boolean. Equality and hashing use only that flag, so
 * ToggleTrakt(true) equals another ToggleTrakt(true).
 */
package app.settings;

public final class ToggleTrakt extends SettingsAction {
    public final boolean enabled;

    public ToggleTrakt(boolean z) {
        this.enabled = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleTrakt)) {
            return false;
        }
        // Any non-ToggleTrakt object is unequal, even when it holds the same flag.
        return this.enabled == ((ToggleTrakt) obj).enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleTrakt(enabled=", ")", this.enabled);
    }
}
