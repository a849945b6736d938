/*
 * Supplies item content for three lazy lists, chosen by variant: 0 draws IptvStream rows, 1 draws
 * Playlist cards and 2 draws settings CategoryRow entries. Each public constructor fixes a variant
 * and packs its arguments into shared generic fields, so source, payload, target and callback mean
 * different things in each variant. Every branch computes dirty bits from the item scope and
 * index, then either skips or builds the row for items[index]. Click and focus handlers are read
 * from the composer's remembered slots and rebuilt only when their inputs report a change.
 */
package app.ui5

import collection.PlaylistCards
import collection.PlaylistClickAction
import data.PlaylistRepository
import iptv.IptvStream
import iptv.PortalEntity
import kotlinx.coroutines.CoroutineScope
import app.settings.CategoryItem
import app.settings.ClickCallback
import app.settings.LibraryCategory
import app.settings.SettingsComponents
import app.settings.TabCoordinatesTracker
import playback.PlaylistSelection
import playlists.Playlist
import shared.MenuAction
import e1.R
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.g
import e1.h
import e1.o0
import e1.p

/**
 * The fields are untyped and are cast back inside invoke. A constructor and the branch it selects
 * must therefore agree on what each field holds, or those casts fail.
 */
class StreamListItemContent private constructor(
    val variant: Int,
    val items: List<*>,
    val focusRequesters: Any?,
    val primaryState: e1.l1_2<Any?>,
    val selectionState: e1.l1_2<Any?>,
    val source: Any?,
    val payload: Any?,
    val target: Any?,
    val callback: Any?,
    val extraState: e1.k3_2<*>
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Variant 0: source is the portal, payload is the channel list, target is the LoadedSettings,
     * callback is onPlay and extraState holds the set of visible stream ids.
     */
    constructor(
        items: List<*>,
        focusRequesters: Map<*, *>,
        primaryState: e1.l1_2<Any?>,
        selectionState: e1.l1_2<Any?>,
        portal: PortalEntity,
        channels: List<*>,
        loadedSettings: LoadedSettings,
        onPlay: Function2<*, *, *>,
        visibleIds: e1.k3_2<*>
    ) : this(0, items, focusRequesters, primaryState, selectionState, portal, channels, loadedSettings, onPlay, visibleIds)

    /**
     * Variant 2: payload holds onSelect, while source, target, callback and extraState hold state
     * objects used by the focus handlers.
     */
    constructor(
        items: List<*>,
        focusRequesters: Map<*, *>,
        onSelect: Function1<*, *>,
        primaryState: e1.l1_2<Any?>,
        selectionState: e1.l1_2<Any?>,
        source: e1.l1_2<Any?>,
        target: e1.l1_2<Any?>,
        callback: e1.l1_2<Any?>,
        extraState: e1.l1_2<Any?>
    ) : this(2, items, focusRequesters, primaryState, selectionState, source, onSelect, target, callback, extraState)

    /**
     * Variant 1: focusRequesters holds a single nullable requester, source is the coroutine scope,
     * payload is the PlaylistSelection, target is the repository and callback is onPlay.
     */
    constructor(
        items: List<*>,
        selection: PlaylistSelection,
        focusRequester: z1.x_2?,
        scope: CoroutineScope,
        repository: PlaylistRepository,
        primaryState: e1.l1_2<Any?>,
        onPlay: Function2<*, *, *>,
        selectionState: e1.l1_2<Any?>,
        extraState: e1.l1_2<Any?>
    ) : this(1, items, focusRequester, primaryState, selectionState, scope, selection, repository, onPlay, extraState)

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?) {
        when (variant) {
            0 -> {
                val channels = payload as List<IptvStream>
                val portal = source as PortalEntity
                val itemScope = o as f0.k
                val index = (o1 as Number).toInt()
                val composer = o2 as e1.p_2
                val changed = (o3 as Number).toInt()
                // Compose change tracking for the item scope and index arguments
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Adds 32 when d(index) returns true and 16 otherwise, unless the caller already
                // set bits in 0x30.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                // Skips only for the pattern 146 under mask 0x93. For example, changed = 128 with
                // f and d both returning false gives 128 | 2 | 16 = 146, so shouldRender is false.
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(dirty and 1, shouldRender)) {
                    val stream = items[index] as IptvStream
                    // d0 with this fixed key is matched by p(false) after the row; the two calls
                    // must stay paired around the row.
                    composerImpl.d0(1187268760)
                    // A stream counts as visible only if its streamId is in the set held by
                    // extraState.
                    val isVisible = (extraState.value as Set<*>).contains(stream.streamId)
                    // A stream with no entry in the map gets a null focus requester.
                    val focusRequester = (focusRequesters as Map<*, *>)[stream.streamId] as z1.x_2?
                    val categories = primaryState
                    val categoriesChanged = composerImpl.f(categories)
                    val selectedCategoryId = selectionState
                    // The non-short-circuit or calls every f and h check on each pass, even after
                    // one has already returned true.
                    val invalid = categoriesChanged or composerImpl.f(selectedCategoryId) or composerImpl.f(portal) or
                        composerImpl.f(stream) or composerImpl.f(channels) or composerImpl.h(target as LoadedSettings) or
                        composerImpl.f(callback as Function2<*, *, *>)
                    var onClick = composerImpl.R()
                    // The remembered click action is reused. A new StreamClickAction is built and
                    // stored with o0 only when a check reported a change or the slot still holds
                    // the e1.o_2.a marker.
                    if (invalid || onClick === e1.o_2.a) {
                        val loadedSettings = target as LoadedSettings
                        val onPlay = callback as Function2<Any?, Any?, Any?>
                        val action = StreamClickAction(portal, stream, channels, loadedSettings, onPlay, categories, selectedCategoryId)
                        composerImpl.o0(action)
                        onClick = action
                    }
                    FetchContinuation.StreamRow(stream, isVisible, focusRequester, onClick as Function0<*>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                val itemScope = o as e0.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as e1.p_2
                val changed = (o3 as Number).toInt()
                val selection = payload as PlaylistSelection
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(dirty and 1, shouldRender)) {
                    val playlist = items[index] as Playlist
                    composerImpl.d0(1228707438)
                    val isActive = playlist.id == selection.activeId
                    val isSelected = (selectionState.value as String?) == playlist.id
                    // Only the playlist whose id equals selection.activeId receives the focus
                    // requester. All other cards get null.
                    val focusRequester = if (isActive) focusRequesters as z1.x_2? else null
                    // isSelected is part of the check through g. PlaylistClickAction captures that
                    // flag, so the action is rebuilt whenever the selection of this card flips.
                    val invalid = composerImpl.g(isSelected) or composerImpl.h(source as CoroutineScope) or composerImpl.f(playlist) or
                        composerImpl.h(target as PlaylistRepository) or composerImpl.f(primaryState) or composerImpl.f(selection) or
                        composerImpl.f(callback as Function2<*, *, *>)
                    var onClick = composerImpl.R()
                    if (invalid || onClick === e1.o_2.a) {
                        val scope = source as CoroutineScope
                        val repository = target as PlaylistRepository
                        val onPlay = callback as Function2<Any?, Any?, Any?>
                        val state = extraState as e1.l1_2<Any?>
                        val selectedId = selectionState
                        val primary = primaryState
                        // The action receives selectionState, primaryState and extraState
                        // themselves, not their current values.
                        val action = PlaylistClickAction(isSelected, scope, playlist, repository, selection, onPlay, selectedId, primary, state)
                        composerImpl.o0(action)
                        onClick = action
                    }
                    PlaylistCards.PlaylistCard(playlist, isActive, isSelected, focusRequester, onClick as Function0<*>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                val itemScope = o as e0.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as e1.p_2
                val changed = (o3 as Number).toInt()
                val onSelect = payload as Function1<Any?, Any?>
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                // isCurrent starts true and is cleared when the selected category is not the same
                // instance as the item's category. A null selection therefore leaves an item
                // current only if its category is also null.
                var isCurrent = true
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(dirty and 1, shouldRender)) {
                    val item = items[index] as CategoryItem
                    composerImpl.d0(656039889)
                    val title = item.title
                    val icon = item.icon
                    val current = selectionState.value as LibraryCategory?
                    val category = item.category
                    if (current !== category) {
                        isCurrent = false
                    }
                    // The focus requester is looked up by category, not by title or index.
                    val focusRequester = (focusRequesters as Map<*, *>)[category] as z1.x_2?
                    val clickInvalid = composerImpl.f(onSelect) or composerImpl.f(item)
                    var onClick = composerImpl.R()
                    val empty = e1.o_2.a
                    // The ClickCallback is rebuilt when onSelect or item reports a change, or when
                    // the slot is still empty.
                    if (clickInvalid || onClick === empty) {
                        onClick = ClickCallback(onSelect, item, 0)
                        composerImpl.o0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    val itemChanged = composerImpl.f(item)
                    val primary = primaryState
                    val focusInvalid = itemChanged or composerImpl.f(primary)
                    var onFocus = composerImpl.R()
                    // The focus action is rebuilt when item or primaryState reports a change.
                    // Source and target states are taken from the fields at that moment.
                    if (focusInvalid || onFocus === empty) {
                        val sourceState = source as e1.l1_2<Any?>
                        val targetState = target as e1.l1_2<Any?>
                        val action = MenuAction(5, item, sourceState, primary, targetState)
                        composerImpl.o0(action)
                        onFocus = action
                    }
                    val focusAction = onFocus as Function0<*>
                    var onFocusChanged = composerImpl.R()
                    // This handler is built only when its slot holds the empty marker, and is kept
                    // afterwards whatever callback and extraState hold.
                    if (onFocusChanged === empty) {
                        val callbackState = callback as e1.l1_2<Any?>
                        val state = extraState as e1.l1_2<Any?>
                        onFocusChanged = TabCoordinatesTracker(callbackState, state, 0)
                        composerImpl.o0(onFocusChanged)
                    }
                    SettingsComponents.CategoryRow(
                        title,
                        isCurrent,
                        clickAction,
                        null,
                        focusRequester,
                        focusAction,
                        icon,
                        onFocusChanged as Function1<*, *>,
                        composer,
                        100663296
                    )
                    // Closes the section opened by d0(656039889) for this row.
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
