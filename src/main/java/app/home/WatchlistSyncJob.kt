/*
 * Chooses a job by variant: 0 collects startup sync events through a DispatchingCollector, and any
 * other value loads the home catalogs.
 */
package app.home

import app.coroutines.DispatchingCollector

class WatchlistSyncJob(private val variant: Int, private val owner: HomeViewModel) {
    suspend fun run() {
        when (variant) {
            0 -> owner.startupSyncService.events.collect(DispatchingCollector(owner, 7))
            else -> loadHomeCatalogs(owner, owner.catalogList, true)
        }
    }
}
