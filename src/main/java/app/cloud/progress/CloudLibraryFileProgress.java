/*
 * Holds an immutable snapshot of a playback position, total duration, completion flag and update
 * time, all in milliseconds. It derives from that snapshot where playback should restart and
 * whether restarting is worthwhile. equals and hashCode both use all four fields, so two snapshots
 * that differ only in updatedAtMs are unequal.
 */
package app.cloud.progress;

import kotlin.ranges.RangesKt;

/**
 * Saved playback state of a cloud library file, used to resume playback.
 */
public final class CloudLibraryFileProgress {
    public final long positionMs;
    public final long durationMs;
    public final boolean completed;
    public final long updatedAtMs;

    public CloudLibraryFileProgress(long positionMs, long durationMs, boolean completed, long updatedAtMs) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.completed = completed;
        this.updatedAtMs = updatedAtMs;
    }

    public final long getDurationMs() {
        return durationMs;
    }

    public final long getPositionMs() {
        return positionMs;
    }

    /**
     * The position to resume from, or 0 if the file was completed.
     */
    public final long getResumePositionMs() {
        if (completed) {
            return 0L;
        }
        // A negative stored position is clamped, so a positionMs of -500 resumes at 0.
        return RangesKt.coerceAtLeast(positionMs, 0L);
    }

    public final long getUpdatedAtMs() {
        return updatedAtMs;
    }

    /**
     * Whether the progress is worth resuming from: not completed, at least one second in,
     * and either the duration is unknown or less than 90% of it was watched.
     */
    public final boolean isResumable() {
        if (!completed) {
            long positionMs = this.positionMs;
            // Below one second nothing is resumable, so a positionMs of 999 returns false even
            // when duration is unknown.
            if (positionMs >= 1000L) {
                long durationMs = this.durationMs;
                // The duration check comes first, so the division never runs with a zero or
                // negative duration. With durationMs 60000, a position of 53000 gives about 0.883
                // and is resumable. A position of 54000 gives exactly 0.9 and is not.
                if (durationMs <= 0L || (float) positionMs / durationMs < 0.9F) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloudLibraryFileProgress)) {
            return false;
        }
        CloudLibraryFileProgress other = (CloudLibraryFileProgress) o;
        if (positionMs != other.positionMs) {
            return false;
        }
        if (durationMs != other.durationMs) {
            return false;
        }
        if (completed != other.completed) {
            return false;
        }
        return updatedAtMs == other.updatedAtMs;
    }

    @Override
    public final int hashCode() {
        // The four field hashes are folded in declaration order with multiplier 31, matching the
        // fields compared in equals.
        int hash = ((Long.hashCode(positionMs) * 31 + Long.hashCode(durationMs)) * 31 + Boolean.hashCode(completed)) * 31;
        return Long.hashCode(updatedAtMs) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CloudLibraryFileProgress(positionMs=").append(positionMs).append(", durationMs=").append(durationMs)
                .append(", completed=").append(completed).append(", updatedAtMs=").append(updatedAtMs).append(")")
                .toString();
    }
}
