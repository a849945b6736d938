/*
 * Helpers on TraktProgressService that fetch a user's last activities from its traktApi and drive
 * a periodic Unit tick.
 */
package app.trakt

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun TraktProgressService.fetchActivities(username: String) =
    traktApi.getLastActivities(username)

// Emits a tick after every refresh interval, forever.
private suspend fun TraktProgressService.pollActivities(collector: FlowCollector<Unit>) {
    while (true) {
        // The delay comes before the emit, so no tick is sent at start.
        delay(refreshIntervalMs)
        collector.emit(Unit)
    }
}
