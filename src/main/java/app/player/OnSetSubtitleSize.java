/*
 * Player event carrying an int size with value equality; the hash is Integer.hashCode(size), which
 * is the size itself.
 */
package app.player;

import com.fasterxml.jackson.annotation.a_2;

public final class OnSetSubtitleSize extends PlayerEvent {
    /**
     * No range is enforced; zero and negative sizes are stored as given.
     */
    public final int size;

    public OnSetSubtitleSize(int size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSetSubtitleSize)) {
            return false;
        }
        return this.size == ((OnSetSubtitleSize) obj).size;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return a_2.b(this.size, "OnSetSubtitleSize(size=", ")");
    }
}
