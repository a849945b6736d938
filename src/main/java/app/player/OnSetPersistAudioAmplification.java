/*
 * Player event holding a single enabled flag for persisting audio amplification. Equality is
 * value-based, so two events with the same flag compare and hash alike.
 */
package app.player;

public final class OnSetPersistAudioAmplification extends PlayerEvent {
    public final boolean enabled;

    public OnSetPersistAudioAmplification(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSetPersistAudioAmplification)) {
            return false;
        }
        OnSetPersistAudioAmplification onSetPersistAudioAmplification = (OnSetPersistAudioAmplification) other;
        return this.enabled == onSetPersistAudioAmplification.enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which fits equals, since equals
        // compares only the flag.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("OnSetPersistAudioAmplification(enabled=", ")", this.enabled);
    }
}
