/*
 * PlayerEvent carrying a subtitle track index; equality and hashCode both depend only on index, so
 * two events for the same track compare equal.
 */
package app.player;

public final class SelectSubtitleTrackAction extends PlayerEvent {
    public final int index;

    /**
     * Any int is accepted, including negatives; no range check is done here.
     */
    public SelectSubtitleTrackAction(int i) {
        this.index = i;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSubtitleTrackAction)) {
            return false;
        }
        SelectSubtitleTrackAction selectSubtitleTrackAction = (SelectSubtitleTrackAction) obj;
        return this.index == selectSubtitleTrackAction.index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return com.fasterxml.jackson.annotation.a_2.b(this.index, "OnSelectSubtitleTrack(index=", ")");
    }
}
