/*
 * Value object carrying a seek target in milliseconds; two instances are equal exactly when their
 * targetMs values match, and hashCode uses the same field, so equal instances hash alike and can
 * serve as map or set keys.
 */
package app.player;

import app.text.StringBuilderHelper;

public final class SeekPastBufferedEdge extends IndexMapper {
    public final long targetMs;

    public SeekPastBufferedEdge(long j) {
        this.targetMs = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekPastBufferedEdge)) {
            return false;
        }
        SeekPastBufferedEdge seekPastBufferedEdge = (SeekPastBufferedEdge) obj;
        return this.targetMs == seekPastBufferedEdge.targetMs;
    }

    public final int hashCode() {
        return Long.hashCode(this.targetMs);
    }

    public final String toString() {
        return StringBuilderHelper.format(this.targetMs, "SeekPastBufferedEdge(targetMs=", ")");
    }
}
