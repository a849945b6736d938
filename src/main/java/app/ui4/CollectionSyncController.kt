package app.ui4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.StreamChecker
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.data.local.CollectionBackup
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/**
 * The stream providers screen: each plugin repository of the profile is one provider row, on
 * unless the profile's collection_backup store lists it as turned off.
 */
class CollectionSyncController(
    val streamChecker: StreamChecker,
    val pluginManager: PluginManager,
    val backup: CollectionBackup,
) : ViewModel() {
    val providers: StateFlow<List<TeltaVanHttpProviderItem>> =
        combine(pluginManager.repositories, backup.disabledProviders) { repositories, disabled ->
            repositories.values.map { repo ->
                TeltaVanHttpProviderItem(repo.id, repo.name, repo.url, repo.id == PluginManager.BUNDLED_REPO_ID, repo.id !in disabled)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    suspend fun setProviderEnabled(providerId: String, enabled: Boolean) = backup.setProviderEnabled(providerId, enabled)

    /** Drops the provider's repository from the profile, and its off switch with it. */
    suspend fun disconnectProvider(providerId: String) {
        val stores = pluginManager.profileDataStores
        stores.saveRepositories(stores.repositories.first().filter { it.id != providerId })
        backup.setProviderEnabled(providerId, true)
    }
}
