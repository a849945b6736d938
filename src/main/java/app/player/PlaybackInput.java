/*
 * Bundles one int state code and four booleans into a single value, so a whole set of playback
 * signals can be compared or logged at once. equals, hashCode and toString each cover all five
 * fields.
 */
package app.player;

/**
 * Immutable snapshot of the raw playback signals.
 */
public final class PlaybackInput {
    public final boolean hasRenderedFirstFrame;
    public final boolean currentStreamHasVideoTrack;
    public final int playbackState;
    public final boolean playWhenReady;
    public final boolean userPausedManually;

    /**
     * The parameter order differs from the field order, with playbackState first. Callers must
     * pass values positionally in this order, because four of the five arguments share the boolean
     * type and a swap compiles silently.
     */
    public PlaybackInput(int playbackState, boolean hasRenderedFirstFrame, boolean currentStreamHasVideoTrack, boolean playWhenReady,
        boolean userPausedManually) {

        this.hasRenderedFirstFrame = hasRenderedFirstFrame;
        this.currentStreamHasVideoTrack = currentStreamHasVideoTrack;
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.userPausedManually = userPausedManually;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackInput)) {
            return false;
        }
        PlaybackInput that = (PlaybackInput) other;
        // All five fields must match, so a change in any one signal makes two snapshots unequal.
        return this.hasRenderedFirstFrame == that.hasRenderedFirstFrame && this.currentStreamHasVideoTrack == that.currentStreamHasVideoTrack && this.playbackState == that.playbackState && this.playWhenReady == that.playWhenReady && this.userPausedManually == that.userPausedManually;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, each partial sum multiplied by 31 before the
        // next is added, using int arithmetic that wraps on overflow. With every boolean false and
        // playbackState 1, the steps are 38347, 1227104, 38040255, 1179286252, and the result is
        // 1179287489.
        int result = Boolean.hashCode(this.hasRenderedFirstFrame) * 31;
        result = (result + Boolean.hashCode(this.currentStreamHasVideoTrack)) * 31;
        result = (result + Integer.hashCode(this.playbackState)) * 31;
        result = (result + Boolean.hashCode(this.playWhenReady)) * 31;
        return Boolean.hashCode(this.userPausedManually) + result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The printed prefix is "Input(", not the class name, so log searches must match that
        // text.
        stringBuilder.append("Input(");
        stringBuilder.append("hasRenderedFirstFrame=").append(this.hasRenderedFirstFrame).append(", ");
        stringBuilder.append("currentStreamHasVideoTrack=").append(this.currentStreamHasVideoTrack).append(", ");
        stringBuilder.append("playbackState=").append(this.playbackState).append(", ");
        stringBuilder.append("playWhenReady=").append(this.playWhenReady).append(", ");
        stringBuilder.append("userPausedManually=").append(this.userPausedManually).append(")");
        return stringBuilder.toString();
    }

}
