/*
 * Holds two snapshot-backed long states, position and duration. Both start at 0, so readers see
 * zero until something writes them.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

public final class TimeStateHolder {
    public final MutableLongState position;
    public final MutableLongState duration;

    public TimeStateHolder() {
        this.position = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.duration = SnapshotLongStateKt.mutableLongStateOf(0L);
    }
}
