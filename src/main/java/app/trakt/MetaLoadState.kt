/*
 * Mutable per-load holder pairing an event StateFlow with its job, running flag, update time and
 * cached result.
 */
package app.trakt

import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class MetaLoadState(
    val state: MutableStateFlow<StreamEvent>
) {
    var job: Job? = null

    @Volatile
    var running: Boolean = false
    var lastUpdated: Long? = null
    var cachedMeta: StreamsLoaded<*>? = null
}
