package app.ui4

import com.teltavan.tv.data.local.LayoutPreferenceDataStore

// Both modes store the list and then trigger the settings sync.
internal class SyncSuspendLambda(
    private val viewModel: CatalogOrderViewModel,
    private val items: List<Any?>,
    private val mode: Int,
) {
    /**
     * Items are saved before sync runs, so the sync reads the newly stored order.
     */
    suspend fun invokeSuspend(): Any? {
        val layoutPreferenceDataStore: LayoutPreferenceDataStore = viewModel.layoutPreferenceDataStore
        layoutPreferenceDataStore.saveCatalogOrder(items)
        viewModel.homeCatalogSettingsSyncService.sync()
        return Unit
    }
}
