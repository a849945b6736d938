package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Resolves streams to playable links through All-Bellebex, over [client]. */
class AllBellebexResolver(
    val settingsStore: BellebexSettingsStore,
    val client: OkHttpClient,
) {
    /**
     * Uploads the stream's magnet to the account and, once the service has it ready (a torrent it
     * already holds is), unlocks the link of its file: the one the stream names, else the largest
     * video file, else the largest.
     */
    suspend fun resolve(stream: Stream): ResolveOutcome = withContext(Dispatchers.IO) {
        val key = settingsStore.settings.first().apiKeyFor(BellebexProviders.ALL_BELLEBEX.id).trim()
        if (key.isEmpty()) return@withContext LinkFailure("No All-Bellebex API key")
        val hash = StreamHelpers.normalizedInfoHash(stream) ?: return@withContext LinkFailure("No infohash")
        val upload = call(key, "magnet/upload", "magnets[]" to (stream.clientResolve?.magnetUri ?: "magnet:?xt=urn:btih:$hash"))
        val magnet = upload.optJSONObject("data")?.optJSONArray("magnets")?.optJSONObject(0) ?: return@withContext failure(upload)
        magnet.optJSONObject("error")?.let { return@withContext LinkFailure(it.optString("message")) }
        val status = call(key, "magnet/status", "id" to magnet.optString("id"))
        val entry = status.optJSONObject("data")?.optJSONObject("magnets") ?: return@withContext failure(status)
        val links = entry.optJSONArray("links")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty()
        if (links.isEmpty()) return@withContext LinkFailure(entry.optString("status").ifBlank { "No links" })
        val name = { l: JSONObject -> l.optString("filename") }
        val file = VideoFileUtils.pickFile(links, { name(it) == stream.behaviorHints?.filename }, name, { it.optLong("size") })!!
        val unlocked = call(key, "link/unlock", "link" to file.optString("link"))
        val data = unlocked.optJSONObject("data")?.takeIf { it.has("link") } ?: return@withContext failure(unlocked)
        LinkSuccess(data.getString("link"), data.optString("filename").ifBlank { name(file) }, data.optLong("filesize").takeIf { it > 0 })
    }

    // One call of the service's API: the agent and [params] in the query, the key as a bearer token.
    private fun call(key: String, path: String, vararg params: Pair<String, String>): JSONObject {
        val url = (AllBellebexBaseUrl.value + path).toHttpUrl().newBuilder().addQueryParameter("agent", AGENT)
        params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val request = Request.Builder().url(url.build()).header("Authorization", "Bearer $key").build()
        return client.newCall(request).execute().use { JSONObject(it.body?.string().orEmpty().ifBlank { "{}" }) }
    }

    // The service says why in its error's message.
    private fun failure(answer: JSONObject): LinkFailure =
        LinkFailure(answer.optJSONObject("error")?.optString("message")?.takeIf { it.isNotBlank() } ?: "No answer")

    private companion object {
        const val AGENT = "teltavan"
    }
}
