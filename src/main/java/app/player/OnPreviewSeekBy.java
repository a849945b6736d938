/*
 * PlayerEvent that carries a millisecond offset, deltaMs, for a preview seek. Two events are equal
 * exactly when their offsets match.
 */
package app.player;

public final class OnPreviewSeekBy extends PlayerEvent {
    public final long deltaMs;

    public OnPreviewSeekBy(long deltaMs) {
        this.deltaMs = deltaMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnPreviewSeekBy)) {
            return false;
        }
        return this.deltaMs == ((OnPreviewSeekBy) other).deltaMs;
    }

    public final long getDeltaMs() {
        return this.deltaMs;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so deltaMs -1 hashes to 0.
        return Long.hashCode(this.deltaMs);
    }

    @Override
    public final String toString() {
        return "OnPreviewSeekBy(deltaMs=" + this.deltaMs + ")";
    }
}
