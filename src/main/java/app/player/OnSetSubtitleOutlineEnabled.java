/*
 * Player event with one boolean, enabled; instances are equal exactly when that flag matches. The
 * hash is Boolean.hashCode of it, so only two hash values occur: 1231 for true and 1237 for false.
 */
package app.player;

import kotlinx.coroutines.channels.a_2;

public final class OnSetSubtitleOutlineEnabled extends PlayerEvent {
    public final boolean enabled;

    public OnSetSubtitleOutlineEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSetSubtitleOutlineEnabled)) {
            return false;
        }
        OnSetSubtitleOutlineEnabled onSetSubtitleOutlineEnabled = (OnSetSubtitleOutlineEnabled) obj;
        return this.enabled == onSetSubtitleOutlineEnabled.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return a_2.e("OnSetSubtitleOutlineEnabled(enabled=", ")", this.enabled);
    }
}
