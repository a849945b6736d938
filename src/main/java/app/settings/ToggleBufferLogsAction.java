/*
 * Immutable SettingsScreens subclass carrying one enabled flag; equals and hashCode depend only on
 * that flag, so two actions with the same value are equal and hash alike.
 */
package app.settings;

public final class ToggleBufferLogsAction extends SettingsScreens {
    public final boolean enabled;

    public ToggleBufferLogsAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ToggleBufferLogsAction) && this.enabled == ((ToggleBufferLogsAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "ToggleBufferLogs(enabled=" + this.enabled + ")";
    }
}
