/*
 * Settings action holding one boolean for the full-screen backdrop option. Equality and hashCode
 * look only at that flag, so two instances built from the same value are equal and hash
 * identically.
 */
package app.settings;

public final class SetModernHeroFullScreenBackdropEnabled extends SettingsAction {
    public final boolean enabled;

    public SetModernHeroFullScreenBackdropEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetModernHeroFullScreenBackdropEnabled)) {
            return false;
        }
        return this.enabled == ((SetModernHeroFullScreenBackdropEnabled) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("SetModernHeroFullScreenBackdropEnabled(enabled=", ")", this.enabled);
    }
}
