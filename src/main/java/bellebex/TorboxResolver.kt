package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.flow.first
import retrofit2.Response

/** Resolves streams to playable links through TorBox. */
class TorboxResolver(
    val settingsStore: BellebexSettingsStore,
    val api: TorboxApi,
    val credentials: TorboxCredentialSource,
) {
    /**
     * Adds the stream's torrent to the user's TorBox cloud (a cached one is ready at once) and asks
     * for the download link of its file: the stream's file index where it names one, else the
     * largest video file.
     */
    suspend fun resolve(stream: Stream): ResolveOutcome {
        val key = settingsStore.settings.first().apiKeyFor(BellebexProviders.TORBOX.id).trim()
        if (key.isEmpty()) return LinkFailure("No TorBox API key")
        val hash = StreamHelpers.normalizedInfoHash(stream) ?: return LinkFailure("No infohash")
        val auth = "Bearer $key"
        val magnet = stream.clientResolve?.magnetUri ?: "magnet:?xt=urn:btih:$hash"
        val created = api.createTorrent(auth, magnet)
        val torrentId = created.body()?.data?.torrentId ?: return failure(created)
        val item = api.getCloudTorrent(auth, torrentId)
        val files = item.body()?.data?.files ?: return failure(item)
        val file = VideoFileUtils.pickFile(files, { it.id?.toInt() == stream.effectiveFileIdx }, { it.shortName ?: it.name }, { it.size })
        val link = api.requestCloudTorrentDownloadLink(auth, key, torrentId.toString(), file?.id?.toString())
        val url = link.body()?.takeIf { it.success != false }?.data ?: return failure(link)
        return LinkSuccess(url, file?.shortName ?: file?.displayName(), file?.size)
    }

    // TorBox says why in "detail" (or "error"), in the body or, on an HTTP error, the error body.
    private fun failure(response: Response<*>): LinkFailure {
        val envelope = response.body() as? com.teltavan.tv.data.remote.dto.TorboxEnvelopeDto<*>
        val raw = envelope?.detail?.takeIf { it.isNotBlank() } ?: envelope?.error
            ?: runCatching { org.json.JSONObject(response.errorBody()?.string().orEmpty()).let { it.optString("detail").ifBlank { it.optString("error") } } }.getOrNull()
        return LinkFailure(raw?.takeIf { it.isNotBlank() } ?: "HTTP ${response.code()}")
    }
}
