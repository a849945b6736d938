/*
 * Immutable snapshot of playback timing: buffered position, playhead, duration and stall time in
 * milliseconds, plus three flags. Equality covers all seven fields. The hash and the text form
 * also carry two fixed values, 15000 and 250, that no instance stores.
 */
package app.player;

public final class PlaybackBufferInput {
    public final long bufferedPositionMs;
    public final long playheadMs;
    public final long durationMs;
    public final long stalledForMs;
    public final boolean isLive;
    public final boolean hasRenderedFirstFrame;
    public final boolean userPausedManually;

    public PlaybackBufferInput(long bufferedPositionMs, long playheadMs, long durationMs, long stalledForMs, boolean isLive, boolean hasRenderedFirstFrame, boolean userPausedManually) {
        this.bufferedPositionMs = bufferedPositionMs;
        this.playheadMs = playheadMs;
        this.durationMs = durationMs;
        this.stalledForMs = stalledForMs;
        this.isLive = isLive;
        this.hasRenderedFirstFrame = hasRenderedFirstFrame;
        this.userPausedManually = userPausedManually;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaybackBufferInput) {
                PlaybackBufferInput playbackBufferInput = (PlaybackBufferInput) other;
                // Every one of the seven fields must match. The fixed 15000 and 250 need no check
                // because they are the same for every instance.
                if (this.bufferedPositionMs == playbackBufferInput.bufferedPositionMs && this.playheadMs == playbackBufferInput.playheadMs && this.durationMs == playbackBufferInput.durationMs && this.stalledForMs == playbackBufferInput.stalledForMs && this.isLive == playbackBufferInput.isLive && this.hasRenderedFirstFrame == playbackBufferInput.hasRenderedFirstFrame && this.userPausedManually == playbackBufferInput.userPausedManually) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the fields in declaration order through helper calls, each given 31. The
        // constants 15000 and 250 go in between stalledForMs and isLive, and userPausedManually's
        // hash is added last. Because the constants are shared by every instance, objects equal
        // under equals still hash alike.
        return Boolean.hashCode(this.userPausedManually) + hashing.StringBuilderHelper.hashBoolean(hashing.StringBuilderHelper.hashBoolean(hashing.StringBuilderHelper.hashLong(hashing.StringBuilderHelper.hashLong(hashing.StringBuilderHelper.hashLong(hashing.StringBuilderHelper.hashLong(hashing.StringBuilderHelper.hashLong(Long.hashCode(this.bufferedPositionMs) * 31, 31, this.playheadMs), 31, this.durationMs), 31, this.stalledForMs), 31, 15000L), 31, 250L), 31, this.isLive), 31, this.hasRenderedFirstFrame);
    }

    @Override
    public final String toString() {
        StringBuilder builder = hashing.StringBuilderHelper.startBuilder(this.bufferedPositionMs, "Input(bufferedPositionMs=", ", playheadMs=");
        builder.append(this.playheadMs);
        format.LogFormat.appendLong(builder, ", durationMs=", this.durationMs, ", stalledForMs=");
        builder.append(this.stalledForMs);
        // The two fixed values appear in the text as thresholdMs and skipPastBufferedMs even
        // though no field holds them.
        builder.append(", thresholdMs=15000, skipPastBufferedMs=250, isLive=");
        builder.append(this.isLive);
        support.LogFormatter.appendBooleans(builder, ", hasRenderedFirstFrame=", this.hasRenderedFirstFrame, ", userPausedManually=", this.userPausedManually);
        builder.append(")");
        return builder.toString();
    }
}
