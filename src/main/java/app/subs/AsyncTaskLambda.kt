/*
 * Private suspend helpers, each doing one background step for a screen. Some fan work out in
 * parallel and merge the results, some move blocking fetches onto the IO dispatcher, and most
 * write their outcome into view-model state. The helpers share no state with each other; each one
 * reads and writes only the holders it is passed. State writes use `update`, so each change is
 * applied to the latest value even when other writers run at the same time. Several wrap their
 * work in runCatching, so a failure becomes an error field, a message or no change instead of an
 * exception leaving the coroutine.
 */
package app.subs

import app.collections.CollectionRequest
import app.home.HomeViewModel
import app.library.LibraryListEditorState
import app.library.LibraryViewModel
import app.library.ListEditMode
import app.player.PlayerViewModel2
import app.player.StreamResolver
import app.state.MutableLongValue
import app.state.MutableValue
import app.state.ObservableValue
import app.state2.ComponentHolder
import app.library3.LibraryDetailViewModel
import app.library3.LibraryMappers
import app.library3.PosterOptionsState
import app.shelves.ShelfLoader
import app.audiobook.AudiobookRow
import app.shelves.AudiobookScraper
import app.util2.AppUtils
import app.markdown.CompanyListHelper
import keyscroll.KeyScrollHandler
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

private suspend fun buildSearchResults(
    scope: CoroutineScope,
    request: CollectionRequest,
    session: CachedSource
): List<Any?> {
    val baseQueries = AppUtils.buildSearchQueries(request)
    // Both collections are synchronized because every query's coroutine receives them and may
    // touch them at the same time; the set also keeps insertion order.
    val fetched = Collections.synchronizedSet(LinkedHashSet<Any?>())
    val results = Collections.synchronizedList(ArrayList<Any?>())

    // awaitAll suspends until every query's coroutine has finished, and rethrows the first failure
    // if any query throws.
    baseQueries.map { query ->
        scope.async {
            fetchContinuation(session, query, request, fetched, results)
        }
    }.awaitAll()
    // toList copies the contents into a plain list that is separate from the synchronized wrapper.
    return results.toList()
}

private suspend fun fetchStreamsForQuery(
    holder: ComponentHolder,
    callback: String,
    baseUrl: String,
    width: Int?,
    height: Int?,
    sourceUrl: String,
    size: Long?
): Any? {
    // The error holder is read before switching dispatchers, so the IO block gets the value that
    // was current at call time.
    val err = holder.error
    return withContext(Dispatchers.IO) {
        fetchInBackground(baseUrl, width, height, callback, sourceUrl, size, err)
    }
}

private suspend fun watchPreviewMembership(
    vm: HomeViewModel,
    preview: MetaPreview,
    key: String
) {
    // first() takes only the current membership emission instead of observing it. Any failure is
    // swallowed, which leaves screen state unchanged.
    runCatching {
        val source = vm.libraryRepository
            .observeItemMembership(preview.id, preview.apiType)
            .first()
        // If the stored value already equals the fresh one, the same state is returned, so no new
        // copy is produced.
        vm.screenState.update { state ->
            if (state.watchedMap[key] == source) state
            else state.copy(watchedMap = state.watchedMap + (key to source))
        }
    }
}

private suspend fun delayAndUpdateFlags(
    currentValue: MutableValue<String?>,
    lastChangedAt: MutableLongValue,
    previous: MutableValue<String?>,
    flag: MutableValue<Boolean>,
    delayTimer: MutableLongValue,
    query: ObservableValue<String?>
) {
    // A null query exits before any holder is read or written, so the flag and previous value stay
    // as they were.
    if (query.value == null) return
    val current = currentValue.value
    val now = System.currentTimeMillis()
    // Example: lastChangedAt 1000 and now 1200 give elapsed 200, which is inside the window. An
    // elapsed value of 0 or below never raises the flag.
    val elapsed = now - lastChangedAt.value
    // The same value seen again within 300 ms raises the flag until the delay has passed.
    if (elapsed > 0 && elapsed <= 300 && previous.value == current) {
        flag.value = true
    }
    // Previous is overwritten on every call, so the next call compares against this value.
    previous.value = current
    delay(delayTimer.value)
    // The flag is cleared after the delay whether or not it was raised; if the coroutine is
    // cancelled during the delay, this line does not run.
    flag.value = false
}

private suspend fun saveLibraryList(
    vm: LibraryViewModel,
    editor: LibraryListEditorState,
    name: String
) {
    // The old editor error is cleared and loading is shown before the repository is called.
    vm.mutableUiState.update { it.copy(listEditorError = null, isLoading = true) }
    runCatching {
        when (editor.mode) {
            ListEditMode.CREATE -> {
                vm.libraryRepository.createList(
                    name = name,
                    description = editor.description.trim().ifBlank { null },
                    privacy = editor.privacy
                )
                vm.showMessage(vm.appContext.getString(R.string.library_list_created))
            }
            ListEditMode.EDIT -> {
                // A missing listId throws IllegalStateException with this message. runCatching
                // catches it, and the failure branch shows it.
                val listId = checkNotNull(editor.listId) {
                    vm.appContext.getString(R.string.library_error_invalid_list)
                }
                vm.libraryRepository.updateList(
                    listId = listId,
                    name = name,
                    description = editor.description.trim().ifBlank { null },
                    privacy = editor.privacy
                )
                vm.showMessage(vm.appContext.getString(R.string.library_list_updated))
            }
        }
    }.onSuccess {
        // Only a successful save closes the editor, by setting listEditor to null.
        vm.mutableUiState.update { it.copy(listEditor = null, isLoading = false) }
    }.onFailure { error ->
        vm.mutableUiState.update { it.copy(isLoading = false) }
        vm.showError(error.message ?: vm.appContext.getString(R.string.library_error_save_list_failed))
    }
}

