/*
 * Immutable settings action holding one enabled flag; equals, hashCode and toString all read only
 * that flag, so actions built with the same value are equal.
 */
package app.settings;

public final class SetUseEpisodeThumbnailsInCwAction extends SettingsAction {
    public final boolean enabled;

    public SetUseEpisodeThumbnailsInCwAction(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails instanceof, so the result is false.
        return (other instanceof SetUseEpisodeThumbnailsInCwAction) && this.enabled == ((SetUseEpisodeThumbnailsInCwAction) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "SetUseEpisodeThumbnailsInCw(enabled=" + this.enabled + ")";
    }
}
