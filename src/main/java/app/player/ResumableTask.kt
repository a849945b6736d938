/*
 * Packs many unrelated suspend bodies into one function object. An integer case fixed at
 * construction picks which body runs on invocation, and three untyped slots carry the objects that
 * body needs, cast back to their real types when it runs. Some bodies also read the invocation
 * input, which is either a coroutine scope for launching parallel work or a string passed to a
 * remote call. Results come back as Any?, so each caller must know what its case yields. Case 22
 * hands off to a file download, and every case number not matched explicitly, including the one
 * the repository constructor uses, loads saved audiobook progress.
 */
package app.player

import android.util.Log
import androidx.datastore.preferences.core.edit
import audiobook.AudiobookProgress
import audiobook.AudiobookProgressRepository
import background.AddonTasks
import browse.BrowseViewModel
import catalog.CatalogLoadTask
import catalog.CatalogProvider
import com.google.gson.reflect.TypeToken
import com.teltavan.tv.data.local.DataStoreTasks
import com.teltavan.tv.data.local.ResultPredicates
import com.teltavan.tv.data.local.SavedSetting
import com.teltavan.tv.data.remote.dto.trakt.TraktReorderListsRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktUserEpisodeHistoryItemDto
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.WatchProgress
import details.StreamItem
import details.StreamsViewModel
import domain.observeMeta
import downloads.DownloadManager
import featured.FeaturedRow
import history.EpisodeHistoryTask
import items.DownloadItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import manga.MangaService
import okhttp3.Request
import org.jsoup.Jsoup
import playback.ExternalPlaybackTracker
import playback.PlaybackSession
import playback.PlaybackSnapshot
import processing.StreamTasks
import progress.ProgressCallbacks
import app.trakt.AddonRepository
import repositories.LoadingFilter
import repositories.ProgressRepositoryImpl
import repositories.TmdbShow
import repositories.TraktListService
import app.trakt.TraktProgressService
import repositories.TraktShowService
import results.ApiSuccess
import search.animateReset
import sections.CatalogSection
import sorting.Comparators
import sources.SourceEntry
import sources.SourceOptions

/**
 * Suspendable bodies selected by [caseId]; [input] is the scope or the value the body is invoked with.
 */
