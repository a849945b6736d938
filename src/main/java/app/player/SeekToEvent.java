/*
 * Player event that carries a seek position. Two instances are equal exactly when their positions
 * match, and hashCode uses the same long, so equal events hash alike.
 */
package app.player;

public final class SeekToEvent extends PlayerEvent
{
    public final long position;

    public SeekToEvent(final long position) {
        this.position = position;
    }

	public final long getPosition() {
        return this.position;
    }

    @Override
	public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeekToEvent)) {
            return false;
        }
        SeekToEvent seekToEvent = (SeekToEvent) o;
        return this.position == seekToEvent.position;
    }

    @Override
	public final int hashCode() {
        return Long.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // The printed label is OnSeekTo, not the class name, and log output shows that label.
        return "OnSeekTo(position=" + this.position + ")";
    }
}
