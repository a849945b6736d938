package app.ui4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.StreamChecker
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.data.local.CollectionBackup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The stream providers screen: each plugin repository of the profile is one provider row, on
 * unless the profile's collection_backup store lists it as turned off. Above them the built-in
 * HTTP provider's own switch (the profile's plugins on or off).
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

    /** TeltaVanHTTP's switch: whether the profile's providers are asked for streams at all. */
    val teltaVanHttpEnabled: StateFlow<Boolean> =
        pluginManager.pluginsEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The scope AddonProviderAction launches the rows' changes in. */
    val lifecycleScope: CoroutineScope get() = viewModelScope

    fun setTeltaVanHttpEnabled(enabled: Boolean) {
        viewModelScope.launch { pluginManager.profileDataStores.setPluginsEnabled(enabled) }
    }

    suspend fun setProviderEnabled(providerId: String, enabled: Boolean) = backup.setProviderEnabled(providerId, enabled)

    /** Registers the provider's repository again as its settings name it (a default dropped by hand comes back). */
    suspend fun syncProvider(providerId: String) {
        if (providerId == PluginManager.BUNDLED_REPO_ID) pluginManager.ensureBundledPhisherRepository() else pluginManager.ensureDefaults()
        runCatching { pluginManager.syncService.pushPlugins() }
    }

    /** Drops the provider's repository from the profile, and its off switch with it. */
    suspend fun disconnectProvider(providerId: String) {
        val stores = pluginManager.profileDataStores
        stores.saveRepositories(stores.repositories.first().filter { it.id != providerId })
        backup.setProviderEnabled(providerId, true)
        // The account keeps the profile's repositories: the others go up without it.
        runCatching { pluginManager.syncService.pushPlugins() }
    }
}
