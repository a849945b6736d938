/*
 * Runs one collection job for AddonCatalogViewModel. Indices 0 to 3 pass a layout-preference flow
 * or the collections flow to a UtilJvmKt collector built with the same index. Any other index
 * first flags the state while installedAddons is empty. It then collects the repository's
 * installed addons, with ResponseInterceptor handling errors.
 */
package app.ui4

import app.trakt.AddonRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Collects one of the view model's flows; [caseIndex] selects which.
 */
class CollectorLambda(val f: AddonCatalogViewModel, val caseIndex: Int) {
    suspend fun run(stencil: CoroutineScope) {
        when (caseIndex) {
            0 -> f.layoutPreferences.rowsFlow.collect(UtilJvmKt(f, caseIndex))
            1 -> f.layoutPreferences.orderFlow.collect(UtilJvmKt(f, caseIndex))
            2 -> f.layoutPreferences.layoutFlow.collect(UtilJvmKt(f, caseIndex))
            3 -> f.collectionsDataStore.collectionsFlow.collect(UtilJvmKt(f, caseIndex))
            else -> {
                val mutableStateFlow = f.mutableState
                // Show the loading state only while no addons are known yet
                if (mutableStateFlow.value.installedAddons.isEmpty()) {
                    // compareAndSet fails if another writer replaced the state between the read
                    // and the write, so the loop re-reads and retries, and no concurrent update is
                    // lost.
                    do {
                        val value = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(value, value.copy(true)))
                }
                (f.addonRepository as AddonRepository).installedAddons.catch(ResponseInterceptor(0, f, null)).collect(UtilJvmKt(f, 4))
            }
        }
    }
}
