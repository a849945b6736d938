/*
 * PlayerEvent carrying an audio amplification level in decibels as an int; instances with the same
 * db are equal and share a hash code.
 */
package app.player;

public final class SetAudioAmplificationDbAction extends PlayerEvent {
    public final int db;

    /**
     * The value is stored as given, with no clamping, so zero, negative or very large levels all
     * reach whoever handles the event.
     */
    public SetAudioAmplificationDbAction(int i) {
        this.db = i;
    }

    public final int getDb() {
        return this.db;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetAudioAmplificationDbAction)) {
            return false;
        }
        SetAudioAmplificationDbAction setAudioAmplificationDbAction = (SetAudioAmplificationDbAction) obj;
        return this.db == setAudioAmplificationDbAction.db;
    }

    public final int hashCode() {
        return Integer.hashCode(this.db);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.db, "OnSetAudioAmplificationDb(db=", ")");
    }
}
