/*
 * SettingsAction carrying one enabled flag, with equality and hashing taken from that flag alone.
 */
package app.settings;

public final class ToggleTomatoes extends SettingsAction {
    public final boolean enabled;

    public ToggleTomatoes(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and sibling toggles such as ToggleMetacritic holding the same
        // flag.
        if (!(obj instanceof ToggleTomatoes)) {
            return false;
        }
        ToggleTomatoes toggleTomatoes = (ToggleTomatoes) obj;
        if (this.enabled == toggleTomatoes.enabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("ToggleTomatoes(enabled=", ")", this.enabled);
    }
}
