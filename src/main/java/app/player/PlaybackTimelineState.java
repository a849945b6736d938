/*
 * Snapshot of playback timing with final fields: the current, total and buffered positions, the
 * watched time (all longs), and a live flag. Two snapshots are equal only when all five fields
 * match. hashCode and toString read the same five fields, so a new field must be added to all
 * three methods to keep equal snapshots hashing alike.
 */
package app.player;

import log.LogFormat;
import text.StringBuilderHelper;

public final class PlaybackTimelineState {
    public final long currentPosition;
    public final long duration;
    public final long bufferedPosition;
    public final boolean live;
    public final long watchedDurationMs;

    /**
     * The default snapshot is all zeros and not live, and it equals any other snapshot built with
     * those same values.
     */
    public PlaybackTimelineState() {
        this(0L, 0L, 0L, false, 0L);
    }

    public final boolean isLive() {
        return this.live;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackTimelineState)) {
            return false;
        }
        PlaybackTimelineState playbackTimelineState = (PlaybackTimelineState) obj;
        if (this.currentPosition != playbackTimelineState.currentPosition || this.duration != playbackTimelineState.duration || this.bufferedPosition != playbackTimelineState.bufferedPosition || this.live != playbackTimelineState.live || this.watchedDurationMs != playbackTimelineState.watchedDurationMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines currentPosition, duration, bufferedPosition and live in that order through
        // StringBuilderHelper with multiplier 31, then adds the hash of watchedDurationMs last.
        return Long.hashCode(this.watchedDurationMs) + StringBuilderHelper.hashBoolean(StringBuilderHelper.hashLong(StringBuilderHelper.hashLong(Long.hashCode(this.currentPosition) * 31, 31, this.duration), 31, this.bufferedPosition), 31, this.live);
    }

    @Override
    public final String toString() {
        // The text reads PlaybackTimelineState(currentPosition=…, duration=…, bufferedPosition=…,
        // isLive=…, watchedDurationMs=…), with the live flag labelled isLive.
        StringBuilder sb = StringBuilderHelper.builderWithLong(this.currentPosition, "PlaybackTimelineState(currentPosition=", ", duration=");
        sb.append(this.duration);
        LogFormat.appendLong(sb, ", bufferedPosition=", this.bufferedPosition, ", isLive=");
        sb.append(this.live);
        sb.append(", watchedDurationMs=");
        sb.append(this.watchedDurationMs);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Arguments map in order to currentPosition, duration, bufferedPosition, live and
     * watchedDurationMs. No range check is made, so negative or inconsistent values are stored as
     * given.
     */
    public PlaybackTimelineState(long j, long j2, long j3, boolean z, long j4) {
        this.currentPosition = j;
        this.duration = j2;
        this.bufferedPosition = j3;
        this.live = z;
        this.watchedDurationMs = j4;
    }
}
