/*
 * PlayerEvent carrying an audio delay in whole milliseconds, compared and hashed by that value
 * alone.
 */
package app.player;

public final class SetAudioDelayMsAction extends PlayerEvent {
    public final int delayMs;

    /**
     * No bounds are applied here, so a negative or zero delay is stored unchanged.
     */
    public SetAudioDelayMsAction(int i) {
        this.delayMs = i;
    }

    public final int getDelayMs() {
        return this.delayMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetAudioDelayMsAction)) {
            return false;
        }
        SetAudioDelayMsAction setAudioDelayMsAction = (SetAudioDelayMsAction) obj;
        return this.delayMs == setAudioDelayMsAction.delayMs;
    }

    public final int hashCode() {
        return Integer.hashCode(this.delayMs);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.delayMs, "OnSetAudioDelayMs(delayMs=", ")");
    }
}
