/*
 * Immutable settings event that holds one enabled flag for enriching continue watching, with
 * equality based on that value.
 */
package app.settings;

import kotlinx.coroutines.channels.a_2;

public final class ToggleEnrichContinueWatchingAction extends SettingsAction {

    public final boolean enabled;

    public ToggleEnrichContinueWatchingAction(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True only for another ToggleEnrichContinueWatchingAction with the same flag. A different
     * action type that carries the same flag is not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleEnrichContinueWatchingAction)) {
            return false;
        }
        ToggleEnrichContinueWatchingAction toggleEnrichContinueWatchingAction = (ToggleEnrichContinueWatchingAction) obj;
        return this.enabled == toggleEnrichContinueWatchingAction.enabled;
    }

    /**
     * Consistent with equals: instances with the same flag share Boolean.hashCode of it, which is
     * 1231 for true and 1237 for false.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return a_2.e("ToggleEnrichContinueWatching(enabled=", ")", this.enabled);
    }
}