@Suppress("UNCHECKED_CAST")
class ResumableTask private constructor(
    private val caseId: Int,
    private val receiver: Any?,
    private val argument: Any?,
    private val extra: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves the receiver slot null, so it suits only cases that read argument, extra or the
     * input.
     */
    constructor(caseId: Int, argument: Any?, extra: Any?) : this(caseId, null, argument, extra)

    /**
     * Takes the same fields as the primary constructor but with the case number last, so callers
     * must pass the slots in this order.
     */
    constructor(receiver: Any?, argument: Any?, extra: Any?, caseId: Int) : this(caseId, receiver, argument, extra)

    /**
     * Preselects case 1, the stream reprocessing body, with the view model as receiver.
     */
    constructor(viewModel: PlayerViewModel) : this(1, viewModel, null, null)

    /**
     * Uses case 23, which no branch names, so invocation falls through to the else branch that
     * loads audiobook progress from the repository held in extra.
     */
    constructor(repository: AudiobookProgressRepository) : this(23, null, null, repository)

    /**
     * Dispatches on caseId. A slot of the wrong type for the chosen case fails with a
     * ClassCastException here, not at construction. The early returns inside branches exit invoke
     * itself with Unit.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                val viewModel = receiver as PlayerViewModel
                // Resolves the source by its key with the given options and returns whatever the
                // repository yields.
                viewModel.sourceRepository.resolve((argument as SourceEntry).key, extra as SourceOptions)
            }
            1 -> {
                val viewModel = receiver as PlayerViewModel
                val streams = viewModel.uiState.value.streams
                // With no streams there is nothing to reprocess, so state is left untouched.
                if (streams.isEmpty()) {
                    return Unit
                }
                // Wraps all current streams in a single group so the processor treats them as one
                // addon result.
                val addonStreams = AddonStreams("", null, streams)
                val processor = viewModel.streamProcessor
                // Processing runs on the Default dispatcher, off the caller's thread, and the
                // result is cast back to a list of groups.
                val processed = withContext(
                    Dispatchers.Default,
                    StreamTasks(3, processor, listOf(addonStreams)),
                ) as List<AddonStreams>
                val merged = ArrayList<Stream>()
                for (group in processed) {
                    merged.addAll(group.streams)
                }
                // List equality compares elements, so state is rewritten only when processing
                // changed the order or contents, which avoids a redundant emission.
                if (merged != streams) {
                    viewModel.uiState.update { state ->
                        val addonFilter = state.selectedAddon
                        // The addon selection is read inside update, so a concurrent selection
                        // change is respected. For example, with selectedAddon "A" only streams
                        // whose addonName is "A" stay in the filtered list.
                        val filtered = if (addonFilter == null) {
                            merged
                        } else {
                            merged.filter { it.addonName == addonFilter }
                        }
                        state.copy(streams = merged, filteredStreams = filtered)
                    }
                }
                Unit
            }
            2 -> {
                val settingsStore = (receiver as PlayerViewModel).settingsStore
                val key = argument as String
                val setting = extra as SavedSetting
                // Writes the setting under the key inside a single DataStore edit transaction.
                settingsStore.dataStore.edit(DataStoreTasks(5, setting, settingsStore, key))
                Unit
            }
            3 -> {
                val loader = receiver as MetaLoader
                // Suspends until the first emission that passes the predicate. Only a success
                // yields Meta, and any other result gives null.
                val result = loader.metaRepository
                    .observeMeta(argument as String, extra as String)
                    .first(ResultPredicates(2, 29))
                if (result is ApiSuccess<*>) result.data as Meta else null
            }
            4 -> {
                val chapterId = argument as String
                try {
                    // Builds the chapter image page URL from the chapter id, with fixed paging and
                    // long-strip query parameters.
                    val url = "https://weebcentral.com/chapters/" + chapterId +
                        "/images?is_prev=False&current_page=1&reading_style=long_strip"
                    val html = (extra as MangaService).fetchHtml(url)
                    val document = Jsoup.parse(html)
                    val images = ArrayList<String>()
                    for (image in document.select("img")) {
                        val src = image.attr("src").trim()
                        // Skip site artwork such as static assets and branding
                        if (src.isNotBlank() && !src.contains("/static/") && !src.contains("brand")) {
                            images.add(src)
                        }
                    }
                    images
                } catch (e: Exception) {
                    Log.e("MangaService", "Error fetching chapter images for $chapterId: ${e.message}", e)
                    emptyList<String>()
                }
            }
            5 -> {
                val scope = input as CoroutineScope
                val addonUrls = argument as ArrayList<String>
                val repository = extra as AddonRepository
                // Starts one async refresh per addon URL in the scope passed as input and waits
                // for all of them. awaitAll fails as soon as any child throws.
                val results = addonUrls.map { url ->
                    scope.async(block = AddonTasks(23, repository, url))
                }.awaitAll()
                // One successful result is enough to log success. With an empty URL list nothing
                // succeeds, and the warning reports 0 addons.
                if (results.any { it is ApiSuccess<*> }) {
                    Log.d("AddonRepository", "Background manifest refresh completed")
                } else {
                    Log.w("AddonRepository", "Background manifest refresh failed for all " + addonUrls.size + " addon(s)")
                }
                Unit
            }
            6 -> {
                val service = receiver as TraktShowService
                // Skips the emissions the filter drops and returns the first one left, or null if
                // the flow completes first.
                service.metaRepository
                    .observeMeta(argument as String, extra as String)
                    .dropWhile(LoadingFilter(2, 0))
                    .firstOrNull()
            }
            7 -> {
                val service = argument as TraktShowService
                // In this case and the following Trakt cases, the invocation input is a string
                // passed as the first parameter of the API call.
                service.traktApi.getShowSeasons(input as String, extra as String, "episodes")
            }
            8 -> {
                val service = argument as TraktListService
                service.traktApi.deleteUserList(input as String, "me", extra as String)
            }
            9 -> {
                val service = argument as TraktListService
                val body = TraktReorderListsRequestDto(extra as ArrayList<Long>)
                service.traktApi.reorderUserLists(input as String, "me", body)
            }
            10 -> {
                val service = argument as TraktProgressService
                service.traktApi.getShowProgressWatched(input as String, extra as String)
            }
            11 -> {
                val scope = input as CoroutineScope
                val history = argument as List<TraktUserEpisodeHistoryItemDto>
                val service = extra as TraktProgressService
                // Runs one history task per item concurrently in the given scope and returns their
                // results in item order.
                history.map { item ->
                    scope.async(block = EpisodeHistoryTask(service, item))
                }.awaitAll()
            }
            12 -> {
                val service = argument as TraktProgressService
                // The double-bang throws if the show has no TMDB id, so the caller gets an
                // exception and no search is issued.
                val tmdbId = (extra as TmdbShow).tmdbId!!.toString()
                service.traktApi.searchById(input as String, "tmdb", tmdbId, "show")
            }
            13 -> {
                val service = receiver as TraktProgressService
                // The preference is read once before update, so every retry of the update lambda
                // compares against the same value.
                val preferLatestEpisode = service.settings.preferLatestEpisode.first()
                val progress = argument as WatchProgress
                val contentKey = extra as String
                service.progressState.update { current ->
                    val entries = current.toMutableList()
                    // Matches on the normalized content id, so differently formatted ids for the
                    // same content match contentKey.
                    val index = entries.indexOfFirst {
                        TraktProgressService.normalizeContentId(it.contentId) == contentKey
                    }
                    if (index >= 0) {
                        val existing = entries[index]
                        // Keep the stored entry when the new one is not further along
                        val isOlder = if (preferLatestEpisode) {
                            // A missing season or episode counts as -1. A lower season, or a lower
                            // episode in the same season, counts as older, and a tie on both falls
                            // back to lastWatched. Example: with S2E5 stored, a new S2E4 is
                            // rejected, a new S3E1 replaces it, and S2E5 watched later also
                            // replaces it.
                            if ((progress.season ?: -1) <= (existing.season ?: -1)) {
                                progress.season != existing.season ||
                                    ((progress.episode ?: -1) <= (existing.episode ?: -1) &&
                                        (progress.episode != existing.episode ||
                                            progress.lastWatched < existing.lastWatched))
                            } else {
                                false
                            }
                        } else {
                            // Without the preference only the timestamp decides, so rewatching an
                            // earlier episode still replaces the entry.
                            progress.lastWatched < existing.lastWatched
                        }
                        if (isOlder) {
                            // Returning the unchanged list from update leaves state exactly as it
                            // was.
                            return@update current
                        }
                        entries[index] = progress
                    } else {
                        entries.add(progress)
                    }
                    // The list is re-sorted on every insert or replace, so readers always see the
                    // comparator's order.
                    entries.sortedWith(Comparators(15))
                }
                Unit
            }
            14 -> {
                // Does nothing when the query is null or empty. Otherwise it sets the held value
                // to an empty string and runs the reset animation.
                val query = receiver as String?
                if (!query.isNullOrEmpty()) {
                    (argument as e1.l1_2).value = ""
                    animateReset(extra as u.c_2)
                }
                Unit
            }
            15 -> {
                // Acts only when the new query differs from the held value, so a repeated
                // identical query triggers no write.
                val newQuery = receiver as String?
                val queryState = extra as e1.l1_2
                if (newQuery != queryState.value) {
                    (argument as f0.z).i(0, 0)
                    queryState.value = newQuery
                }
                Unit
            }
            16 -> {
                val itemId = argument as String
                val viewModel = receiver as BrowseViewModel
                val prefetchedIds = viewModel.prefetchedIds
                // Waits 150 ms first, so a coroutine cancelled within that window never
                // prefetches.
                delay(150L)
                // The id is marked before loading, so later requests for it return early. The
                // check and the add are separate steps.
                if (prefetchedIds.contains(itemId)) {
                    return Unit
                }
                prefetchedIds.add(itemId)
                // Awaits the first matching meta emission and the first progress emission and
                // discards both values. The progress lookup uses the part before the first colon,
                // so "tt1:2:3" queries "tt1".
                viewModel.metaRepository.observeMeta(extra as String, itemId).first(LoadingFilter(2, 3))
                (viewModel.progressRepository as ProgressRepositoryImpl)
                    .observeProgress(itemId.substringBefore(":"))
                    .first()
                Unit
            }
            17 -> {
                val provider = receiver as CatalogProvider
                val query = argument as String
                // Loads catalog items on the IO dispatcher. An empty result yields null, so no
                // empty section is produced.
                val items = withContext(Dispatchers.IO, CatalogLoadTask(query, provider)) as List<Any?>
                if (items.isNotEmpty()) CatalogSection(extra as String, items) else null
            }
            18 -> {
                val viewModel = receiver as StreamsViewModel
                val stream = extra as StreamItem
                // Persists the chosen stream's details along with the argument string and the view
                // model's content id, title and poster.
                viewModel.lastStreamStore.save(
                    viewModel.contentId,
                    argument as String,
                    stream.url,
                    stream.headers,
                    stream.name,
                    stream.description,
                    stream.size,
                    stream.title,
                    viewModel.contentTitle,
                    viewModel.contentPoster,
                )
                Unit
            }
            19 -> {
                val tracker = receiver as ExternalPlaybackTracker
                tracker.sourceRepository.resolve((argument as SourceEntry).key, extra as SourceOptions)
            }
            20 -> {
                val tracker = receiver as ExternalPlaybackTracker
                val session = argument as PlaybackSession
                var snapshot = extra as PlaybackSnapshot
                // Fetches the session's duration. Only a positive value replaces the snapshot's
                // duration, and position and completion are kept.
                val duration = tracker.fetchDuration(session)
                if (duration > 0L) {
                    Log.d("ExtPlaybackTracker", "Backfilled missing duration: " + duration + "ms")
                    snapshot = PlaybackSnapshot(snapshot.position, duration, snapshot.completed)
                }
                // The snapshot is reported either way, with its original duration when no positive
                // one was fetched.
                tracker.report(session, snapshot)
                Unit
            }
            21 -> {
                val items = (receiver as FeaturedRow).items
                // With zero or one item there is nothing to rotate to, so the loop never starts.
                if (items.size <= 1) {
                    return Unit
                }
                // Advance to the next featured item every 10 s after an initial wait, unless paused
                delay(20000L)
                // The loop never ends on its own. It stops only when the coroutine is cancelled
                // during a delay.
                while (true) {
                    delay(10000L)
                    if (!((argument as e1.l1_2).value as Boolean)) {
                        val selectedIndex = extra as e1.t1_2
                        // Wraps around with modulo. For example, with 3 items index 2 becomes (2 +
                        // 1) % 3 = 0.
                        selectedIndex.i((selectedIndex.intValue + 1) % items.size)
                    }
                }
            }
            // Returns a Result instead of throwing, and runs OkHttp's blocking execute and file
            // writes on the invoking coroutine's thread.
            22 -> downloadToFile()
            else -> {
                val repository = extra as AudiobookProgressRepository
                // Holding the repository mutex keeps this load from interleaving with other code
                // that takes the same lock.
                repository.mutex.withLock {
                    try {
                        if (repository.progressFile.exists()) {
                            val json = repository.progressFile.readText()
                            if (json.isNotBlank()) {
                                // TypeToken keeps the generic element type, so Gson builds
                                // AudiobookProgress objects rather than maps.
                                val type = object : TypeToken<List<AudiobookProgress>>() {}.type
                                // Gson returns null for JSON such as "null", and that case is
                                // treated as an empty list.
                                val saved: List<AudiobookProgress>? = repository.gson.fromJson(json, type)
                                repository.progress.value = (saved ?: emptyList()).sortedWith(Comparators(25))
                                // withLock is inline, so this returns from invoke with Unit, and
                                // the lock is still released on the way out.
                                return Unit
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("AudiobookProgressRepo", "Failed to load audiobook progress: " + e.message, e)
                    }
                    // Reached for a missing file, blank contents or any read or parse error, and
                    // each of these resets progress to empty.
                    repository.progress.value = emptyList()
                }
                Unit
            }
        }
    }

    /**
     * Downloads the item's URL into the target file and returns the file wrapped in Result. Every
     * failure, including HTTP errors, becomes a failed Result.
     */
    private fun downloadToFile(): Result<File> {
        val manager = receiver as DownloadManager
        val downloader = manager.downloader
        val url = (argument as DownloadItem).url
        val targetFile = extra as File
        val updateProgress = ProgressCallbacks(manager, 24)

        return runCatching {
            // Creates missing parent directories and removes any earlier file, so the download
            // starts from an empty file.
            targetFile.parentFile?.mkdirs()
            if (targetFile.exists()) targetFile.delete()

            val httpRequest = Request.Builder()
                .url(url)
                .build()

            // use closes the response, and with it the body, even when an error is thrown inside.
            downloader.client.newCall(httpRequest).execute().use { response ->
                if (!response.isSuccessful) {
                    // error throws IllegalStateException, which runCatching turns into the failed
                    // Result.
                    error("Download failed: HTTP ${response.code}")
                }
                val body = response.body ?: error("Empty download body")
                // contentLength is -1 when the server sends no length, and that becomes null so
                // progress can report an unknown total.
                val totalSize = body.contentLength().takeIf { it > 0L }

                body.byteStream().use { stream ->
                    targetFile.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var writtenSize = 0L
                        while (true) {
                            // read returns -1 at end of stream, which ends the loop.
                            val readSize = stream.read(buffer)
                            if (readSize <= 0) {
                                break
                            }
                            output.write(buffer, 0, readSize)
                            writtenSize += readSize
                            // Reports the running byte count after every chunk of up to 8 KiB. For
                            // example, a 20,000-byte body read in full chunks reports 8192, 16384
                            // and then 20000, each with the total.
                            updateProgress.invoke(writtenSize, totalSize)
                        }
                        output.flush()
                    }
                }
            }
            // Reached only after the whole body was copied and flushed, so a success carries the
            // finished file.
            targetFile
        }
    }
}
