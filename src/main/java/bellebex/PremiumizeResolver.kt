package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.PremiumizeApi
import com.teltavan.tv.data.remote.dto.PremiumizeDirectDownloadFileDto
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.flow.first
import retrofit2.Response

/** Resolves streams to playable links through Premiumize. */
class PremiumizeResolver(
    val settingsStore: BellebexSettingsStore,
    val api: PremiumizeApi,
    val credentials: PremiumizeCredentialSource,
) {
    /**
     * Asks Premiumize for the direct download of the stream's torrent (only a cached one has
     * files) and takes the file the stream names, else the largest video file, else the largest.
     */
    suspend fun resolve(stream: Stream): ResolveOutcome {
        val key = settingsStore.settings.first().apiKeyFor(BellebexProviders.PREMIUMIZE.id).trim()
        if (key.isEmpty()) return LinkFailure("No Premiumize API key")
        val hash = StreamHelpers.normalizedInfoHash(stream) ?: return LinkFailure("No infohash")
        val magnet = stream.clientResolve?.magnetUri ?: "magnet:?xt=urn:btih:$hash"
        val response = api.directDownload("Bearer $key", magnet)
        val body = response.body()
        if (!response.isSuccessful || body == null || body.status.equals("error", ignoreCase = true)) return failure(response)
        val files = body.content.orEmpty().filter { (it.link ?: it.streamLink) != null }
        // The file's name is its path, or the link's last segment; its size orders the files.
        val name = { f: PremiumizeDirectDownloadFileDto -> f.path?.takeIf { it.isNotBlank() } ?: f.displayName() }
        val wanted = stream.behaviorHints?.filename
        val file = VideoFileUtils.pickFile(files, { wanted != null && name(it)?.substringAfterLast('/') == wanted }, name, { it.size })
            ?: return LinkFailure(body.message?.takeIf { it.isNotBlank() } ?: "No files")
        return LinkSuccess(file.link ?: file.streamLink!!, name(file)?.substringAfterLast('/'), file.size)
    }

    // Premiumize says why in "message", in the body or, on an HTTP error, the error body.
    private fun failure(response: Response<*>): LinkFailure {
        val raw = (response.body() as? com.teltavan.tv.data.remote.dto.PremiumizeDirectDownloadDto)?.message
            ?: runCatching { org.json.JSONObject(response.errorBody()?.string().orEmpty()).optString("message") }.getOrNull()
        return LinkFailure(raw?.takeIf { it.isNotBlank() } ?: "HTTP ${response.code()}")
    }
}
