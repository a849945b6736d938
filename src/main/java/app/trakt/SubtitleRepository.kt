/*
 * Fetches subtitles from addons over HTTP and maps them into Subtitle objects. The per-addon
 * overload builds a URL of the form base/subtitles/type/id[/extras].json plus any original query,
 * calls it through runNetworkCall, and turns errors, loading states and exceptions into an empty
 * list. The second overload walks the enabled installed addons that declare a subtitles resource
 * one at a time, calling the per-addon overload for each. It reports each addon's outcome and the
 * running total through callbacks.
 */
package app.trakt

import android.content.Context
import android.util.Log
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamsLoaded
import app.state2.ComponentHolder
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.data.remote.dto.SubtitleResponseDto
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Subtitle
import kotlinx.coroutines.flow.first
import tmdb.TmdbService

class SubtitleRepository(
    private val context: Context,
    private val api: AddonApi,
    private val addonRepository: AddonRepository,
    private val tmdbService: TmdbService,
    private val teltaVanSubManager: ComponentHolder
) {

    suspend fun fetchSubtitles(
        addon: Addon,
        contentType: String,
        imdbId: String,
        contentExtra: String?,
        videoHash: String?,
        videoSize: Long?,
        filename: String?
    ): List<Subtitle> {
        // Only an empty type is replaced with "series"; any other type is lowercased, so "Movie"
        // becomes "movie".
        val safeContentType = if (contentType.equals(
                "",
                ignoreCase = true
            )
        ) "series" else contentType.lowercase()
        // contentExtra (for example "tt1:2:3") is preferred over imdbId whenever it is non-blank,
        // or merely non-empty for series. Otherwise imdbId is used.
        val safeContentId = if (safeContentType == "series" && !contentExtra.isNullOrEmpty()) {
            contentExtra
        } else if (!contentExtra.isNullOrBlank()) {
            contentExtra
        } else {
            imdbId
        }

        val baseUrl = addon.baseUrl.trimEnd(*charArrayOf())
        // Any query string is split off so the subtitles path goes before it and the query is
        // re-appended after ".json": "base?k=1" becomes "base/subtitles/movie/tt1.json?k=1".
        val queryIndex = baseUrl.indexOf('?')
        val baseWithoutQuery = if (queryIndex >= 0) baseUrl.substring(0, queryIndex).trimEnd(*charArrayOf()) else baseUrl
        val existingQuery = if (queryIndex >= 0) baseUrl.substring(queryIndex) else ""

        // The extras form one path segment joined by '&', such as "videoHash=ab&videoSize=10",
        // placed just before ".json". Only filename is URL-encoded.
        val extraParts = mutableListOf<String>()
        if (videoHash != null) extraParts.add("videoHash=$videoHash")
        if (videoSize != null) extraParts.add("videoSize=$videoSize")
        if (filename != null) extraParts.add("filename=${encodeQuery(filename)}")
        val extraArgs = extraParts.joinToString("&")

        val url = if (extraArgs.isNotEmpty()) {
            "$baseWithoutQuery/subtitles/${encodeQuery(safeContentType)}/${encodeQuery(safeContentId)}/$extraArgs.json$existingQuery"
        } else {
            "$baseWithoutQuery/subtitles/${encodeQuery(safeContentType)}/${encodeQuery(safeContentId)}.json$existingQuery"
        }

        Log.d("SubtitleRepository", "Fetching subtitles from ${addon.name}: $url")

        return try {
            val response = app.home.runNetworkCall<SubtitleResponseDto>(context) {
                api.getSubtitles(url)
            }

            when (response) {
                is StreamsLoaded<*> -> {
                    // Entries without a non-blank url are dropped.
                    val streams: List<Subtitle> = (response.value as SubtitleResponseDto).subtitles.orEmpty().mapNotNull {
                        val subtitleUrl = it.url?.takeIf { it.isNotBlank() }
                        if (subtitleUrl == null) return@mapNotNull null

                        // The language comes from lang, then language, and is otherwise an empty
                        // string.
                        val lang = it.lang?.takeIf { it.isNotBlank() }
                            ?: it.language?.takeIf { it.isNotBlank() }
                            ?: ""

                        // Without an id, one is derived from language and URL hash, such as
                        // "en-12345", so equal language and URL give equal ids.
                        Subtitle(
                            id = it.id?.takeIf { it.isNotBlank() } ?: "$lang-${subtitleUrl.hashCode()}",
                            url = subtitleUrl,
                            lang = lang,
                            addonName = addon.displayName,
                            addonLogo = addon.logo
                        )
                    }
                    Log.d("SubtitleRepository", "Got ${streams.size} subtitles from ${addon.name}")
                    streams
                }

                is ErrorInfo -> {
                    Log.e(
                        "SubtitleRepository",
                        "Failed to fetch subtitles from ${addon.name}: code=${response.code} message=${response.message}"
                    )
                    emptyList()
                }

                // A Loading result is treated as having no subtitles.
                Loading -> emptyList()
            }
        } catch (e: Exception) {
            // Any exception yields an empty list, so callers see failure and "no subtitles" the
            // same way.
            Log.e("SubtitleRepository", "Exception fetching subtitles from ${addon.name}", e)
            emptyList()
        }
    }

    /**
     * The video's subtitles from every enabled add-on with a subtitles resource, one add-on after another (one that fails
     * gives none): [onPartialResults] hears the list so far after each, [addonStatusCallback] each add-on's name and whether
     * it answered. [showTitle] is for providers that search by name; the add-ons are asked by id.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchSubtitles(
        type: String,
        id: String,
        videoId: String?,
        showTitle: String?,
        addonStatusCallback: ((String, Boolean) -> Unit)?,
        onPartialResults: (List<Subtitle>) -> Unit,
        videoHash: String?,
        videoSize: Long?,
        filename: String?
    ): List<Subtitle> {
        // first() takes the installed-addon list as it stands now, not later updates.
        val addons = addonRepository.installedAddons.first().filter { it.enabled && "subtitles" in it.resources }
        val found = mutableListOf<Subtitle>()
        for (addon in addons) {
            // Addons are queried sequentially. videoId goes in as contentExtra and so overrides id
            // in the URL when it is non-blank.
            val subtitles = fetchSubtitles(addon, type, id, videoId, videoHash, videoSize, filename)
            // true means at least one subtitle came back, so an addon that failed and one that
            // answered empty both report false.
            addonStatusCallback?.invoke(addon.displayName, subtitles.isNotEmpty())
            found += subtitles
            // A copy is passed so later appends don't change a list the callback may keep.
            onPartialResults(found.toList())
        }
        return found
    }

    /**
     * URLEncoder form-encodes spaces as '+', so those are swapped for "%20" for use in a path: "a
     * b" becomes "a%20b". A literal '+' is already "%2B" and is unaffected.
     */
    private fun encodeQuery(value: String): String = java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
