package app.ui.detail2;

import app.state.ParcelableSnapshotMutableLongState;

/**
 * Snapshot-backed position and duration. Both start at 0 until a caller sets them.
 */
public final class TimeStateHolder {
    public final ParcelableSnapshotMutableLongState position;
    public final ParcelableSnapshotMutableLongState duration;

    public TimeStateHolder() {
        this.position = new ParcelableSnapshotMutableLongState(0L);
        this.duration = new ParcelableSnapshotMutableLongState(0L);
    }
}
