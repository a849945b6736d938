package app.trakt

import app.domain.event.StreamEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class PlayerSettings(
    private val lastVersion: Ref.LongRef
) {
    // Emits only when the version changes; returns whether collection should go on
    suspend fun emitIfChanged(
        collector: FlowCollector<StreamEvent>,
        snapshot: StreamEventSnapshot
    ): Boolean {
        // Snapshots with an unchanged version are skipped. A complete snapshot still stops
        // collection even when nothing is emitted.
        if (snapshot.version != lastVersion.element) {
            lastVersion.element = snapshot.version
            collector.emit(snapshot.streamEvent)
        }
        return !snapshot.isComplete
    }
}
