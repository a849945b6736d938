/*
 * A PlayerEvent that carries a seek offset in milliseconds as a signed long. Equality and hashing
 * use only that offset, and the text form comes from HashUtils.formatDelta.
 */
package app.player;

import app.text.HashUtils;

public final class SeekByEvent extends PlayerEvent {
    public final long deltaMs;

    public SeekByEvent(long deltaMs) {
        this.deltaMs = deltaMs;
    }

    public final long getDeltaMs() {
        return this.deltaMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SeekByEvent) && this.deltaMs == ((SeekByEvent) obj).deltaMs;
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so deltaMs 1 hashes to 1, and two events
        // with equal offsets hash the same.
        return Long.hashCode(this.deltaMs);
    }

    public String toString() {
        return HashUtils.formatDelta(this.deltaMs, "OnSeekBy(deltaMs=", ")");
    }
}