private suspend fun collectPlayerStreams(
    names: ArrayList<String>,
    player: PlayerViewModel2
) {
    val toProcess = ArrayList<Stream>()
    for (name in names) {
        val matches = player.playerStateFlow.value.streams.filter { it.addonName == name }
        // A name with no matching streams is marked visible right away, since there is nothing to
        // process for it.
        if (matches.isEmpty()) player.visibleTrackIds = player.visibleTrackIds + name
        toProcess.addAll(matches)
    }
    if (toProcess.isEmpty()) {
        // If no name matched anything, every name is marked visible and no processing runs.
        player.visibleTrackIds = player.visibleTrackIds + names.toSet()
        return
    }
    // Example: 12 streams give chunks of 5, 5 and 2. Each chunk is processed on the Default
    // dispatcher and merged into state before the next chunk starts, so results appear chunk by
    // chunk.
    toProcess.chunked(5).forEach { group ->
        val processed = withContext(Dispatchers.Default) {
            player.addonStreamProcessor.process(
                listOf(AddonStreams("", null, group))
            )
        }
        // If the processor returns no entries, the chunk's own streams are used as they are.
        val resolvedStreams = processed.firstOrNull()?.streams ?: group
        // Streams are matched by StreamResolver.key; a stream with no resolved counterpart is kept
        // unchanged.
        val resolvedById = resolvedStreams.associateBy { StreamResolver.key(it) }
        player.playerStateFlow.update { state ->
            val updated = state.streams.map { stream ->
                resolvedById[StreamResolver.key(stream)] ?: stream
            }
            state.copy(
                streams = updated,
                visibleStreams = StreamResolver.reconcile(state.visibleStreams, updated)
            )
        }
        val groupedNames = group.map { it.addonName }.toSet()
        // The chunk's addon names are marked visible only after its streams have been merged.
        player.visibleTrackIds = player.visibleTrackIds + groupedNames
    }
}

private suspend fun scheduleStopScroll(
    firstRef: AtomicReference<Any?>,
    counter: AtomicInteger,
    secondRef: AtomicReference<Any?>,
    thirdRef: AtomicReference<Any?>,
    firstCallback: (Any?) -> Unit,
    fourthRef: AtomicReference<Any?>,
    secondCallback: (Any?) -> Unit
) {
    // stopScroll runs only after 160 ms; if this coroutine is cancelled during the wait, it never
    // runs.
    delay(160)
    KeyScrollHandler.stopScroll(firstRef, counter, secondRef, thirdRef, firstCallback, fourthRef, secondCallback)
}

private suspend fun saveListPickerState(
    controller: LibraryDetailViewModel,
    preview: MetaPreview,
    options: PosterOptionsState
) {
    val progress = controller.toWatchProgress(preview)
    // A blank url is passed as null.
    val entry = LibraryMappers.toLibraryEntry(progress, url = options.url.ifBlank { null })
    // pendingEntry is set before the insert, so it holds the entry whether the insert succeeds or
    // fails.
    controller.pendingEntry = entry
    runCatching {
        controller.libraryRepository.insertForSnapshot(entry)
    }.onSuccess { snapshot ->
        controller.optionsState.update { r ->
            r.copy(
                libraryListTabs = CompanyListHelper.buildMembershipMap(r.libraryListTabs, snapshot.listMembership),
                isListPickerLoading = false,
                listPickerError = null
            )
        }
    }.onFailure { error ->
        android.util.Log.d("PosterOptionsCtrl", "Failed to load list picker for ${progress.id}: ${error.message}")
        // On failure, loading is cleared and the error message is shown, or a string resource is
        // used when the message is null.
        controller.optionsState.update { r ->
            r.copy(
                isListPickerLoading = false,
                listPickerError = error.message
                    ?: controller.appContext.getString(R.string.poster_options_error_load_lists_failed)
            )
        }
    }
}

private suspend fun loadAudiobookRows(
    scraper: AudiobookScraper,
    scope: CoroutineScope,
    list: ArrayList<AudiobookRow>
) {
    // The four shelves load at the same time. awaitAll keeps the order bestOf, trending, popular,
    // award, and shelves that return null are dropped.
    val rows = listOf(
        scope.async { ShelfLoader.load(scraper) { it.bestOf } },
        scope.async { ShelfLoader.load(scraper) { it.trending } },
        scope.async { ShelfLoader.load(scraper) { it.popular } },
        scope.async { ShelfLoader.load(scraper) { it.award } }
    ).awaitAll().filterNotNull()

    // Rows are appended to the caller's list without clearing it first.
    rows.forEach(list::add)
}
