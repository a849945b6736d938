/*
 * Keeps the library screen's state in one LibraryUiState flow and rebuilds its derived parts
 * whenever an input changes. Those inputs are repository entries enriched with metadata, tracker
 * list tabs, watched ids and the cloud library. buildFilteredState turns entries into visible
 * items, filter options and type tabs. buildCloudGroups does the same for cloud folders. Trakt
 * personal-list edits run through runListAction, which permits one action at a time. Cloud files
 * are resolved before being played or handed to the screen, and every transient message goes
 * through showMessage, which clears it after a fixed delay.
 */
package app.library

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.cloud.progress.CloudType
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.LaunchInfo
import app.home.toTrackingProvider
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library2.enrich
import app.library3.LibraryDetailViewModel
import app.trakt.ProgressRepository
import app.trakt.TraktLibrarySync
import autonext.EpisodeInfo
import autonext.PlaybackController
import com.teltavan.tv.R
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.TraktListPrivacy
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.ProviderRegistry

/**
 * The view model for the library screen. State changes use update or compare-and-set on
 * mutableUiState, so concurrent collectors never lose each other's fields.
 */
class LibraryViewModel(
    private val libraryRepository: LibraryEntryOps,
    private val cloudLibraryRepository: CloudProgressRepository,
    private val cloudPlaybackSessionStore: AllBellebexProvider,
    private val externalPlaybackTracker: PlaybackController,
    private val playerSettingsDataStore: PlayerSettingsStore,
    private val metaRepository: SearchFlows,
    private val bellebexSettingsDataStore: BellebexSettingsStore,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    private val libraryPreferences: LibraryPreferences,
    private val authManager: AuthManager,
    private val trackingProviderRegistry: ProviderRegistry,
    private val watchProgressRepository: WatchProgressOps,
    private val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    private val posterOptions: LibraryDetailViewModel,
    private val context: Context
) : ViewModel() {
    /**
     * The single source of screen state. Every collector in init copies its own field and then
     * runs a builder, so derived fields such as visibleItems are recomputed from the full state on
     * each change.
     */
    internal val mutableUiState = MutableStateFlow(LibraryUiState())
    val uiState: StateFlow<LibraryUiState> = mutableUiState.asStateFlow()
    /**
     * Holds the keys last emitted by observeProgressKeys; it is replaced whole on every emission,
     * never merged.
     */
    private val mutableSelectedKeys = MutableStateFlow<Set<String>>(emptySet())
    val selectedKeys: StateFlow<Set<String>> = mutableSelectedKeys.asStateFlow()
    private val watchedSeriesFlow: StateFlow<Set<String>> = watchedSeriesStateHolder.watchedFlow
    /** The poster options (details, lists, watched) that a card's long press opens on the library screen. */
    val entryActions: LibraryDetailViewModel get() = posterOptions
    /** The ids of watched titles (movies and series), which the library's cards mark. */
    val cardProgress: StateFlow<Set<String>> = mutableUiState.map { it.watchedMovieIds + it.watchedSeriesIds }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    /** The watched keys (selectedKeys, as the first commit's StateSetCollector mode 0 fills them), which their cards show. */
    val cardBadges: StateFlow<Set<String>> get() = selectedKeys
    /**
     * Holds the timer that clears the current message; it is cancelled and replaced each time a
     * new message is set, so an older timer cannot clear a newer message early.
     */
    private var loadJob: Job? = null
    /**
     * Keeps the refresh launched most recently by refreshAuthState.
     */
    private var refreshJob: Job? = null

    /**
     * Each source flow copies its field and then rebuilds the derived state, so visible items
     * always reflect the latest value. List tabs also pick the list a tracker's library shows.
     */
    init {
        // Runs the poster options' work in this view model's scope, so it stops when the view
        // model is cleared.
        posterOptions.start(viewModelScope)
        viewModelScope.launch {
            // The source mode decides whether entries are scoped to a tracker list
            // (toTrackingProvider non-null), so a mode change needs a full rebuild.
            libraryRepository.sourceMode.collect { mode ->
                mutableUiState.update { buildFilteredState(it.copy(sourceMode = mode)) }
            }
        }
        // transformLatest cancels an enrichment still running when newer entries arrive, so a
        // slow, stale enrich can never overwrite a newer list.
        val entriesFlow = libraryRepository.entries.transformLatest { entries ->
            emit(metaRepository.enrich(entries))
        }
        viewModelScope.launch {
            entriesFlow.collect { entries ->
                mutableUiState.update { buildFilteredState(it.copy(allItems = entries)) }
            }
        }
        viewModelScope.launch {
            // Cloud state feeds only buildCloudGroups; the library entry filters do not depend on
            // it.
            cloudLibraryRepository.state.collect { library ->
                mutableUiState.update { buildCloudGroups(it.copy(cloudLibrary = library)) }
            }
        }
        viewModelScope.launch {
            libraryRepository.listTabs.collect { tabs ->
                // As the first commit's LibraryStateUpdater keeps it: the list shown stays while it is among the
                // tabs, else the first (a tracker's watchlist), whose titles a tracker's library then shows.
                mutableUiState.update { state ->
                    val listKey = state.selectedListKey?.takeIf { key -> tabs.any { it.key == key } } ?: tabs.firstOrNull()?.key
                    // The list manager's selection likewise stays while it stands, else the first personal list.
                    val manageKey = state.manageSelectedListKey?.takeIf { key -> tabs.any { it.key == key } }
                        ?: tabs.firstOrNull { it.type == LibraryListTab.Type.PERSONAL }?.key
                    // Both selections are stored together with the tabs in one update, so the
                    // filter never sees tabs and a stale key at once.
                    buildFilteredState(state.copy(listTabs = tabs, selectedListKey = listKey, manageSelectedListKey = manageKey))
                }
            }
        }
        viewModelScope.launch {
            // These ids are the set the watched filter checks for every entry whose type is not
            // movie.
            watchedSeriesFlow.collect { ids ->
                mutableUiState.update { buildFilteredState(it.copy(watchedSeriesIds = ids)) }
            }
        }
        // As the first commit's StateSetCollector mode 0: the watched items' ids are both the watched keys and the
        // watched movies the filter reads (read as the first commit's browse DetailViewModel reads them).
        viewModelScope.launch {
            (watchProgressRepository as ProgressRepository).observeProgressKeys().collect { keys ->
                mutableSelectedKeys.value = keys
                // The same keys fill watchedMovieIds, which the watched filter checks for movie
                // entries. The enclosing collect requires watchProgressRepository to be a
                // ProgressRepository, or the cast throws.
                mutableUiState.update { buildFilteredState(it.copy(watchedMovieIds = keys)) }
            }
        }
    }

    private val pendingIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var pendingJob: Job? = null

    private fun beginManaging(key: String) {
        while (true) {
            val current = mutableUiState.value
            val updated = current.copy(errorMessage = null, statusMessage = key)
            if (mutableUiState.compareAndSet(current, updated)) {
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    delay(MESSAGE_DURATION_MS)
                    mutableUiState.update { it.copy(statusMessage = null) }
                }
                return
            }
        }
    }

    /**
     * Returns the first match of YEAR_PATTERN anywhere in releaseInfo, e.g. "2019" from
     * "2019-2023". It returns null when releaseInfo is null or contains no match.
     */
    private fun getReleaseYear(entry: LibraryEntry): String? {
        val releaseInfo = entry.releaseInfo
        return if (releaseInfo != null) {
            YEAR_PATTERN.find(releaseInfo)?.value
        } else null
    }

    /**
     * Suspends until the settings store emits, then returns the player preference from that first
     * value only.
     */
    suspend fun loadFirstPlayerSetting() = playerSettingsDataStore.settingsFlow.first().playerPreference

    /**
     * Plays a resolved cloud file through the playback controller as episode fileIndex+1 of season
     * 1 of its folder. It returns whether playback started.
     */
    suspend fun playCloudItem(item: LaunchInfo, activity: Context): Boolean {
        val fileName = item.displayName ?: item.file.name

        // fileIndex is zero-based, so index 0 becomes episode 1. videoId joins the folder key
        // and file key with ":", the same form as resolvingCloudFileKey.
        val episodeInfo = EpisodeInfo(
            contentId = item.folder.key(),
            contentType = "cloud",
            name = item.folder.name,
            poster = null,
            backdrop = null,
            videoId = item.folder.key() + ":" + item.file.fileKey(),
            season = 1,
            episode = item.fileIndex + 1,
            episodeTitle = fileName
        )

        // Any exception thrown by play counts as a failure, the same as play returning false.
        val playbackHandle = runCatching {
            this.externalPlaybackTracker.play(
                meta = episodeInfo,
                streamUrl = item.streamUrl,
                title = fileName,
                activity = activity
            )
        }.getOrDefault(false)
        // The failure message is shown here, so callers only need the returned flag.
        if (!playbackHandle) showMessage(context.getString(R.string.cloud_library_play_failed))
        return playbackHandle
    }

    /**
     * Does nothing once the cloud library is loaded. Before that, each call launches a new
     * refresh.
     */
    fun refreshAuthState() {
        if (mutableUiState.value.cloudLibrary.isLoaded) {
            return
        }
        refreshJob = viewModelScope.launch { cloudLibraryRepository.refresh() }
    }

    /**
     * Moves the selected personal list one place up (direction true) or down among personal tabs
     * only. Example: [A, B, C] with B selected and moving up gives [B, A, C]. It stops when a list
     * action is pending, nothing is selected, the selection is not personal, or the move would
     * leave the list bounds.
     */
    fun moveTab(direction: Boolean) {
        val current = mutableUiState.value
        if (current.pendingOperation) return

        val personalTabs = current.listTabs.filter { it.type == LibraryListTab.Type.PERSONAL }
        val selectedKey = current.manageSelectedListKey ?: return
        
        val currentIndex = personalTabs.indexOfFirst { it.key == selectedKey }
        if (currentIndex < 0) return

        val targetIndex = if (direction) currentIndex - 1 else currentIndex + 1
        if (targetIndex !in personalTabs.indices) return

        val reordered = personalTabs.toMutableList().apply {
            val item = removeAt(currentIndex)
            add(targetIndex, item)
        }

        // Use traktListId if available, else the key without its "personal:" prefix
        val syncKeys = reordered.map { tab ->
            tab.traktListId?.toString() ?: tab.key.removePrefix("personal:")
        }

        // Only the new order is sent to the repository; listTabs here changes only if the
        // repository's listTabs flow emits it.
        viewModelScope.launch { libraryRepository.reorderPersonalLists(syncKeys) }
    }

    /** The Trakt list manager (the library's "manage lists"): open, select, move, close. */
    fun onOpenManageLists() = mutableUiState.update { it.copy(showManageDialog = true) }
    /**
     * Selects which personal list the manager's move, edit and delete actions apply to.
     */
    fun onSelectManageList(key: String) = mutableUiState.update { it.copy(manageSelectedListKey = key) }
    fun onMoveSelectedListUp() = moveTab(true)
    fun onMoveSelectedListDown() = moveTab(false)
    /**
     * Closing the manager also discards any open editor.
     */
    fun onCloseManageLists() = mutableUiState.update { it.copy(showManageDialog = false, listEditorState = null) }

    /** The list editor: a new list, or the selected one (Trakt does not tell its privacy: private until picked). */
    fun onStartCreateList() = mutableUiState.update {
        // Starts a create editor with no list id, empty name and description, and private privacy.
        it.copy(listEditorState = LibraryListEditorState(ListEditMode.CREATE, null, "", "", TraktListPrivacy.PRIVATE))
    }
    /**
     * Opens the editor on the selected personal list, deriving the list id the same way as
     * moveTab. It does nothing when no personal list is selected.
     */
    fun onStartEditList() {
        val tab = getSelectedPersonalTab() ?: return
        val listId = tab.traktListId?.toString() ?: tab.key.removePrefix("personal:")
        mutableUiState.update {
            it.copy(listEditorState = LibraryListEditorState(ListEditMode.EDIT, listId, tab.title, tab.description.orEmpty(), TraktListPrivacy.PRIVATE))
        }
    }
    fun onUpdateEditorName(name: String) = updateEditor { it.copy(name = name) }
    fun onUpdateEditorDescription(description: String) = updateEditor { it.copy(description = description) }
    fun onUpdateEditorPrivacy(privacy: TraktListPrivacy) = updateEditor { it.copy(privacy = privacy) }
    /**
     * Closes the editor by having updateEditor store null.
     */
    fun onCancelEditor() = updateEditor { null }

    /**
     * The change applies only while an editor is open; with none open, every edit is dropped.
     */
    private fun updateEditor(change: (LibraryListEditorState) -> LibraryListEditorState?) =
        mutableUiState.update { state -> state.copy(listEditorState = state.listEditorState?.let(change)) }

    /** Saves the editor's list on Trakt; the editor closes only once it is saved. A blank name saves nothing. */
    fun onSubmitEditor() {
        // Requires libraryRepository to be a TraktLibrarySync; a create sends a blank description
        // as null, while an update sends the trimmed text.
        val editor = mutableUiState.value.listEditorState ?: return
        val name = editor.name.trim()
        if (name.isEmpty()) return
        runListAction(R.string.library_error_save_list_failed) {
            val lists = libraryRepository as TraktLibrarySync
            if (editor.mode == ListEditMode.CREATE) {
                lists.createList(name, editor.description.trim().ifBlank { null }, editor.privacy)
            } else {
                // A missing list id raises an exception with the invalid-list text, which
                // runListAction shows as the message.
                lists.updateList(checkNotNull(editor.listId) { context.getString(R.string.library_error_invalid_list) }, name, editor.description.trim(), editor.privacy)
            }
            // Reached only when the create or update returns without throwing, so on failure the
            // editor stays open with its input.
            mutableUiState.update { it.copy(listEditorState = null) }
            showMessage(context.getString(if (editor.mode == ListEditMode.CREATE) R.string.library_list_created else R.string.library_list_updated))
        }
    }

    /** Deletes the selected personal list on Trakt. */
    fun onDeleteSelectedList() {
        // Needs a selected personal list. Deletion runs through runListAction, so it is refused
        // while another list action is pending.
        val tab = getSelectedPersonalTab() ?: return
        runListAction(R.string.library_error_delete_list_failed) {
            (libraryRepository as TraktLibrarySync).deleteList(tab.traktListId?.toString() ?: tab.key)
            showMessage(context.getString(R.string.library_list_deleted))
        }
    }

    // One list action at a time (pendingOperation); a failure says why.
    private fun runListAction(failure: Int, action: suspend () -> Unit) {
        // pendingOperation also blocks moveTab, so a reorder cannot overlap a create, update or
        // delete.
        if (mutableUiState.value.pendingOperation) return
        mutableUiState.update { it.copy(pendingOperation = true) }
        viewModelScope.launch {
            try {
                action()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends normally instead of showing a
                // failure message.
                if (e is kotlinx.coroutines.CancellationException) throw e
                showMessage(e.message ?: context.getString(failure))
            } finally {
                // Clears the flag on success, failure or cancellation, so a failed action never
                // leaves list actions locked.
                mutableUiState.update { it.copy(pendingOperation = false) }
            }
        }
    }

    /**
     * Resolves and plays one file at a time, with resolvingCloudFileKey marking the file in
     * progress. onResolved gets true only if resolution returned launch info and playback started.
     * A null resolution reports false without a message.
     */
    fun resolveCloudItem(item: CloudFolder, file: CloudFile, onResolved: (Boolean) -> Unit) {
        val fileKey = item.key() + ":" + file.fileKey()
        if (mutableUiState.value.resolvingCloudFileKey != null) return

        viewModelScope.launch {
            mutableUiState.update { it.copy(resolvingCloudFileKey = fileKey) }
            val launchInfo = cloudLibraryRepository.resolve(item, file)
            mutableUiState.update { it.copy(resolvingCloudFileKey = null) }
            onResolved(launchInfo != null && playCloudItem(launchInfo, context))
        }
    }

    /** As resolveCloudItem, but the resolved file goes to [onLaunch] (the screen's opener), which picks the player. */
    fun openCloudItem(item: CloudFolder, file: CloudFile, onLaunch: (LaunchInfo) -> Unit) {
        // Same one-at-a-time guard as resolveCloudItem. Here a null resolution shows the
        // play-failed message, because no player call follows.
        if (mutableUiState.value.resolvingCloudFileKey != null) return
        viewModelScope.launch {
            mutableUiState.update { it.copy(resolvingCloudFileKey = item.key() + ":" + file.fileKey()) }
            val launchInfo = cloudLibraryRepository.resolve(item, file)
            mutableUiState.update { it.copy(resolvingCloudFileKey = null) }
            if (launchInfo != null) onLaunch(launchInfo) else showMessage(context.getString(R.string.cloud_library_play_failed))
        }
    }

    /**
     * Returns null when nothing is selected or the selected key belongs to a tab that is not
     * personal.
     */
    fun getSelectedPersonalTab(): LibraryListTab? {
        val current = mutableUiState.value
        val selectedKey = current.manageSelectedListKey ?: return null
        return current.listTabs.find { it.key == selectedKey && it.type == LibraryListTab.Type.PERSONAL }
    }

    /**
     * Sets the same text as both error and status, and retries the compare-and-set until no
     * concurrent update slipped in between. It then restarts the timer, so with messages at 0s and
     * 2s the second stays until 5s.
     */
    fun showMessage(message: String) {
        while (true) {
            val current = mutableUiState.value
            val updated = current.copy(errorMessage = message, statusMessage = message)
            if (mutableUiState.compareAndSet(current, updated)) {
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    delay(MESSAGE_DURATION_MS)
                    mutableUiState.update { it.copy(errorMessage = null, statusMessage = null) }
                }
                return
            }
        }
    }

    /**
     * Flattens every group's folders and derives provider and type options plus visible folders.
     * Providers are grouped by id and name together, so one id shown under two names gives two
     * options.
     */
    internal fun buildCloudGroups(state: LibraryUiState): LibraryUiState = state.cloudLibrary.groups.flatMap { g -> g.folders }
        .let { allItems ->
            val availableProviders = allItems.groupBy { 
                Pair(it.providerId, it.providerName)
            }.map { (k, v) -> FilterOption(k.first, k.second, v.size) }
                .sortedWith(compareBy { it.key })
            
            val baseFiltered = state.selectedCloudProviderId?.let { id -> allItems.filter { it.providerId == id } } ?: allItems
            // Types are counted after the provider filter. Example: P1 torrent, P1 usenet, P2
            // torrent, with P1 selected, gives Torrent (1) and Usenet (1).
            val availableTypes = baseFiltered.groupBy { it.type }
                .map { (type, item) ->
                    FilterOption(type.name, when (type) {
                        CloudType.Torrent -> context.getString(R.string.cloud_library_type_torrents)
                        CloudType.Usenet -> context.getString(R.string.cloud_library_type_usenet)
                        CloudType.WebDownload -> context.getString(R.string.cloud_library_type_web)
                    }, item.size)
                }.sortedWith(compareBy { it.key })
                
            val typeFiltered = state.selectedCloudType?.let { type -> baseFiltered.filter { it.type == type } } ?: baseFiltered
            val query = state.cloudSearchQuery.trim()
            // A folder matches when its name or any of its file names contains the trimmed query,
            // ignoring case; a blank query keeps all.
            val fullyFiltered = if (query.isNotEmpty()) {
                typeFiltered.filter { group ->
                    group.name.contains(query, ignoreCase = true) || 
                    group.files.any { it.name.contains(query, ignoreCase = true) }
                }
            } else typeFiltered
            
            // A provider or type selection is kept only while it is still among the offered
            // options.
            state.copy(
                availableCloudProviders = availableProviders,
                availableCloudTypes = availableTypes,
                selectedCloudProviderId = state.selectedCloudProviderId?.takeIf { id -> availableProviders.any { it.key == id } },
                selectedCloudType = state.selectedCloudType?.takeIf { type -> availableTypes.any { it.key == type.name } },
                visibleCloudItems = fullyFiltered
            )
        }

    /**
     * Applies, in order, list scoping, type tab, genre, year and watched filters, then sorting. It
     * also derives the genre, year and type-tab options from partly filtered sets.
     */
    internal fun buildFilteredState(state: LibraryUiState): LibraryUiState {
        val persistenceKey = state.sourceMode.toTrackingProvider()
        // When the source mode maps to a tracking provider, only entries whose listKeys contain
        // the selected list key are kept.
        val scopedItems = if (persistenceKey != null) {
            val listKey = state.selectedListKey ?: ""
            state.allItems.filter { listKey in it.listKeys }
        } else state.allItems

        // The type key is mediaCategory, else type, trimmed, with blank becoming "unknown", then
        // lowercased. Example: " Movie " becomes "movie". No tab, or "__all__", keeps every scoped
        // entry.
        val typeFiltered = (state.selectedTypeTab?.key)?.let { typeKey ->
            if (typeKey == "__all__") scopedItems
            else scopedItems.filter { (it.mediaCategory ?: it.type).trim().ifBlank { "unknown" }.lowercase() == typeKey }
        } ?: scopedItems

        val genreFiltered = state.selectedGenre?.let { genre ->
            typeFiltered.filter { entry -> entry.genres.any { it.equals(genre, ignoreCase = true) } }
        } ?: typeFiltered
        val typeAndYearFiltered = state.selectedYear?.let { year ->
            genreFiltered.filter { getReleaseYear(it) == year }
        } ?: genreFiltered

        // Entries whose type is movie, ignoring case, are checked against watchedMovieIds; every
        // other type is checked against watchedSeriesIds.
        val watchFiltered = when (state.selectedWatchedFilter) {
            LibraryWatchedFilter.ALL -> typeAndYearFiltered
            LibraryWatchedFilter.WATCHED -> typeAndYearFiltered.filter { entry ->
                if (entry.type.equals("movie", ignoreCase = true)) entry.id in state.watchedMovieIds
                else entry.id in state.watchedSeriesIds
            }
            LibraryWatchedFilter.UNWATCHED -> typeAndYearFiltered.filter { entry ->
                if (entry.type.equals("movie", ignoreCase = true)) entry.id !in state.watchedMovieIds
                else entry.id !in state.watchedSeriesIds
            }
        }

        // Genres come from type-filtered entries with the year filter but not the genre filter, so
        // choosing a genre still lists the others. Counts group the trimmed text case-sensitively,
        // highest count first, then by name.
        val genreOptions = typeFiltered.asSequence()
            .filter { state.selectedYear == null || getReleaseYear(it) == state.selectedYear }
            .flatMap { it.genres.asSequence() }
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .groupingBy { it }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .map { FilterOption(it.key, it.key, it.value) }

        // Years apply the genre filter but not the year filter, newest first; four-digit strings
        // sort the same as numbers.
        val yearOptions = typeFiltered.asSequence()
            .filter { entry -> state.selectedGenre == null || entry.genres.any { it.equals(state.selectedGenre, ignoreCase = true) } }
            .mapNotNull { getReleaseYear(it) }
            .groupingBy { it }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.key })
            .map { FilterOption(it.key, it.key, it.value) }

        // Tab labels come from every scoped entry; counts only from those matching the genre and year filters
        val categoryItems = scopedItems.filter { entry ->
            (state.selectedGenre == null || entry.genres.any { it.equals(state.selectedGenre, ignoreCase = true) }) &&
                (state.selectedYear == null || getReleaseYear(entry) == state.selectedYear)
        }
        // Insertion-ordered map of first-seen key to label. Example: "tv_show" becomes "Tv Show";
        // a key made only of separators falls back to the unknown-type string.
        val categoryLabels = LinkedHashMap<String, String>()
        for (entry in scopedItems) {
            val key = (entry.mediaCategory ?: entry.type).trim().ifBlank { "unknown" }.lowercase()
            if (key !in categoryLabels) {
                categoryLabels[key] = key.replace('_', ' ').replace('-', ' ').split(' ')
                    .filter { it.isNotBlank() }
                    .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
                    .ifBlank { context.getString(R.string.type_unknown) }
            }
        }
        // A key can have a label but no entries after the genre and year filters, and then shows a
        // count of 0.
        val categoryCounts = categoryItems
            .groupingBy { (it.mediaCategory ?: it.type).trim().ifBlank { "unknown" }.lowercase() }
            .eachCount()
        // Keys in this list come first in this order, and all others follow alphabetically.
        // Example: anime, book, movie sorts as movie, anime, book.
        val preferredOrder = listOf("movie", "series", "tv", "show", "anime")
        // The "All" count is the number of entries passing the genre and year filters, before the
        // type and watched filters.
        val categoryTabs = listOf(LibraryTypeTab("__all__", "${context.getString(R.string.library_type_all)} (${categoryItems.size})")) +
            categoryLabels.keys
                .sortedWith(compareBy<String> { key -> preferredOrder.indexOf(key).let { if (it < 0) preferredOrder.size else it } }.thenBy { it })
                .map { key -> LibraryTypeTab(key, "${categoryLabels[key]} (${categoryCounts[key] ?: 0})") }

        // DEFAULT sorts tracker lists newest createdAt first, with name breaking ties; otherwise
        // it keeps the repository's order.
        val sortedItems = when (state.selectedSortOption) {
            LibrarySortOption.DEFAULT -> {
                if (persistenceKey != null) {
                    watchFiltered.sortedWith(
                        compareByDescending<LibraryEntry> { it.createdAt }
                            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                } else watchFiltered
            }
            LibrarySortOption.NAME_ASC -> watchFiltered.sortedWith(
                compareBy<LibraryEntry, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
                    .thenByDescending { it.imdbRating }
                    .thenByDescending { it.runtimeMinutes })
            LibrarySortOption.RATING_DESC -> watchFiltered.sortedWith(
                compareByDescending<LibraryEntry> { it.imdbRating }
                    .thenByDescending { it.runtimeMinutes }
                    .thenBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            // Compares the whole releaseInfo text, not the year getReleaseYear extracts.
            LibrarySortOption.RELEASE_YEAR_DESC -> watchFiltered.sortedWith(
                compareByDescending<LibraryEntry> { it.releaseInfo }
                    .thenByDescending { it.imdbRating })
            LibrarySortOption.RUNTIME_DESC -> watchFiltered.sortedWith(
                compareByDescending<LibraryEntry> { it.runtimeMinutes })
        }

        // A genre or year selection survives only if it is still offered; genre matching ignores
        // case, year matching is exact.
        return state.copy(
            visibleItems = sortedItems,
            availableTypeTabs = categoryTabs,
            availableGenres = genreOptions,
            availableYears = yearOptions,
            selectedGenre = state.selectedGenre?.takeIf { genre -> genreOptions.any { it.key.equals(genre, ignoreCase = true) } },
            selectedYear = state.selectedYear?.takeIf { year -> yearOptions.any { it.key == year } }
        )
    }

    private companion object {
        /**
         * How long a message stays visible, in milliseconds (3 seconds).
         */
        const val MESSAGE_DURATION_MS = 3000L
        // The first year of a release, e.g. 2019 of "2019-2023".
        val YEAR_PATTERN = Regex("(19|20)\\d{2}")
    }
}
