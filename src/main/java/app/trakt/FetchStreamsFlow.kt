/*
 * Runs one stream lookup for a piece of content and reports it to a FlowCollector. It emits
 * Loading first, then derives an IMDB-style id, either straight from contentId or through a TMDB
 * id. It keeps the addons that match the raw or resolved id and fetches from all of them
 * concurrently through the repository, passing along the collector and a shared emittedResults
 * list. If that list is still empty once every fetch has finished, it emits a failure message or
 * an empty StreamsLoaded. Any exception other than cancellation is turned into an ErrorInfo.
 */
package app.trakt

import android.util.Log
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.BellebexSettings
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FetchStreamsFlow(
    private val contentId: String,
    private val allowRemoteLookup: Boolean,
    private val repository: StreamRepositoryImpl,
    private val contentType: String,
    private val season: Int?,
    private val episode: Int?,
    private val addons: List<Addon>,
    private val torrentsOnly: Boolean,
    private val bellebexSettings: BellebexSettings,
    private val language: String?,
    private val year: Int?
) {
    suspend fun invoke(collector: FlowCollector<StreamEvent>): Unit {
        collector.emit(Loading)

        try {
            // Resolve the IMDB id, going through the TMDB id when contentId is not one
            val imdbId = if (contentId.startsWith("tt")) {
                // An id such as "tt123:1:2" becomes "tt123", and a bare "tt123" is kept as is.
                contentId.substringBefore(":")
            } else {
                // A numeric prefix is used as the TMDB id. Otherwise a remote lookup runs only
                // when allowRemoteLookup is set, and its result must parse as an integer. If
                // neither yields a number, imdbId ends up null and no resolved id exists.
                val tmdbId = contentId.substringBefore(":").toIntOrNull()
                    ?: if (allowRemoteLookup) {
                        repository.tmdbService.resolveImdbId(contentId, contentType)?.toIntOrNull()
                    } else null
                if (tmdbId != null) {
                    repository.tmdbService.lookupImdbIdByTmdbId(tmdbId, contentType)
                } else null
            }

            // Add season/episode from parameters if available
            var resolvedId = imdbId
            // Explicit parameters win over any parts in contentId: imdbId "tt1" with season 2 and
            // episode 3 gives "tt1:2:3".
            if (imdbId != null && season != null && episode != null) {
                resolvedId = "$imdbId:$season:$episode"
            } else if (imdbId != null && contentId.contains(":")) {
                // Extract season/episode from contentId if not provided as parameters
                val parts = contentId.split(":")
                // A contentId with fewer than three ':' parts leaves resolvedId as the bare IMDB
                // id.
                if (parts.size >= 3) {
                    resolvedId = "$imdbId:${parts[1]}:${parts[2]}"
                }
            }

            val tmdbResolved = resolvedId

            // Filter addons that serve this content under either id
            val supportedAddons = addons.filter {
                // An addon is kept when it accepts the original contentId or the resolved id, so
                // addons keyed by either scheme both qualify.
                repository.matchesAddon(it, contentType, contentId) || (tmdbResolved != null && repository.matchesAddon(it, contentType, tmdbResolved))
            }
            val addonNamesForDiagnostics = supportedAddons.map { it.displayName }

            // This list is handed to every concurrently launched fetch, so it is wrapped as
            // synchronized. It is snapshotted later for selectBestStream.
            val streamResults = Collections.synchronizedList(mutableListOf<app.state.TimedStreamResult>())
            val emittedResults = mutableListOf<Any>()

            // Fetch from every addon in parallel
            coroutineScope {
                // coroutineScope returns only after every launched fetch completes, so the
                // emptiness check below sees all results. A failing child cancels its siblings,
                // and its exception reaches the catch below.
                supportedAddons.forEach { addon ->
                    launch {
                        repository.fetchAddonStreams(
                            addon,
                            torrentsOnly,
                            emittedResults,
                            bellebexSettings,
                            collector,
                            contentType,
                            contentId,
                            tmdbResolved,
                            streamResults,
                            imdbId,
                            season,
                            episode,
                            language,
                            year,
                            allowRemoteLookup
                        )
                    }
                }
            }

            // This branch is also taken when no addon matched and nothing was launched.
            if (emittedResults.isEmpty()) {
                // Nothing was emitted: report the reason if there is one, else an empty result
                val failureMessage = repository.selectBestStream(
                    contentType,
                    contentId,
                    addonNamesForDiagnostics,
                    streamResults.toList()
                )
                // A null message means no failure reason was found, so an empty stream list is
                // reported instead.
                if (failureMessage != null) {
                    collector.emit(ErrorInfo(failureMessage, null))
                } else {
                    collector.emit(StreamsLoaded(emptyList()))
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine actually stops rather than emitting an
            // error event.
            if (e is CancellationException) throw e
            Log.e("StreamRepositoryImpl", "Failed to fetch streams: ${e.message}", e)
            // The localized generic message is used only when the exception carries no message of
            // its own.
            val errorMessage = e.message ?: repository.context.getString(R.string.stream_error_fetch_failed)
            collector.emit(ErrorInfo(errorMessage, null))
        }
    }

}
