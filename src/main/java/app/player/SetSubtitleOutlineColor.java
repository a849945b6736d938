/*
 * Event carrying a subtitle outline colour as an int. Equality compares that int and hashCode is
 * the int itself, so two events with color 0xFF000000 are equal and hash alike. toString labels
 * the event OnSetSubtitleOutlineColor.
 */
package app.player;

public final class SetSubtitleOutlineColor extends PlayerEvent {
    public final int color;

    public SetSubtitleOutlineColor(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSubtitleOutlineColor)) {
            return false;
        }
        return this.color == ((SetSubtitleOutlineColor) obj).color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.color, "OnSetSubtitleOutlineColor(color=", ")");
    }
}
