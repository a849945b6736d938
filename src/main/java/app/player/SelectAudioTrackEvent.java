/*
 * Player event that carries an audio track index. Equality and hashCode both rest on that int
 * alone, so two events with the same index act as the same key in maps and sets.
 */
package app.player;

public final class SelectAudioTrackEvent extends PlayerEvent
{
    public final int index;

    public SelectAudioTrackEvent(final int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
	public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectAudioTrackEvent)) {
            return false;
        }
        SelectAudioTrackEvent selectAudioTrackEvent = (SelectAudioTrackEvent)o;
        return this.index == selectAudioTrackEvent.index;
    }

    @Override
	public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        // Prints as OnSelectAudioTrack with the index, a label that differs from the class name.
        return "OnSelectAudioTrack(index=" + this.index + ")";
    }
}
