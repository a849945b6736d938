package app.cloud.progress

import android.content.Context
import com.teltavan.tv.data.local.BellebexSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The cloud downloads of the signed-in providers ([torbox], [premiumize]). The library and the
 * player take this same object as their CloudLibraryRepository.
 */
class CloudProgressRepository(
    val context: Context,
    val settingsStore: BellebexSettingsStore,
    val torbox: TorboxProvider,
    val premiumize: PremiumizeProvider,
) {
    private val mutableState = MutableStateFlow(CloudLibrary())
    val state: StateFlow<CloudLibrary> = mutableState.asStateFlow()

    // Only services with a key are asked. PremiumizeProvider does not list a cloud yet.
    private suspend fun keyedProviders(): List<Pair<BellebexProvider, String>> =
        listOf<Pair<BellebexProvider, String>>(torbox to settingsStore.settings.first().torboxApiKey)
            .filter { it.second.isNotBlank() }

    /** Lists every keyed service's cloud; a service that fails keeps its error in its group. */
    suspend fun refresh() {
        val groups = keyedProviders().map { (provider, apiKey) ->
            val result = provider.listCloudItems(apiKey)
            CloudLibrary.Group(provider.provider.id, provider.provider.name, result.getOrDefault(emptyList()), result.exceptionOrNull()?.message)
        }
        mutableState.value = CloudLibrary(groups, isLoaded = true)
    }

    /** The link to play [file] of [folder]; null when its service is not keyed or gives no link. */
    suspend fun resolve(folder: CloudFolder, file: CloudFile): LaunchInfo? {
        val (provider, apiKey) = keyedProviders().firstOrNull { it.first.provider.id == folder.providerId } ?: return null
        val link = provider.requestDownloadLink(apiKey, folder, file) as? DownloadLink ?: return null
        val videos = folder.files.filter { it.isVideo }
        val index = videos.indexOf(file)
        return LaunchInfo(folder, file, index, link.filename, link.url, provider.provider.id, videos.getOrNull(index + 1)?.fileKey())
    }
}
