package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.RealBellebexApi
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.flow.first
import retrofit2.Response

/** Resolves streams to playable links through Real-Bellebex. */
class RealBellebexResolver(
    val settingsStore: BellebexSettingsStore,
    val api: RealBellebexApi,
    val credentials: RealBellebexCredentialSource,
) {
    /**
     * Adds the stream's magnet to the account, selects its file (the stream's file index where it
     * names one, else the largest video file) and unrestricts the hoster link the service then
     * lists: only a torrent the service already holds has one.
     */
    suspend fun resolve(stream: Stream): ResolveOutcome {
        val key = settingsStore.settings.first().apiKeyFor(BellebexProviders.REAL_BELLEBEX.id).trim()
        if (key.isEmpty()) return LinkFailure("No Real-Bellebex API key")
        val hash = StreamHelpers.normalizedInfoHash(stream) ?: return LinkFailure("No infohash")
        val auth = "Bearer $key"
        val added = api.addMagnet(auth, stream.clientResolve?.magnetUri ?: "magnet:?xt=urn:btih:$hash")
        val id = added.body()?.id ?: return failure(added)
        val info = api.getTorrentInfo(auth, id)
        val files = info.body()?.files ?: return failure(info)
        val file = VideoFileUtils.pickFile(files, { it.id == stream.effectiveFileIdx }, { it.path }, { it.bytes })
            ?: return LinkFailure("No files")
        val selected = api.selectFiles(auth, id, file.id.toString())
        if (!selected.isSuccessful) return failure(selected)
        val ready = api.getTorrentInfo(auth, id)
        val link = ready.body()?.links?.firstOrNull() ?: return LinkFailure(ready.body()?.status ?: failure(ready).message)
        val unrestricted = api.unrestrictLink(auth, link)
        val url = unrestricted.body()?.download ?: return failure(unrestricted)
        return LinkSuccess(url, unrestricted.body()?.filename ?: file.path?.substringAfterLast('/'), unrestricted.body()?.filesize ?: file.bytes)
    }

    // The service says why in "error" (bad_token, ...), in the error body.
    private fun failure(response: Response<*>): LinkFailure {
        val raw = runCatching { org.json.JSONObject(response.errorBody()?.string().orEmpty()).optString("error") }.getOrNull()
        return LinkFailure(raw?.takeIf { it.isNotBlank() } ?: "HTTP ${response.code()}")
    }
}
