/*
 * Immutable SettingsScreens subclass wrapping one enabled flag; equality, hashCode and the printed
 * form all come from that single flag, so equal flags mean equal actions.
 */
package app.settings;

public final class ToggleComposeHighlighterAction extends SettingsScreens {
    public final boolean enabled;

    public ToggleComposeHighlighterAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ToggleComposeHighlighterAction) && this.enabled == ((ToggleComposeHighlighterAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "ToggleComposeHighlighter(enabled=" + this.enabled + ")";
    }
}
