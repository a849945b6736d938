/*
 * Implements a single function object that takes one argument and whose behaviour is chosen by the
 * integer kind. Each branch reads the four stored values from first to fourth and casts each one
 * to the type that branch expects. Most branches fill a LazyListScope with fixed items and keyed
 * rows. The others set focus neighbours, move focus inside a lazy list or grid after a scroll
 * step, update MutableState values, save credentials, start a channel load or register a lifecycle
 * observer. The secondary constructors either fix the kind or reorder their parameters into the
 * four slots, so which slot a value lands in matters more than its parameter name.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import app.anime.ui.StreamUiCallback
import app.catalog.CollectionEditorUiState
import catalog.CollectionMode
import catalog.EntryKeyFunction
import catalog.EntryTypeFunction
import catalog.FocusRequestTask
import player2.Hardcoded
import player2.PlayerStateHolder
import player2.Portal
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import com.elvarex.nicehttp.MediaKeySelector
import com.teltavan.tv.core.anime.model.AnimeMedia
import details.FileOpenedCallback
import details.RecommendationContent
import app.discover.LifecycleResumeObserver
import home.RowKeySelector
import home.focusRequesterFor
import iptv.ChannelHit
import iptv.M3uPlaylist
import keys.ListKeySelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.library.LibraryViewModel
import library.PortalKeySelector
import livetv.ChannelKeyFunction
import livetv.ChannelRowContent
import livetv.ChannelTypeFunction
import livetv.LiveTvViewModel
import livetv.ManageButtonContent
import app.playback.DetailViewModel
import settings.ChannelKeySelector
import settings.ChannelLoadTask
import settings.SettingsSection
import shared.HeaderRowContent
import shared.ItemKeyFunction
import shared.ItemTypeFunction
import shared.ObserverDisposable
import app.ixrivo.ActiveCredentials
import app.ixrivo.IxrivoAuthStore
import sources.ChannelProvider
import sources.SourceKind

/**
 * Every field is set once at construction. Nothing is checked until invoke runs, and then a value
 * of the wrong concrete type in a slot the chosen kind reads throws ClassCastException.
 */
class ComposeLambdaAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * The type of arg1 depends on the kind: a LazyListScope for the list builders, FocusProperties
     * for kind 5, an Int direction or index, a ChannelHit, a CloudFile, a String key or
     * ActiveCredentials. Any kind that matches no branch, including a negative one, runs the else
     * branch.
     */
    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val repository = first as AddonCatalogViewModel
                val keyboardController = second as SoftwareKeyboardController?
                val inputFocusRequester = third as FocusRequester
                val showUrlInput = fourth as MutableState<Boolean>
                // The URL is submitted first. The input is then hidden, the keyboard is dismissed
                // only when a controller exists, and focus moves to the requester held in third.
                repository.submitAddonUrl()
                showUrlInput.value = false
                keyboardController?.hide()
                inputFocusRequester.requestFocus()
                return Unit
            }

            1 -> {
                val viewModel = first as BrowseViewModel
                val uiState = second as State<BrowseUiState>
                val coroutineScope = third as CoroutineScope
                val listState = fourth as LazyListState
                val scope = arg1 as LazyListScope
                // The header item is added in every state, so the list always has at least one
                // item, even while loading.
                val header = BrowseHeaderContent(viewModel, uiState, 0)
                scope.item(content = composableLambdaInstance(1439022795, true, header))
                // Loading is checked first, so a state that is loading and has no items shows only
                // the loading content, not the empty message.
                if (uiState.value.isLoading) {
                    scope.item(content = StaticContent.loadingContent)
                } else if (uiState.value.items.isEmpty()) {
                    scope.item(content = StaticContent.emptyContent)
                } else {
                    val items = uiState.value.items
                    val keySelector = ListKeySelector(6)
                    val size = items.size
                    val key = ItemKeyFunction(keySelector, items, 3)
                    val contentType = ItemTypeFunction(items, 2)
                    // The row content gets the same items list that the key and content-type
                    // functions index into, so all three agree on what each position holds.
                    val row = ItemRowContent(items, viewModel, coroutineScope, listState, uiState, 0)
                    scope.items(size, key, contentType, composableLambdaInstance(2039820996, true, row))
                }
                return Unit
            }

            2 -> {
                val viewModel = first as OverviewViewModel
                val focusRequester = third as FocusRequester
                val onBack = second as () -> Unit
                val uiState = fourth as State<OverviewUiState>
                val scope = arg1 as LazyListScope
                // Three fixed items come first, namely the header, the summary and the section
                // label, followed by one row per entry. The entries are read from uiState at the
                // moment this builder runs.
                val header = HeaderRowContent(viewModel, focusRequester, onBack, 2)
                scope.item(content = composableLambdaInstance(-1022880345, true, header))
                val summary = OverviewSummaryContent(viewModel, uiState, 0)
                scope.item(content = composableLambdaInstance(-1887134064, true, summary))
                scope.item(content = StaticContent.sectionLabelContent)
                val entries = uiState.value.entries
                val keySelector = ListKeySelector(7)
                val size = entries.size
                val key = ItemKeyFunction(keySelector, entries, 4)
                val contentType = ItemTypeFunction(entries, 3)
                val row = EntryRowContent(entries, viewModel, uiState, 0)
                scope.items(size, key, contentType, composableLambdaInstance(2039820996, true, row))
                return Unit
            }

            3 -> {
                val media = first as AnimeMedia
                val callback = second as StreamUiCallback
                val onSelect = third as (Any?) -> Unit
                val selection = fourth as MutableState<Any?>
                val scope = arg1 as LazyListScope
                // Only recommendations are emitted here, and the size of the list taken from the
                // media in first sets the item count.
                val recommendations = media.recommendations
                val keySelector = MediaKeySelector(27)
                val size = recommendations.size
                val key = ItemKeyFunction(keySelector, recommendations, 8)
                val contentType = ItemTypeFunction(recommendations, 7)
                val card = RecommendationContent(recommendations, callback, onSelect, selection, 0)
                scope.items(size, key, contentType, composableLambdaInstance(802480018, true, card))
                return Unit
            }

            4 -> {
                val editorState = first as CollectionEditorUiState
                val focusRequesters = second as Map<*, *>
                val onSelect = third as (Any?) -> Unit
                val selection = fourth as MutableState<Any?>
                val scope = arg1 as LazyListScope
                // The items cover every CollectionMode constant in declaration order. No key
                // function is passed, so the items are keyed by their position.
                val modes = CollectionMode.values().toList()
                val size = modes.size
                val contentType = ItemTypeFunction(modes, 29)
                val row = ItemRowContent(modes, editorState, focusRequesters, onSelect, selection, 4)
                scope.items(size, null, contentType, composableLambdaInstance(802480018, true, row))
                return Unit
            }

            5 -> {
                val up = third as FocusRequester?
                val down = first as FocusRequester?
                val left = second as FocusRequester?
                val right = fourth as FocusRequester?
                val properties = arg1 as FocusProperties
                // Only non-null requesters are assigned, so a null slot leaves that direction as
                // FocusProperties already had it.
                if (up != null) {
                    properties.up = up
                }
                if (down != null) {
                    properties.down = down
                }
                if (left != null) {
                    properties.left = left
                }
                if (right != null) {
                    properties.right = right
                }
                return Unit
            }

            6 -> {
                val listState = first as LazyListState
                val fallbackRequester = third as FocusRequester
                val focusRequesters = second as Map<*, *>
                val coroutineScope = fourth as CoroutineScope
                val direction = arg1 as Int
                val layoutInfo = listState.layoutInfo
                val visibleItems = layoutInfo.visibleItemsInfo
                // When the list has no items, totalItemsCount is 0 and lastIndex becomes -1, so
                // the last-item check is false.
                val lastIndex = layoutInfo.totalItemsCount - 1
                val viewportEnd = layoutInfo.viewportEndOffset
                // For example, with 10 items the last index is 9; if item 9 has offset 900 and
                // size 80 and the viewport ends at 1000, then 980 <= 1000 and the last item counts
                // as fully visible.
                val lastItemFullyVisible = lastIndex >= 0 &&
                    visibleItems.lastOrNull { it.index == lastIndex }
                        ?.let { it.offset + it.size <= viewportEnd } == true
                // Scrolling back keeps the first item only while at least half of it is on screen.
                var target = if (direction < 0) {
                    // For an item of size 100, offset -40 keeps it because -40 > -50, while offset
                    // -60 drops it. A forward step starts with no candidate.
                    visibleItems.firstOrNull()?.takeIf { it.offset > -it.size / 2 }
                } else {
                    null
                }
                // A fully visible last item overrides the backward candidate, so at the end of the
                // list focus goes to the last item whichever way the step went.
                if (lastItemFullyVisible) {
                    target = visibleItems.lastOrNull { it.index == lastIndex }
                } else if (target == null) {
                    // Otherwise the first item that starts at or after the viewport start is used,
                    // or the first visible item when every item starts before it.
                    target = visibleItems.firstOrNull { it.offset >= 0 } ?: visibleItems.firstOrNull()
                }
                val requester = if (target != null) {
                    // A key that is not a String is passed as null. When the target yields no
                    // requester, every visible item is tried in order and the first requester
                    // found is used.
                    focusRequesterFor(fallbackRequester, focusRequesters, target.key as? String)
                        ?: visibleItems.firstNotNullOfOrNull {
                            focusRequesterFor(fallbackRequester, focusRequesters, it.key as? String)
                        }
                } else {
                    null
                }
                if (requester != null) {
                    // Focus is requested inside a coroutine launched on coroutineScope, not
                    // directly, and nothing is launched when no requester was found.
                    coroutineScope.launch(block = FocusRequestTask(1, null, requester))
                }
                // Returns null rather than Unit, unlike the list-building branches.
                return null
            }

            7 -> {
                val playlists = first as List<*>
                val onManage = second as () -> Unit
                val shape = third as RoundedCornerShape
                val onSelect = fourth as (Any?) -> Unit
                val scope = arg1 as LazyListScope
                val manageButton = ManageButtonContent(onManage, shape, 0)
                // The manage button always uses the fixed key "manage_m3u". Keys in one lazy list
                // must be unique, so no playlist key from EntryKeyFunction may equal it.
                scope.item(key = "manage_m3u", content = composableLambdaInstance(1930636544, true, manageButton))
                val keySelector = RowKeySelector(10)
                val size = playlists.size
                val key = EntryKeyFunction(keySelector, playlists, 24)
                val contentType = EntryTypeFunction(playlists, 28)
                val row = EntryRowContent(playlists, onSelect, shape, 3)
                scope.items(size, key, contentType, composableLambdaInstance(802480018, true, row))
                return Unit
            }

            8 -> {
                val provider = first as ChannelProvider
                val viewModel = second as LiveTvViewModel
                val onPlay = third as (Any?, String) -> Unit
                val pendingHit = fourth as MutableState<Any?>
                val hit = arg1 as ChannelHit
                // The pending hit is cleared before playback starts, and the channel list passed
                // on is the view model's channels value at this moment.
                pendingHit.value = null
                PlayerStateHolder.playChannel(
                    provider,
                    viewModel.channels.value as List<*>,
                    hit.channel,
                    SourceKind.SEARCH_RESULT,
                )
                // The label joins the two provider names; with provider "Main" and hit provider
                // "Backup" it reads "Main (Backup)".
                onPlay(hit.channel, "${provider.name} (${hit.provider.name})")
                return Unit
            }

            9 -> {
                val channels = first as List<*>
                val onOpen = second as (Any?, Any?) -> Unit
                val playlist = third as M3uPlaylist
                val onBack = fourth as () -> Unit
                val scope = arg1 as LazyListScope
                val keySelector = RowKeySelector(14)
                val size = channels.size
                val key = EntryKeyFunction(keySelector, channels, 26)
                val contentType = ChannelTypeFunction(channels, 0)
                // The row content receives the playlist and both callbacks, while only the size of
                // the channel list decides how many rows appear.
                val row = ChannelRowContent(channels, onOpen, playlist, onBack, 0)
                scope.items(size, key, contentType, composableLambdaInstance(802480018, true, row))
                return Unit
            }

            10 -> {
                val viewModel = first as LibraryViewModel
                val folder = second as CloudFolder
                val onOpened = third as (Any?) -> Unit
                val openedState = fourth as MutableState<Any?>
                val file = arg1 as CloudFile
                // The file is opened through the view model with the folder from second. The
                // outcome comes back through a FileOpenedCallback that wraps onOpened and
                // openedState.
                viewModel.openFile(folder, file, FileOpenedCallback(onOpened, openedState, 2))
                return Unit
            }

            11 -> {
                val channels = first as List<*>
                val channelState = second as Hardcoded
                val focusRequester = third as FocusRequester
                val onPlay = fourth as (Any?, Any?) -> Unit
                val scope = arg1 as LazyListScope
                // Keys come from a ChannelKeySelector, and the rows receive the Hardcoded value
                // from second together with the focus requester and onPlay.
                val keySelector = ChannelKeySelector(0)
                val size = channels.size
                val key = ChannelKeyFunction(keySelector, channels, 19)
                val contentType = ChannelTypeFunction(channels, 21)
                val row = ChannelRowContent(channels, channelState, focusRequester, onPlay, 2)
                scope.items(size, key, contentType, composableLambdaInstance(802480018, true, row))
                return Unit
            }

            12 -> {
                val channels = first as List<*>
                val portal = second as Portal
                val focusRequester = third as FocusRequester
                val onPlay = fourth as (Any?, Any?) -> Unit
                val scope = arg1 as LazyListScope
                // This is the same shape as kind 11, but the keys come from a PortalKeySelector
                // and the rows receive the Portal from second instead of the Hardcoded value.
                val keySelector = PortalKeySelector(29)
                val size = channels.size
                val key = ChannelKeyFunction(keySelector, channels, 21)
                val contentType = ChannelTypeFunction(channels, 24)
                val row = ChannelRowContent(channels, portal, focusRequester, onPlay, 3)
                scope.items(size, key, contentType, composableLambdaInstance(802480018, true, row))
                return Unit
            }

            13 -> {
                // The slots are read out of order: fourth holds the selected key and first the
                // focused key, matching the constructor that takes fourth as its first parameter.
                val selectedKey = fourth as MutableState<String?>
                val focusedKey = first as MutableState<String?>
                val section = second as MutableState<SettingsSection?>
                val pendingValue = third as MutableState<Any?>
                val key = arg1 as String
                // The same key is written as both selected and focused, the section switches to
                // LANGUAGE, and any pending value is cleared.
                selectedKey.value = key
                focusedKey.value = key
                section.value = SettingsSection.LANGUAGE
                pendingValue.value = null
                return Unit
            }

            14 -> {
                val auth = first as IxrivoAuthStore
                val username = second as String
                val userId = third as Long?
                val displayName = fourth as String?
                val creds = arg1 as ActiveCredentials
                // The new credentials start from the currently stored ones. The username and
                // userId are replaced, the old displayName is kept when the new one is null, and
                // the fourth copy argument is passed as null.
                val current = auth.currentCredentials()
                val newCreds = current.copy(username, userId, displayName ?: current.displayName, null)
                // The token is taken from the ActiveCredentials argument, and the credentials are
                // saved before they are applied.
                auth.saveCredentials(newCreds, creds.token)
                auth.applyCredentials(newCreds, null)
                return Unit
            }

            15 -> {
                val owner = first as LifecycleOwner
                // The observer receives fourth, second and third in that order, which is the
                // parameter order of the constructor that takes the owner first.
                val firstState = fourth as MutableState<Any?>
                val secondState = second as MutableState<Any?>
                val thirdState = third as MutableState<Any?>
                val observer = LifecycleResumeObserver(firstState, secondState, thirdState)
                owner.lifecycle.addObserver(observer)
                // The observer is added at once. This branch returns an ObserverDisposable built
                // from the same owner and observer instead of Unit.
                return ObserverDisposable(owner, observer, 12)
            }

            16 -> {
                val gridState = first as LazyGridState
                val focusRequesters = second as Map<*, *>
                val rows = third as List<*>
                val focusedRow = fourth as MutableState<Int?>
                val direction = arg1 as Int
                // Visible cells whose index is at or past rows.size are ignored, so only indexes
                // below rows.size can become the target.
                val items = gridState.layoutInfo.visibleItemsInfo.filter { item -> item.index < rows.size }
                if (items.isNotEmpty()) {
                    val targetRow = focusedRow.value
                    val rowItems = if (targetRow != null) {
                        items.filter { item -> item.row == targetRow }
                    } else {
                        emptyList()
                    }
                    // Stay in the focused row when it has visible items, otherwise fall back to the edge item.
                    val target = when {
                        // For direction 1 with focused row 2, whose visible cells have indexes 8,
                        // 9 and 10, index 10 is chosen. Direction 0 matches neither row case and
                        // takes the first visible cell overall.
                        rowItems.isNotEmpty() && direction > 0 -> rowItems.last()
                        rowItems.isNotEmpty() && direction < 0 -> rowItems.first()
                        direction > 0 -> items.last()
                        else -> items.first()
                    }
                    // The requester is looked up by the cell index, and a missing entry gives null
                    // and no focus request. Any exception thrown by requestFocus is caught and
                    // dropped.
                    val requester = focusRequesters[target.index] as FocusRequester?
                    runCatching { requester?.requestFocus() }
                }
                return null
            }

            17 -> {
                val owner = first as LifecycleOwner
                val viewModel = second as DetailViewModel
                val firstState = fourth as MutableState<Any?>
                val secondState = third as MutableState<Any?>
                // This follows the kind 15 pattern, except that the observer gets the
                // DetailViewModel from second, followed by fourth and third.
                val observer = LifecycleResumeObserver(viewModel, firstState, secondState)
                owner.lifecycle.addObserver(observer)
                return ObserverDisposable(owner, observer, 14)
            }

            else -> {
                val channels = first as List<*>
                val coroutineScope = second as CoroutineScope
                val isLoading = fourth as MutableState<Boolean>
                val loadJob = third as MutableState<Job?>
                val index = arg1 as Int
                // An index outside 0 until channels.size does nothing and still returns Unit. With
                // 5 channels, index 5 or -1 leaves every state unchanged.
                if (index >= 0 && index < channels.size) {
                    isLoading.value = true
                    // The loading flag is set first. Any earlier load job is then cancelled before
                    // the new job is launched and stored in loadJob.
                    loadJob.value?.cancel()
                    loadJob.value = coroutineScope.launch(block = ChannelLoadTask(channels, index, null, 2))
                }
                return Unit
            }
        }
    }

    /**
     * Fixes kind 15. Each parameter is named for the slot it fills, so the second parameter goes
     * to fourth and the third and fourth parameters go to second and third.
     */
    constructor(
        owner: LifecycleOwner,
        fourth: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
    ) : this(
        15,
        owner,
        second,
        third,
        fourth,
    )

    /**
     * Fixes kind 13. The first parameter fills fourth, which kind 13 reads as the selected key,
     * and the rest fill first to third in order.
     */
    constructor(
        fourth: MutableState<*>,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
    ) : this(
        13,
        first,
        second,
        third,
        fourth,
    )

    /**
     * Leaves the kind to the caller and takes the MutableState for fourth before the one for
     * third.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: MutableState<*>,
        third: MutableState<*>,
        kind: Int,
    ) : this(
        kind,
        first,
        second,
        third,
        fourth,
    )

    /**
     * Leaves the kind to the caller. The FocusRequester parameter fills third, the slot from which
     * kinds 0, 2, 6, 11 and 12 read a FocusRequester.
     */
    constructor(
        first: Any?,
        third: FocusRequester,
        second: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(
        kind,
        first,
        second,
        third,
        fourth,
    )

    /**
     * Fixes kind 5 and stores up in third, down in first, left in second and right in fourth,
     * which is where kind 5 reads them.
     */
    constructor(
        up: FocusRequester?,
        down: FocusRequester?,
        left: FocusRequester?,
        right: FocusRequester?,
    ) : this(
        5,
        down,
        left,
        up,
        right,
    )

}
