/*
 * Runs many unrelated suspend actions through one callable object. A kind number picks the action
 * in invoke, and five untyped slots (owner, argument, extra, target, detail) carry its inputs,
 * which each action casts back to the types it expects. The secondary constructors fill those
 * slots for particular callers, some fixing the kind and others taking it as a parameter. Most
 * actions follow one pattern: set a busy flag in a view model's state flow, call a repository or
 * network client inside runCatching, then write results or an error message back and clear the
 * flag on both paths.
 */
package app.callbacks

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer
import com.teltavan.tv.R
import com.teltavan.tv.core.server.TmdbSourceMetadataInfo
import com.teltavan.tv.core.server.TmdbSourceMetadataRequest
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSourceType
import com.teltavan.tv.domain.model.TmdbSettings
import com.teltavan.tv.domain.model.WatchProgress
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudItem
import app.cloud.progress.CloudNotConnected
import app.cloud.progress.CloudPlayback
import app.cloud.progress.CloudPlaybackContext
import app.cloud.progress.CloudResolveFailed
import app.cloud.progress.NoPlayableCloudFiles
import app.cloud.progress.PlayableCloudStream
import app.ui4.CollectionServer
import app.state2.MediaLookup
import app.catalog.CollectionViewModel
import app.ui.detail2.DetailViewModel
import tmdb.TmdbArtwork
import tmdb.TmdbLookup
import tmdb.TmdbService
import java.util.concurrent.ConcurrentHashMap
import app.home.HomeViewModel
import app.home.InProgressItem
import app.home.mergeListMembership
import app.home.restoreListMembership
import tracking.LibraryTarget
import tracking.SyncProvider
import app.ui5.IptvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.util.localizedContext
import iptv.CheckProgress
import iptv.IptvCategory
import iptv.IptvContentType
import iptv.IptvPlaylist
import iptv.IptvStream
import trakt.artwork.TraktListOption
import app.library.LibraryViewModel
import app.iptv.reddit.XtreamClient
import app.player.PlayerViewModel
import app.player.applyStreamSettings
import app.player.createMediaSource
import kotlin.coroutines.Continuation

/**
 * The slot fields mean different things per kind, and nothing checks them ahead of time. A
 * constructor and the action it feeds must agree on which slot holds which value, or the cast
 * inside the action throws ClassCastException when invoke runs.
 */
class SuspendActionLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
    val extra: Any?,
    val target: Any?,
    val detail: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Here extra comes before argument in the parameter list, but each is stored under its own
     * name, so the action still reads argument as the string.
     */
    constructor(kind: Int, owner: Any?, extra: Any?, argument: String, completion: Continuation<*>?) :
        this(kind, owner, argument, extra, null, null)

    /**
     * Leaves owner empty. It suits actions that read only argument and extra, as the two backdrop
     * resolvers do.
     */
    constructor(kind: Int, argument: Any?, extra: Any?, completion: Continuation<*>?) :
        this(kind, null, argument, extra, null, null)

    /**
     * Puts the view model in extra rather than owner and the string in argument. This is the
     * layout searchTraktLists reads: query from argument, view model from extra.
     */
    constructor(viewModel: ViewModel, argument: String, completion: Continuation<*>?, kind: Int) :
        this(kind, null, argument, viewModel, null, null)

    /**
     * Fixes kind 8 and places meta in target, the view model in owner and the TMDB settings in
     * extra, which is the layout loadSeasons casts back.
     */
    constructor(
        meta: Meta,
        viewModel: DetailViewModel,
        argument: String,
        settings: TmdbSettings,
        completion: Continuation<*>?,
    ) : this(8, viewModel, argument, settings, meta, null)

    /**
     * Fixes kind 3 and spreads the three ints over owner, detail and extra. lookupById passes
     * owner, detail and extra in that order, so the lookup receives first, second and third in
     * their declared order.
     */
    constructor(
        lookup: MediaLookup,
        argument: String,
        first: Int?,
        second: Int?,
        third: Int?,
        completion: Continuation<*>?,
    ) : this(3, first, argument, third, lookup, second)

    /**
     * The same layout as the three-value constructor above, but it also fills owner and takes a
     * caller-chosen kind last.
     */
    constructor(owner: Any?, argument: Any?, extra: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, owner, argument, extra, null, null)

    /**
     * Fills every slot. rememberStream reads all five in this arrangement: target as the player,
     * owner as the stream, and argument, extra and detail as strings.
     */
    constructor(
        target: Any?,
        argument: String,
        extra: String,
        owner: Any?,
        detail: Any?,
        completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, owner, argument, extra, target, detail)

    /**
     * Fixes kind 17. The loading flag goes to argument, the items state to extra and the category
     * to detail, matching the casts in loadCategoryItems.
     */
    constructor(
        viewModel: IptvViewModel,
        category: IptvCategory,
        loading: MutableState<Boolean>,
        items: MutableState<*>,
        completion: Continuation<*>?,
    ) : this(17, viewModel, loading, items, null, category)

    /**
     * Fixes kind 19, putting the playlist in owner, the category id in argument, the content type
     * in extra and the view model in target.
     */
    constructor(
        viewModel: IptvViewModel,
        playlist: IptvPlaylist,
        contentType: IptvContentType,
        categoryId: String,
        completion: Continuation<*>?,
    ) : this(19, playlist, categoryId, contentType, viewModel, null)

    /**
     * Fixes kind 23. The onPlay callback sits in extra and is invoked only when resolution yields
     * a playable stream.
     */
    constructor(
        viewModel: LibraryViewModel,
        item: CloudItem,
        file: CloudFile,
        onPlay: (CloudPlayback) -> Unit,
        itemId: String,
        completion: Continuation<*>?,
    ) : this(23, item, itemId, onPlay, viewModel, file)

    /**
     * Fixes kind 27, putting season in detail and episode in extra, the arrangement
     * searchSubtitles reads.
     */
    constructor(
        player: PlayerViewModel,
        argument: String,
        season: Int?,
        episode: Int?,
        completion: Continuation<*>?,
    ) : this(27, player, argument, episode, null, season)

    /**
     * Fixes kind 29, which has no branch of its own in invoke and so reaches playStream through
     * else. Headers go to owner, the URL to argument, the ExoPlayer to extra and the player view
     * model to target.
     */
    constructor(
        player: PlayerViewModel,
        url: String,
        headers: Map<String, String>,
        exoPlayer: ExoPlayer,
        completion: Continuation<*>?,
    ) : this(29, headers, url, exoPlayer, player, null)

    /**
     * Uses the slot layout that fetchText reads: headers in owner, URL in argument, format in
     * extra, player in target and language in detail.
     */
    constructor(
        player: PlayerViewModel,
        url: String,
        headers: Map<String, String>,
        format: String,
        language: String,
        completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, headers, url, format, player, language)

    // Each kind is a separate action; the captured values live in the fields above.
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // No action uses the scope parameter. Any kind outside 0 to 28 falls to playStream.
        0 -> signIn()
        1 -> loadSourceMetadata()
        2 -> lookupByTitle()
        3 -> lookupById()
        4 -> refreshSourceMetadata()
        5 -> searchTraktLists()
        6 -> toggleLibrary()
        7 -> saveListMembership()
        8 -> loadSeasons()
        9 -> loadTrailer()
        10 -> revalidateWatchedEpisodes()
        11 -> loadExternalIds()
        12 -> loadArtwork()
        13 -> resolveInProgressBackdrop()
        14 -> resolveProgressBackdrop()
        15 -> loadPosterListPicker()
        16 -> savePosterListPicker()
        17 -> loadCategoryItems()
        18 -> checkStreams()
        19 -> loadStreams()
        20 -> requestFocus()
        21 -> deleteList()
        22 -> reorderLists()
        23 -> playCloudFile()
        24 -> scrollToSelection()
        25 -> fetchText()
        26 -> fetchResponse()
        27 -> searchSubtitles()
        28 -> rememberStream()
        else -> playStream()
    }

    /**
     * Reads the view model from owner and the two credentials from argument and extra. A sign-in
     * failure ends the action with its mapped error shown. If sign-in succeeds but pulling remote
     * data fails, the failure is only logged, so onSignedIn still runs before the loading flag
     * clears.
     */
    private suspend fun signIn(): Any {
        val viewModel = owner as AuthViewModel
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null) }
        val signInResult = viewModel.authRepository.signIn(argument as String, extra as String)
        val signInError = signInResult.exceptionOrNull()
        if (signInError != null) {
            viewModel.uiState.update {
                it.copy(isLoading = false, errorMessage = viewModel.errorMessageFor(signInError))
            }
            return Unit
        }
        val pullError = viewModel.pullRemoteData().exceptionOrNull()
        if (pullError != null) {
            Log.e("AccountViewModel", "signIn: pullRemoteData failed, continuing signed-in flow", pullError)
        }
        viewModel.onSignedIn()
        viewModel.uiState.update { it.copy(isLoading = false) }
        return Unit
    }

    /**
     * Each source type maps to one metadata call, with PERSON and DIRECTOR sharing the person
     * call. DISCOVER returns null straight out of the function from inside runCatching, and any
     * thrown error also yields null. A caller therefore gets the same null for a discover source
     * and for a failed fetch.
     */
    private suspend fun loadSourceMetadata(): TmdbSourceMetadataInfo? {
        val sourceType = owner as TmdbCollectionSourceType
        val metadataService = (argument as CollectionServer).tmdbMetadata
        val request = extra as TmdbSourceMetadataRequest
        return runCatching {
            val metadata = when (sourceType) {
                TmdbCollectionSourceType.LIST -> metadataService.listMetadata(request.tmdbId)
                TmdbCollectionSourceType.COLLECTION -> metadataService.collectionMetadata(request.tmdbId)
                TmdbCollectionSourceType.COMPANY -> metadataService.companyMetadata(request.tmdbId)
                TmdbCollectionSourceType.NETWORK -> metadataService.networkMetadata(request.tmdbId)
                TmdbCollectionSourceType.PERSON,
                TmdbCollectionSourceType.DIRECTOR -> metadataService.personMetadata(request.tmdbId)
                TmdbCollectionSourceType.DISCOVER -> return null
            }
            TmdbSourceMetadataInfo(metadata.title, metadata.imageUrl)
        }.getOrNull()
    }

    /**
     * Passes argument and extra as strings, then owner and detail as nullable ints, to the title
     * lookup, and returns whatever that lookup returns.
     */
    private suspend fun lookupByTitle(): Any? =
        (target as MediaLookup).titleLookup.lookup(argument as String, extra as String, owner as Int?, detail as Int?)

    private suspend fun lookupById(): Any? =
        (target as MediaLookup).idLookup.lookup(argument as String, owner as Int?, detail as Int?, extra as Int?)

    private suspend fun refreshSourceMetadata(): Any {
        val viewModel = owner as CollectionViewModel
        val source = extra as TmdbCollectionSource
        val metadata = runCatching {
            // If tmdbId is null, the !! throws inside runCatching and metadata becomes null.
            // applySourceMetadata still runs then, with a null image URL and the list held in
            // argument.
            viewModel.loadSourceMetadata(source.sourceType, source.tmdbId!!)
        }.getOrNull()
        viewModel.applySourceMetadata(metadata?.imageUrl, argument as List<*>)
        return Unit
    }

    private suspend fun searchTraktLists(): Any {
        val query = argument as String
        val viewModel = extra as CollectionViewModel
        val traktClient = viewModel.traktClient
        viewModel.uiState.update { it.copy(traktListMessage = null) }
        // Only the trimmed text chooses the branch; the untrimmed query is what goes to
        // resolveList or searchLists. For example, " 12345 " parses as a number and is resolved
        // directly.
        val trimmed = query.trim()
        // Numeric ids and list URLs are resolved directly, anything else is searched.
        val result: Result<List<TraktListOption>> =
            if (trimmed.toLongOrNull() != null ||
                trimmed.contains("trakt.tv/lists/", ignoreCase = true) ||
                Regex("trakt\\.tv/users/[^/]+/lists/", RegexOption.IGNORE_CASE).containsMatchIn(trimmed)
            ) {
                // A resolved list without an id fails with the load-error string as its message,
                // and that message is later shown. A missing name falls back to the generic list
                // label followed by a space and the id.
                runCatching {
                    val resolved = traktClient.resolveList(query)
                    val listId = resolved.id
                        ?: error(viewModel.string(R.string.collections_editor_error_load_trakt_list))
                    val name = resolved.name
                        ?: (viewModel.string(R.string.collections_editor_trakt_list) + " " + listId)
                    val subtitle = viewModel.context.getString(R.string.collection_editor_resolved_trakt_list)
                    listOf(TraktListOption(listId, name, subtitle, resolved.ownerName, null, null))
                }
            } else {
                runCatching { traktClient.searchLists(query) }
            }
        // Any error message takes priority. Otherwise an empty result shows the not-found text. A
        // failure whose message is null leaves the list empty, so it also shows not-found.
        viewModel.uiState.update { state ->
            val lists = result.getOrDefault(emptyList())
            val message = result.exceptionOrNull()?.message
                ?: if (lists.isEmpty()) viewModel.string(R.string.collection_editor_no_trakt_lists_found) else null
            state.copy(traktListResults = lists, traktListMessage = message)
        }
        return Unit
    }

    /**
     * The busy flag is cleared in all three outcomes. If the result is still a member, its
     * memberships are stored. If not, the cached library entry is dropped, memberships are emptied
     * and a non-error removal notice is shown. A failure shows its message flagged as an error, or
     * a generic text when the message is null.
     */
    private suspend fun toggleLibrary(): Any {
        val viewModel = owner as DetailViewModel
        viewModel.uiState.update { it.copy(isUpdatingLibrary = true) }
        val input = argument as LibraryEntryInput
        val targets = extra as List<LibraryTarget>
        runCatching {
            // Every target maps to IXRIVO, so the set holds at most one provider and is empty when
            // targets is empty.
            val providers = targets.mapTo(LinkedHashSet<SyncProvider>()) { SyncProvider.IXRIVO }
            viewModel.libraryRepository.toggleLibrary(input, providers)
        }.onSuccess { result ->
            if (result.isMember()) {
                viewModel.uiState.update {
                    it.copy(isUpdatingLibrary = false, libraryMemberships = result.memberships)
                }
            } else {
                viewModel.libraryEntry = null
                viewModel.uiState.update { it.copy(isUpdatingLibrary = false, libraryMemberships = emptyList()) }
                val text = localizedContext(viewModel.context).getString(R.string.detail_removed_from_library)
                viewModel.showMessage(text, false)
            }
        }.onFailure { error ->
            viewModel.uiState.update { it.copy(isUpdatingLibrary = false) }
            val message = error.message ?: viewModel.context.getString(R.string.detail_error_update_library_failed)
            viewModel.showMessage(message, true)
        }
        return Unit
    }

    private suspend fun saveListMembership(): Any {
        val viewModel = owner as DetailViewModel
        viewModel.uiState.update { it.copy(isSavingLists = true) }
        val meta = argument as Meta
        val targets = extra as List<LibraryTarget>
        runCatching {
            val input = viewModel.toLibraryEntryInput(meta)
            // The changes come from the list membership in the UI state as it stands when this
            // line runs, after the saving flag has been raised.
            val changes = ListMembershipChanges(viewModel.uiState.value.listMembership)
            val providers = targets.mapTo(LinkedHashSet<SyncProvider>()) { SyncProvider.IXRIVO }
            viewModel.libraryRepository.updateListMembership(input, changes, providers)
        }.onSuccess { result ->
            if (result.isMember()) {
                viewModel.uiState.update {
                    it.copy(isSavingLists = false, libraryMemberships = result.memberships)
                }
            } else {
                // When the entry is no longer a member, membership is reloaded through
                // refreshListMembership instead of being taken from the result.
                viewModel.refreshListMembership()
            }
        }.onFailure { error ->
            viewModel.uiState.update { state ->
                state.copy(
                    isSavingLists = false,
                    listsError = error.message
                        ?: viewModel.context.getString(R.string.detail_error_update_lists_failed),
                    libraryMemberships = emptyList(),
                )
            }
        }
        return Unit
    }

    /**
     * Drops videos without a season and keeps each season number once, in first-seen order. For
     * example, seasons 1, 1, 2 and null become [1, 2] before they are passed with the TMDB id from
     * argument and the configured language.
     */
    private suspend fun loadSeasons(): Any? {
        val seasons = (target as Meta).videos.mapNotNull { it.season }.distinct()
        val tmdbService = (owner as DetailViewModel).tmdbService
        val tmdbId = argument as String
        val language = (extra as TmdbSettings).language
        return tmdbService.fetchSeasons(tmdbId, seasons, language)
    }

    private suspend fun loadTrailer(): Any {
        val viewModel = owner as DetailViewModel
        val uiState = viewModel.uiState
        val meta = uiState.value.meta
        val releaseInfo = meta?.releaseInfo
        // The regex takes the first standalone four-digit year from 1900 to 2099, so "2014-2019"
        // gives "2014". A blank or missing release info gives null.
        val year = if (releaseInfo != null && releaseInfo.isNotBlank()) {
            Regex("\\b(19|20)\\d{2}\\b").find(releaseInfo)?.value
        } else {
            null
        }
        // argument is the YouTube video id, appended to the watch URL, with the title and year
        // passed to help the resolver.
        val streams = viewModel.trailerResolver.resolve(
            "https://www.youtube.com/watch?v=" + (argument as String),
            meta?.name,
            year,
        )
        val trailer = extra as MetaTrailer
        uiState.update { state ->
            // Only apply the result if the same trailer is still selected.
            if (state.selectedTrailer?.ytId == trailer.ytId) {
                state.copy(
                    isTrailerPlaying = true,
                    isTrailerLoading = false,
                    trailerVideoUrl = streams?.videoUrl,
                    trailerAudioUrl = streams?.audioUrl,
                    trailerError = if (streams == null) {
                        // The error text is set only when the resolver returns null; otherwise any
                        // earlier error is cleared.
                        localizedContext(viewModel.context).getString(R.string.detail_trailer_error)
                    } else {
                        null
                    },
                )
            } else {
                state
            }
        }
        return Unit
    }

    /**
     * Ends early when there is no active sync provider, its account is missing or disconnected, or
     * no episodes are marked watched for the current content.
     */
    private suspend fun revalidateWatchedEpisodes(): Any {
        val viewModel = argument as DetailViewModel
        val syncRepository = viewModel.syncRepository
        val provider = syncRepository.activeProvider ?: return Unit
        val account = syncRepository.accounts.stateFor(provider)
        if (account == null || !account.isConnected()) return Unit
        val contentId = viewModel.contentId.value
        val watched = viewModel.watchedEpisodeStore.watchedEpisodes(contentId).first()
        if (watched.isEmpty()) return Unit
        val progressByEpisode = extra as Map<Pair<Int, Int>, WatchProgress>
        // An entry is stale unless the progress map has a completed record for its season and
        // episode. For example, with watched (1,1) and (1,2), and only (1,1) completed, just (1,2)
        // is removed.
        val stale = watched.filter { (season, episode) ->
            val progress = progressByEpisode[season to episode]
            !(progress != null && progress.isCompleted())
        }
        if (stale.isNotEmpty()) {
            Log.d(
                "MetaDetailsViewModel",
                "revalidateWatchedEpisodes: pruning " + stale.size + " stale entries for " + contentId,
            )
            val store = viewModel.watchedEpisodeStore
            store.removeWatchedEpisodes(contentId, stale.toList(), store.settings.syncLimit.value)
        }
        return Unit
    }

    /**
     * Only the exact string "tv" selects the TV endpoint; any other media type goes to the movie
     * endpoint. The cast of extra runs inside runCatching, so a wrong type gives null as a failed
     * request does, and body() is null for an unsuccessful response.
     */
    private suspend fun loadExternalIds(): Any? {
        val mediaType = argument as String
        val api = (owner as TmdbService).api
        return runCatching {
            val tmdbId = extra as Int
            if (mediaType == "tv") {
                api.getTvExternalIds(tmdbId, "YOUR_TMDB_API_KEY").body()
            } else {
                api.getMovieExternalIds(tmdbId, "YOUR_TMDB_API_KEY").body()
            }
        }.getOrNull()
    }

    /**
     * Works only for ids starting with "tt"; others return null at once. The TMDB id lookup runs
     * on the IO dispatcher. Whether the details request is for a movie or TV is decided by the
     * normalized content type. Backdrop and poster paths get the TMDB image base at two sizes, and
     * missing paths stay null.
     */
    private suspend fun loadArtwork(): TmdbArtwork? {
        val contentType = extra as String
        val lookup = owner as TmdbLookup
        val imdbId = argument as String
        if (!imdbId.startsWith("tt")) return null
        val tmdbId = withContext(Dispatchers.IO) { lookup.findTmdbId(imdbId, contentType) } ?: return null
        return runCatching {
            val response = if (TmdbLookup.normalizeType(contentType) == "movie") {
                lookup.api.getMovieDetails(tmdbId, "YOUR_TMDB_API_KEY")
            } else {
                lookup.api.getTvDetails(tmdbId, "YOUR_TMDB_API_KEY")
            }
            response.body()?.let { details ->
                TmdbArtwork(
                    details.backdropPath?.let { "https://image.tmdb.org/t/p/w1280$it" },
                    details.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" },
                    details.runtime,
                )
            }
        }.getOrNull()
    }

    /**
     * The cache key joins type and id with a colon, so type "movie" and id "42" give "movie:42".
     * The lookup runs under the cache's own lock. A hit returns without any network call. A miss
     * resolves through TMDB, and any failure gives null.
     */
    private suspend fun resolveInProgressBackdrop(): String? {
        val progress = (argument as InProgressItem).progress
        val cacheKey = progress.contentType + ":" + progress.contentId
        val viewModel = extra as HomeViewModel
        val cached = synchronized(viewModel.backdropCache) { viewModel.backdropCache[cacheKey] }
        if (cached != null) return cached
        return runCatching {
            viewModel.tmdbLookup.resolveBackdrop(progress.contentId, progress.contentType)
        }.getOrNull()
    }

    /**
     * Works as the in-progress variant does, but takes the watch progress directly from argument.
     */
    private suspend fun resolveProgressBackdrop(): String? {
        val progress = argument as WatchProgress
        val cacheKey = progress.contentType + ":" + progress.contentId
        val viewModel = extra as HomeViewModel
        val cached = synchronized(viewModel.backdropCache) { viewModel.backdropCache[cacheKey] }
        if (cached != null) return cached
        return runCatching {
            viewModel.tmdbLookup.resolveBackdrop(progress.contentId, progress.contentType)
        }.getOrNull()
    }

    private suspend fun loadPosterListPicker(): Any {
        val viewModel = owner as HomeViewModel
        val uiState = viewModel.uiState
        val input = argument as LibraryEntryInput
        val result = runCatching { viewModel.libraryRepository.getListMembership(input) }
        // On success, the saved membership is merged with the fetched snapshot and the picker
        // opens with no error.
        result.onSuccess { snapshot ->
            uiState.update { state ->
                state.copy(
                    showPosterListPicker = true,
                    posterListMembership = mergeListMembership(state.savedListMembership, snapshot.listMembership),
                    isPosterListPickerBusy = false,
                    posterListPickerError = null,
                )
            }
        }
        val preview = extra as MetaPreview
        // On failure the picker still opens, showing the error message or a generic load-failure
        // text. The preview is used only in the log line.
        result.onFailure { error ->
            Log.w(
                "HomeViewModel",
                "Failed to load poster list picker for " + preview.id + ": " + error.message,
            )
            uiState.update { state ->
                state.copy(
                    showPosterListPicker = true,
                    isPosterListPickerBusy = false,
                    posterListPickerError = error.message
                        ?: viewModel.context.getString(R.string.home_poster_lists_error_load_failed),
                )
            }
        }
        return Unit
    }

    private suspend fun savePosterListPicker(): Any {
        val changes = extra as ListMembershipChanges
        val viewModel = owner as HomeViewModel
        val uiState = viewModel.uiState
        // Clears any earlier picker error before the save starts.
        uiState.update { it.copy(isPosterListPickerBusy = true, posterListPickerError = null) }
        val input = argument as LibraryEntryInput
        runCatching { viewModel.libraryRepository.updateListMembership(input, changes) }
            .onSuccess { result ->
                if (result.isMember()) {
                    // The applied changes are remembered only when the entry stays a member.
                    // Otherwise restoreListMembership receives the same changes.
                    viewModel.lastListChanges = changes
                    uiState.update {
                        it.copy(isPosterListPickerBusy = false, posterLibraryMemberships = result.memberships)
                    }
                } else {
                    restoreListMembership(viewModel, changes)
                }
            }
            .onFailure { error ->
                Log.w("HomeViewModel", "Failed to save poster list picker: " + error.message)
                uiState.update { state ->
                    state.copy(
                        isPosterListPickerBusy = false,
                        posterListPickerError = error.message
                            ?: viewModel.context.getString(R.string.home_poster_lists_error_update_failed),
                    )
                }
            }
        return Unit
    }

    private suspend fun loadCategoryItems(): Any {
        val loading = argument as MutableState<Boolean>
        // The loading flag brackets the store call, so it is cleared whether the load returns
        // or throws.
        loading.value = true
        val items = extra as MutableState<List<*>>
        val viewModel = owner as IptvViewModel
        val category = detail as IptvCategory
        try {
            // items is replaced only when the load returns. If the load throws, the exception
            // propagates after the finally clears the flag, and items keeps its previous value.
            items.value = viewModel.store.loadCategoryItems(category.id)
        } finally {
            loading.value = false
        }
        return Unit
    }

    private suspend fun checkStreams(): Any {
        val playlist = extra as IptvPlaylist
        val streams = argument as List<IptvStream>
        val viewModel = owner as IptvViewModel
        viewModel.isCheckingStreams.value = true
        // Progress starts at zero of streams.size.
        viewModel.checkProgress.value = CheckProgress(0, streams.size, 0)
        // A concurrent set is needed because probing may add ids from several threads. It is
        // seeded with the ids already known to be unavailable, so those stay marked.
        val unavailable = ConcurrentHashMap.newKeySet<String>()
        unavailable.addAll(viewModel.unavailableStreamIds.value)
        // Each stream is paired with its id and the URL built from the playlist source, and
        // probing then runs on the IO dispatcher.
        val targets = streams.map { stream -> stream.id to XtreamClient.streamUrl(playlist.source, stream) }
        withContext(Dispatchers.IO) {
            viewModel.probeStreams(targets, playlist, unavailable)
        }
        return Unit
    }

    private suspend fun loadStreams(): Any {
        val source = (owner as IptvPlaylist).source
        val viewModel = target as IptvViewModel
        val loading = viewModel.isLoadingStreams
        loading.value = true
        try {
            // The category id comes from argument and the content type from extra. The unavailable
            // ids are loaded only after the fetch succeeds, keyed by the source's cache key.
            val streams = XtreamClient.fetchStreams(extra as IptvContentType, source, argument as String)
            viewModel.streams.value = streams
            viewModel.unavailableStreamIds.value = viewModel.store.loadUnavailableStreamIds(source.cacheKey())
        } catch (e: Exception) {
            // Any Exception from the fetch or the id load is only logged, leaving the previous
            // streams in place.
            Log.e("IptvViewModel", "Failed loading streams: " + e.message)
        } finally {
            loading.value = false
        }
        return Unit
    }

    private suspend fun requestFocus(): Any {
        // A non-empty owner list selects the requester in argument; an empty one selects the
        // requester in extra.
        val requester = (if ((owner as List<*>).isNotEmpty()) argument else extra) as FocusRequester
        // A thrown exception counts as a failed attempt, just as a false return does. A success
        // ends the action without any delay.
        if (runCatching { requester.requestFocus() }.getOrNull() == true) return Unit
        // The target may not be attached yet; try once more after a frame.
        delay(16L)
        // The second attempt's result and errors are ignored.
        runCatching { requester.requestFocus() }
        return Unit
    }

    private suspend fun deleteList(): Any {
        val viewModel = extra as LibraryViewModel
        val uiState = viewModel.uiState
        uiState.update { it.copy(statusMessage = null, isUpdatingLists = true) }
        val listId = argument as String
        runCatching {
            // The success message is shown inside runCatching. It appears only after deleteList
            // returns, and an exception from showMessage would be reported as a delete failure.
            viewModel.libraryRepository.deleteList(listId)
            viewModel.showMessage(viewModel.context.getString(R.string.library_list_deleted))
        }.onSuccess {
            uiState.update { state -> state.copy(isUpdatingLists = false) }
        }.onFailure { error ->
            uiState.update { state -> state.copy(isUpdatingLists = false) }
            viewModel.showError(
                error.message ?: viewModel.context.getString(R.string.library_error_delete_list_failed),
            )
        }
        return Unit
    }

    private suspend fun reorderLists(): Any {
        val viewModel = argument as LibraryViewModel
        val uiState = viewModel.uiState
        uiState.update { it.copy(statusMessage = null, isUpdatingLists = true) }
        val orderedIds = extra as ArrayList<String>
        runCatching {
            // orderedIds must be an ArrayList for the cast to pass. As with deletion, the
            // confirmation runs inside runCatching after the repository call.
            viewModel.libraryRepository.reorderLists(orderedIds)
            viewModel.showMessage(viewModel.context.getString(R.string.library_list_order_updated))
        }.onSuccess {
            uiState.update { state -> state.copy(isUpdatingLists = false) }
        }.onFailure { error ->
            uiState.update { state -> state.copy(isUpdatingLists = false) }
            viewModel.showError(
                error.message ?: viewModel.context.getString(R.string.library_error_reorder_lists_failed),
            )
        }
        return Unit
    }

    private suspend fun playCloudFile(): Any {
        val item = owner as CloudItem
        val file = detail as CloudFile
        val viewModel = target as LibraryViewModel
        val uiState = viewModel.uiState
        val context = viewModel.context
        val itemId = argument as String
        // The resolving item id is set only while resolve runs and is cleared before the result is
        // examined, so any error path leaves it null.
        uiState.update { it.copy(resolvingCloudItemId = itemId, statusMessage = null) }
        val resolution = viewModel.cloudResolver.resolve(item, file)
        uiState.update { it.copy(resolvingCloudItemId = null) }
        when (resolution) {
            is PlayableCloudStream -> {
                // A playback context whose file index is negative is treated as a play failure,
                // and no session is registered.
                val playbackContext = CloudPlaybackContext(item, file.key()).takeIf { it.fileIndex() >= 0 }
                if (playbackContext == null) {
                    viewModel.showError(context.getString(R.string.cloud_library_play_failed))
                    return Unit
                }
                val sessionId = viewModel.sessionStore.register(playbackContext)
                // The title falls back to the file name, and to null when that name is blank. The
                // size falls back to the file's own size.
                val title = resolution.title ?: file.name.takeUnless { it.isBlank() }
                val size = resolution.size ?: file.size
                (extra as (CloudPlayback) -> Unit).invoke(
                    CloudPlayback(item, file, resolution.url, title, size, sessionId, playbackContext.fileIndex()),
                )
            }
            // Each non-playable resolution shows its own error. A failed resolution shows its
            // message, or the generic play-failure text when the message is null.
            CloudNotConnected -> viewModel.showError(context.getString(R.string.cloud_library_connect_message))
            NoPlayableCloudFiles -> viewModel.showError(context.getString(R.string.cloud_library_no_playable_files))
            is CloudResolveFailed -> viewModel.showError(
                resolution.message ?: context.getString(R.string.cloud_library_play_failed),
            )
        }
        return Unit
    }

    private suspend fun scrollToSelection(): Any {
        // Finds the selected value in the owner list. For example, [null, 3, 7] with 7 gives index
        // 2. An absent value gives -1, and no scroll happens.
        val index = (owner as List<Int?>).indexOf(argument as Int?)
        if (index >= 0) {
            val listState = extra as LazyListState
            // Any scroll failure is swallowed.
            runCatching { listState.scrollToItem(index) }
        }
        return Unit
    }

    private suspend fun fetchText(): Any? {
        val player = target as PlayerViewModel
        val url = argument as String
        val headers = owner as Map<String, String>
        val format = extra as String
        val language = detail as String
        // The fetch runs on the IO dispatcher, with headers from owner, format from extra and
        // language from detail.
        return withContext(Dispatchers.IO) { player.fetchText(url, headers, format, language) }
    }

    private suspend fun fetchResponse(): Any? {
        val player = target as PlayerViewModel
        val url = argument as String
        // Here the headers in owner must be a LinkedHashMap, not just any Map, or the cast throws.
        val headers = owner as LinkedHashMap<String, String>
        val format = extra as String
        val language = detail as String
        return withContext(Dispatchers.IO) { player.fetchResponse(url, headers, format, language) }
    }

    private suspend fun searchSubtitles(): Any {
        val player = owner as PlayerViewModel
        val query = argument as String
        val season = detail as Int?
        val episode = extra as Int?
        val results = withTimeoutOrNull(15000L) { player.searchSubtitles(query, season, episode) }
        player.setSubtitleResults(results ?: emptyList())
        return Unit
    }

    private suspend fun rememberStream(): Any {
        val player = target as PlayerViewModel
        val stream = owner as Stream
        // Passes argument, extra and detail as the stored strings, with an empty header map. When
        // behaviorHints is null, filename, hash, size and binge group are all passed as null.
        player.progressStore.rememberStream(
            argument as String,
            "",
            extra as String,
            emptyMap(),
            stream.behaviorHints?.filename,
            stream.behaviorHints?.videoHash,
            stream.behaviorHints?.videoSize,
            detail as String,
            stream.effectiveFileIdx,
            stream.sources,
            stream.behaviorHints?.bingeGroup,
            player.addonId,
            player.addonName,
        )
        return Unit
    }

    private suspend fun playStream(): Any {
        val exoPlayer = extra as ExoPlayer
        val player = target as PlayerViewModel
        try {
            // Uses the first value the settings flow emits for the subtitle mode and the
            // default-subtitle choice.
            val settings = player.settingsStore.playerSettings.first()
            player.applyStreamSettings(
                argument as String,
                owner as Map<String, String>,
                settings.subtitleMode,
                settings.showSubtitlesByDefault,
                player.streamReferer,
            )
            // The media source is built from the same URL and headers that were just applied, with
            // the player's HTTP client, user agent, proxy, referer and load-control settings.
            exoPlayer.setMediaSource(
                createMediaSource(
                    player.httpClient,
                    player.context,
                    argument as String,
                    owner as Map<String, String>,
                    null,
                    player.userAgent,
                    player.proxyUrl,
                    player.streamReferer,
                    player.bytesLoaded::get,
                    player.loadControlConfig(),
                    264,
                ),
            )
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready.
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        } catch (e: Exception) {
            // Any Exception while reading settings or setting up the source goes to the player's
            // error message, using a generic text when the message is null.
            player.uiState.update { state ->
                state.copy(
                    errorMessage = e.message
                        ?: player.context.getString(R.string.player_error_play_stream_failed),
                )
            }
        }
        return Unit
    }
}
