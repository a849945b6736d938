/*
 * Immutable settings event that carries one flag for episodes and is compared by value.
 */
package app.settings;

import kotlinx.coroutines.channels.a_2;

public final class ToggleEpisodesAction extends SettingsAction {

    public final boolean enabled;

    public ToggleEpisodesAction(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Two instances are equal exactly when their enabled flags match. Identity is checked first as
     * a shortcut.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleEpisodesAction)) {
            return false;
        }
        ToggleEpisodesAction toggleEpisodesAction = (ToggleEpisodesAction) obj;
        return this.enabled == toggleEpisodesAction.enabled;
    }

    /**
     * Depends only on the flag, so equal instances always hash alike.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return a_2.e("ToggleEpisodes(enabled=", ")", this.enabled);
    }
}
