/*
 * Player event carrying a color packed in one int; StepValueAction creates it from a
 * ColorKt.toArgb result. Equality and hash use that int alone.
 */
package app.player;

import com.fasterxml.jackson.annotation.a_2;

public final class OnSetSubtitleTextColor extends PlayerEvent {
    /**
     * Stored unchanged; nothing here checks the alpha or channel bits.
     */
    public final int color;

    public OnSetSubtitleTextColor(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSetSubtitleTextColor)) {
            return false;
        }
        return this.color == ((OnSetSubtitleTextColor) obj).color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return a_2.b(this.color, "OnSetSubtitleTextColor(color=", ")");
    }
}
