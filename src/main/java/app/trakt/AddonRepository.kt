package app.trakt

import android.content.Context
import android.util.Log
import app.auth.AuthManager
import app.library2.AddonLookup
import app.sync2.ProfileSyncRepository
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.Addon
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

/**
 * The profile's installed add-ons: their URLs and switches come from [AddonPreferences], what each
 * offers from its manifest, fetched once per process and kept.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AddonRepository(
    val addonApi: AddonApi,
    private val addonPreferences: AddonPreferences,
    val profileSyncRepository: ProfileSyncRepository,
    val authManager: AuthManager,
    private val context: Context,
) : AddonRepositoryImpl, AddonLookup {
    val dispatcher = Dispatchers.IO

    /** Manifests by add-on key, so a list change does not fetch every add-on again. */
    private val manifests = ConcurrentHashMap<String, Addon>()

    /**
     * Installed add-ons in the user's order, switched-off ones included. An add-on whose manifest
     * can't be had is left out of this list but stays installed.
     */
    override val installedAddons: Flow<List<Addon>> =
        // The switches are read once the URLs have come, so both reads share the store the first
        // one opened.
        addonPreferences.addonUrls
            .flatMapLatest { urls -> addonPreferences.enabledStates.map { urls to it } }
            .mapLatest { (urls, enabled) ->
                urls.mapNotNull { url ->
                    val addon = manifests[addonPreferences.readName(url)] ?: fetchAddon(url).getOrNull()
                    addon?.copy(enabled = enabled[addonPreferences.readName(url)] ?: true)
                }
            }
            .flowOn(dispatcher)

    /** Reads the add-on's manifest; the URL may be its base URL or its manifest URL. */
    suspend fun fetchAddon(url: String): Result<Addon> = runCatching {
        val base = baseUrl(url)
        addonApi.getManifest(manifestUrl(base)).toAddon(base)
    }.onSuccess { manifests[addonPreferences.readName(it.baseUrl)] = it }
        .onFailure { Log.w("AddonRepository", "Manifest of $url could not be read: ${it.message}") }

    /** Installs the add-on once its manifest reads; installing one already there changes nothing. */
    suspend fun installAddon(url: String): Result<Addon> {
        installs.update { it + url }
        try {
            return fetchAddon(url).onSuccess { addonPreferences.addAddon(it.baseUrl) }
        } finally {
            installs.update { it - url }
        }
    }

    private val installs = MutableStateFlow<Set<String>>(emptySet())

    /** URLs whose install is under way, so the screen can show them as busy. */
    val installProgress: StateFlow<Set<String>> = installs.asStateFlow()

    /** Saves the user's order of the installed add-ons. */
    suspend fun saveInstallOrder(addons: List<Addon>) = addonPreferences.setOrder(addons.map { it.baseUrl })

    override suspend fun persist(url: String, enabled: Boolean) {
        addonPreferences.setEnabled(baseUrl(url), enabled)
    }

    val metaDetailsUpdateFlow: Flow<Boolean> = addonPreferences.metaDetailsUpdate
    suspend fun setMetaDetailsUpdate(enabled: Boolean) = addonPreferences.setMetaDetailsUpdate(enabled)

    suspend fun removeAddon(url: String): Boolean {
        manifests.remove(addonPreferences.readName(url))
        return addonPreferences.removeAddon(baseUrl(url))
    }

    companion object {
        /** The URL without "/manifest.json" or a trailing slash; a configured add-on's query stays. */
        fun baseUrl(url: String): String {
            val trimmed = url.trim()
            val q = trimmed.indexOf('?')
            val path = if (q >= 0) trimmed.substring(0, q) else trimmed
            val query = if (q >= 0) trimmed.substring(q) else ""
            return path.trimEnd('/').removeSuffix("/manifest.json").trimEnd('/') + query
        }

        fun manifestUrl(baseUrl: String): String {
            val q = baseUrl.indexOf('?')
            return if (q >= 0) baseUrl.substring(0, q) + "/manifest.json" + baseUrl.substring(q)
            else "$baseUrl/manifest.json"
        }
    }
}
