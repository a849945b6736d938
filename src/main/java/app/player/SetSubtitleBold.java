/*
 * Event carrying the requested bold flag for subtitles. Two events are equal when their flags
 * match, and toString labels the event OnSetSubtitleBold with the flag inside.
 */
package app.player;

public final class SetSubtitleBold extends PlayerEvent {
    public final boolean bold;

    public SetSubtitleBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSubtitleBold)) {
            return false;
        }
        return this.bold == ((SetSubtitleBold) obj).bold;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.bold);
    }

    @Override
    public final String toString() {
        return kotlinx.coroutines.channels.a_2.e("OnSetSubtitleBold(bold=", ")", this.bold);
    }
}
