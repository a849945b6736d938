/*
 * Warms up by calling repository.loadEntries with localStore, and suspends until that call
 * returns.
 */
package app.settings

import com.teltavan.tv.data.local.AutoPlayMode

class CacheWarmupLambda(
    private val repository: PlayerSettingsViewModel,
    private val localStore: AutoPlayMode,
    private val variant: Int,
) {
    // Both variants run the same work.
    suspend fun warm() {
        repository.loadEntries(localStore)
    }
}
