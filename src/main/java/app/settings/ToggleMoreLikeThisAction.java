/*
 * Immutable settings event that holds one boolean for the more-like-this toggle, with equality and
 * hashing based on that boolean.
 */
package app.settings;

import kotlinx.coroutines.channels.a_2;

public final class ToggleMoreLikeThisAction extends SettingsAction {

    public final boolean enabled;

    public ToggleMoreLikeThisAction(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Because of the instanceof check, other action types that carry the same flag are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleMoreLikeThisAction)) {
            return false;
        }
        ToggleMoreLikeThisAction toggleMoreLikeThisAction = (ToggleMoreLikeThisAction) obj;
        return this.enabled == toggleMoreLikeThisAction.enabled;
    }

    /**
     * Boolean.hashCode yields 1231 or 1237, so all instances holding true share one code.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return a_2.e("ToggleMoreLikeThis(enabled=", ")", this.enabled);
    }
}
