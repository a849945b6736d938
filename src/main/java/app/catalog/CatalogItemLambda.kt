/*
 * Supplies the content for one item at a given index. kind picks one of four branches, which read
 * items[index] as a MetaPreview (0), a ChannelHit (1), a LibraryEntry (2) or a CollectionFolder
 * (any other value). The three constructors fill the same mostly untyped fields, so each field's
 * real type depends on kind and is recovered by casts inside invoke. Each branch first folds the
 * scope and index checks into the incoming flags, then either builds the item or calls X. While
 * building, each callback read from R() is replaced through o0 only when its inputs report a
 * change or the read value is e1.o_2.a, and the results go to one card function.
 */
package app.catalog

import app.anime.ui.ActionThunk
import app.ui4.CallbackInvoker
import app.ui4.CollectionActionLambda
import app.ui4.LazyFlowProbe
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import cards.PosterCards
import iptv.ChannelHit
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape
import app.library.LibraryViewModel
import app.ui5.CatalogItemList
import app.ui5.ItemActionCallback
import app.ui5.Items
import app.ui5.SelectionToggle
import app.ui3.RowClickCallback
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

// Item content for the poster, channel, library and collection folder lists; kind selects which one.
class CatalogItemLambda : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Picks the branch in invoke. The first constructor sets it to 3, the third sets it to 2, and
     * the second takes the caller's value, which is the only way to reach branches 0 and 1.
     */
    val kind: Int
    /**
     * Indexed by invoke's second argument. The element is cast to the current kind's item type, so
     * the list must hold only that type and the index must be in range.
     */
    val items: List<*>
    /**
     * Holds a Collection for kind 3 and a LibraryViewModel for kind 2. For kinds 0 and 1 it holds
     * a function, which kind 0 calls on the item and kind 1 passes to SelectionToggle.
     */
    val source: Any?
    val query: e1.l1_2<*>
    /**
     * In kinds 0, 2 and 3 this is a map of z1.x_2 keyed by string: kinds 0 and 3 fill it on demand
     * and kind 2 only reads it. In kind 1 it is a CatalogItemList.
     */
    val cache: Any?
    val navigator: Any?
    val selection: Any?
    val extra: Any?
    val content: Any?

    constructor(
        items: List<*>,
        source: Collection,
        navigator: PosterCardStyle,
        cache: Map<*, *>,
        selection: e1.t1_2,
        query: e1.l1_2<*>,
        extra: e1.l1_2<*>,
        content: e1.l1_2<*>
    ) {
        // Collection-folder form. Kind 3 sends invoke to its last branch, where source is the
        // Collection that owns the folders and cache supplies a requester for each folder key.
        kind = 3
        this.items = items
        this.source = source
        this.navigator = navigator
        this.cache = cache
        this.selection = selection
        this.query = query
        this.extra = extra
        this.content = content
    }

    /**
     * General form used for kinds 0 and 1. Nothing is checked here, so each argument must match
     * the casts of the branch chosen by kind.
     */
    constructor(
        items: List<*>,
        cache: Any?,
        source: Function1<*, *>,
        navigator: Any?,
        query: e1.l1_2<*>,
        selection: Any?,
        extra: Any?,
        content: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.items = items
        this.cache = cache
        this.source = source
        this.navigator = navigator
        this.query = query
        this.selection = selection
        this.extra = extra
        this.content = content
    }

    /**
     * Library form with kind 2. selection holds the series ids and extra holds the other ids, and
     * both are read as Sets.
     */
    constructor(
        items: List<*>,
        cache: Map<*, *>,
        query: e1.l1_2<*>,
        source: LibraryViewModel,
        content: Function3<*, *, *, *>,
        navigator: PosterCardStyle,
        selection: e1.k3_2<*>,
        extra: e1.k3_2<*>
    ) {
        kind = 2
        this.items = items
        this.cache = cache
        this.query = query
        this.source = source
        this.content = content
        this.navigator = navigator
        this.selection = selection
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // p1 is the item scope, p2 the index, p3 the composer and p4 the incoming flags. A value
        // that does not match the kind's casts throws ClassCastException.
        when (kind) {
            0 -> {
                val itemScope = p1 as f0.k
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val flags = (p4 as Number).toInt()
                val advancedCard = content as Function3<*, *, *, *>
                val onClick = extra as CatalogRowState
                // When the bits under 6 are clear, the scope check fills them with 4 or 2, and the
                // next step fills clear bits under 0x30 with 32 or 16 from the index check. With
                // flags 0 and both checks false, changed is 2 or 16, which is 18.
                var changed = if ((flags and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    changed = changed or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val composerImpl = composer as e1.n0_2
                // The second argument is false only when the bits under 0x93 equal exactly 146.
                // For example, flags 146 already carry bits 2 and 16, pass through unchanged, and
                // 146 and 0x93 is 146. Changed 18 gives 18 instead. When U returns false, X is
                // called rather than building the card.
                if (composerImpl.U(changed and 1, (changed and 0x93) != 146)) {
                    val category = items[index] as MetaPreview
                    composerImpl.d0(613653417)
                    // Joins the item id and its position, so id "tt1" at index 4 gives "tt1_4",
                    // and the same id at two positions gets two requesters.
                    val key = "${category.id}_$index"
                    // getOrPut creates the z1.x_2 once per key and returns that same object on
                    // later passes.
                    val focusRequester = (cache as MutableMap<String, z1.x_2>).getOrPut(key) { z1.x_2() }
                    // source decides per item whether the play button shows, and its result must
                    // be a Boolean.
                    val showPlayButton = (source as Function1<Any?, Any?>).invoke(category) as Boolean
                    val cardShape = navigator as PosterCardStyle
                    val empty = e1.o_2.a
                    val focusChanged = composerImpl.f(query) or composerImpl.f(key)
                    var onFocus = composerImpl.R()
                    // The value read from R() is reused. It is rebuilt and stored through o0 only
                    // when query or key reports a change, or when the read value is e1.o_2.a. The
                    // next two callbacks follow the same rule with their own inputs.
                    if (focusChanged || onFocus === empty) {
                        onFocus = ContinueEntry(key, query, 3)
                        composerImpl.o0(onFocus)
                    }
                    val onPlayAction = selection as Function2<*, *, *>
                    val playChanged = composerImpl.f(query) or composerImpl.f(key) or composerImpl.f(onPlayAction) or
                        composerImpl.f(category) or composerImpl.f(onClick)
                    var onPlay = composerImpl.R()
                    if (playChanged || onPlay === empty) {
                        onPlay = RowClickCallback(key, onPlayAction, category, onClick, query, 2)
                        composerImpl.o0(onPlay)
                    }
                    val contentChanged = composerImpl.f(category) or composerImpl.f(advancedCard) or composerImpl.f(onClick)
                    var onContent = composerImpl.R()
                    if (contentChanged || onContent === empty) {
                        onContent = ActionThunk(category, advancedCard, onClick, 3)
                        composerImpl.o0(onContent)
                    }
                    // The three callbacks go in as the focus, play and content arguments, and the
                    // trailing integers are passed through unchanged.
                    PosterCards.SetupStatusBanner(
                        category, null, focusRequester, cardShape, false, false, null, false, 0, false, false,
                        null, null, null, showPlayButton, onFocus as Function1<*, *>, onPlay as Function0<*>,
                        onContent as Function0<*>, composer, 0, 0, 475122
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }

            1 -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val flags = (p4 as Number).toInt()
                val itemList = cache as CatalogItemList
                var changed = if ((flags and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    changed = changed or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x93) != 146)) {
                    val channel = items[index] as ChannelHit
                    composerImpl.d0(196873881)
                    // The same channel key is checked against two separate Sets: query's gives
                    // isSelected and selection's gives isMultiSelect.
                    val isSelected = (query.value as Set<Any?>).contains(channel.key)
                    val isMultiSelect = ((selection as e1.k3_2<*>).value as Set<Any?>).contains(channel.key)
                    val isHovered = Items.flagValue(extra as e1.l1_2<*>)
                    val empty = e1.o_2.a
                    // Both item callbacks use the same change test on itemList and channel. They
                    // differ only in the last ItemActionCallback argument, 0 or 1.
                    val playChanged = composerImpl.h(itemList) or composerImpl.f(channel)
                    var onPlay = composerImpl.R()
                    if (playChanged || onPlay === empty) {
                        onPlay = ItemActionCallback(itemList, channel, 0)
                        composerImpl.o0(onPlay)
                    }
                    val playTvChanged = composerImpl.h(itemList) or composerImpl.f(channel)
                    var onPlayTv = composerImpl.R()
                    if (playTvChanged || onPlayTv === empty) {
                        onPlayTv = ItemActionCallback(itemList, channel, 1)
                        composerImpl.o0(onPlayTv)
                    }
                    // Only channel is tested here, so a different content object on its own leaves
                    // the earlier CallbackInvoker in place.
                    val panicChanged = composerImpl.f(channel)
                    var onPanic = composerImpl.R()
                    if (panicChanged || onPanic === empty) {
                        onPanic = CallbackInvoker(channel, content as e1.l1_2<*>, 18)
                        composerImpl.o0(onPanic)
                    }
                    val onToggle = source as Function1<*, *>
                    val onDone = navigator as Function0<*>
                    // isSelected is part of the test, so the SelectionToggle is rebuilt whenever
                    // the channel's membership in query's Set flips.
                    val checkboxChanged = composerImpl.g(isSelected) or composerImpl.f(channel) or
                        composerImpl.f(onToggle) or composerImpl.f(onDone)
                    var onCheckbox = composerImpl.R()
                    if (checkboxChanged || onCheckbox === empty) {
                        onCheckbox = SelectionToggle(isSelected, channel, onToggle, onDone, extra as e1.l1_2<*>, query)
                        composerImpl.o0(onCheckbox)
                    }
                    Items.itemRow(
                        channel, isMultiSelect, isHovered, isSelected, onPlay as Function0<*>,
                        onPlayTv as Function0<*>, onPanic as Function0<*>, onCheckbox as Function0<*>, composer, 0
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }

            2 -> {
                val itemScope = p1 as f0.k
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val flags = (p4 as Number).toInt()
                val viewModel = source as LibraryViewModel
                var changed = if ((flags and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    changed = changed or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x93) != 146)) {
                    val entry = items[index] as LibraryEntry
                    composerImpl.d0(-637547723)
                    // Joins type and id with a colon, so type "movie" and id "42" give "movie:42".
                    val key = "${entry.type}:${entry.id}"
                    // Case is ignored, so "Series" and "TV" both count as series.
                    val isSeries = entry.type.equals("series", true) || entry.type.equals("tv", true)
                    val empty = e1.o_2.a
                    val entryChanged = composerImpl.f(entry)
                    var seed = composerImpl.R()
                    // The converted preview is rebuilt only when entry reports a change, and its
                    // shape is always forced to POSTER.
                    if (entryChanged || seed === empty) {
                        seed = entry.toMetaPreview().copy(shape = PosterShape.POSTER)
                        composerImpl.o0(seed)
                    }
                    val metaPreview = seed as MetaPreview
                    // Series ids are looked up in selection's Set, and all other ids in extra's
                    // Set.
                    val isSelected = if (isSeries) {
                        ((selection as e1.k3_2<*>).value as Set<Any?>).contains(entry.id)
                    } else {
                        ((extra as e1.k3_2<*>).value as Set<Any?>).contains(entry.id)
                    }
                    // Unlike kinds 0 and 3, this branch only reads the map, so focus is null when
                    // nothing was stored under key.
                    val focus = (cache as Map<String, *>)[key] as z1.x_2?
                    val onEntry = content as Function3<*, *, *, *>
                    val clickChanged = composerImpl.f(query) or composerImpl.f(key) or composerImpl.h(viewModel) or
                        composerImpl.f(entry) or composerImpl.f(onEntry)
                    var onClick = composerImpl.R()
                    if (clickChanged || onClick === empty) {
                        onClick = RowClickCallback(key, viewModel, entry, onEntry, query)
                        composerImpl.o0(onClick)
                    }
                    val cardStyle = navigator as PosterCardStyle
                    val longClickChanged = composerImpl.f(query) or composerImpl.f(key) or composerImpl.h(viewModel) or
                        composerImpl.f(metaPreview) or composerImpl.f(entry)
                    var onLongClick = composerImpl.R()
                    if (longClickChanged || onLongClick === empty) {
                        // Long-click reuses RowClickCallback, but this form takes metaPreview and
                        // a trailing 4 where the click form takes onEntry.
                        onLongClick = RowClickCallback(key, viewModel, metaPreview, entry, query, 4)
                        composerImpl.o0(onLongClick)
                    }
                    val removeChanged = composerImpl.f(query) or composerImpl.f(key) or composerImpl.h(viewModel) or
                        composerImpl.f(entry)
                    var onRemove = composerImpl.R()
                    if (removeChanged || onRemove === empty) {
                        // The remove callback depends on the same inputs as the click callback,
                        // except onEntry.
                        onRemove = AuthScope(key, viewModel, entry, query)
                        composerImpl.o0(onRemove)
                    }
                    CardComponents.posterCard(
                        metaPreview, onClick as Function0<*>, null, cardStyle, true, false, isSelected, focus,
                        null, null, null, onLongClick as Function0<*>, onRemove as Function0<*>, composer,
                        24576, 0, 3684
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }

            else -> {
                val itemScope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val flags = (p4 as Number).toInt()
                val collection = source as Collection
                var changed = if ((flags and 6) == 0) {
                    (if ((composer as e1.n0_2).f(itemScope)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    changed = changed or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x93) != 146)) {
                    val folder = items[index] as CollectionFolder
                    composerImpl.d0(-112537123)
                    val requesterChanged = composerImpl.f(null)
                    // Keeps bits 0x70 and flips 0x30. Index bit 32 gives 16 and bit 16 gives 32,
                    // and neither is above 32, so d(index) is consulted only when bit 64 is
                    // present (64 gives 112).
                    val indexFlags = (changed and 0x70) xor 0x30
                    // isFocused works as a change test. It is true when f(null) reports true, when
                    // d(index) is called and reports true, or when the index bits of changed equal
                    // 32.
                    val isFocused = requesterChanged or
                        ((indexFlags > 32 && composerImpl.d(index)) || (changed and 0x30) == 32)
                    val empty = e1.o_2.a
                    var isSelected = composerImpl.R()
                    if (isFocused || isSelected === empty) {
                        // isSelected here holds the object from e1.j_2.i over LazyFlowProbe(index,
                        // selection). It is rebuilt when the index test passes, and its value is
                        // later read as a Boolean.
                        isSelected = e1.j_2.i(LazyFlowProbe(index, selection as e1.t1_2))
                        composerImpl.o0(isSelected)
                    }
                    val isMultiSelect = isSelected as e1.k3_2<*>
                    val isHovered = navigator as PosterCardStyle
                    val isSelected2 = collection.id
                    val isFocused2 = folder.id
                    // onOpen is rebuilt when the collection id or the folder id reports a change.
                    // isSelected2 and isFocused2 hold those two ids.
                    val collectionChanged = composerImpl.f(isSelected2)
                    val openChanged = composerImpl.f(isFocused2) or collectionChanged
                    var onOpen = composerImpl.R()
                    if (openChanged || onOpen === empty) {
                        onOpen = ActionThunk(collection, folder, query, 10)
                        composerImpl.o0(onOpen)
                    }
                    val pillBorderColor = folder.id
                    // Repeats the index test from isFocused without f(null), combined with the
                    // folder id check.
                    val focusActionChanged = ((indexFlags > 32 && composerImpl.d(index)) || (changed and 0x30) == 32) or
                        composerImpl.f(pillBorderColor)
                    var onFocusFolder = composerImpl.R()
                    if (focusActionChanged || onFocusFolder === empty) {
                        onFocusFolder = CollectionActionLambda(
                            index, collection, folder, selection as e1.t1_2,
                            extra as e1.l1_2<*>, content as e1.l1_2<*>
                        )
                        composerImpl.o0(onFocusFolder)
                    }
                    // A false value leaves modifier as u1.n_2.b, but folderRequester is passed to
                    // folderCard either way.
                    val isSelectable = isMultiSelect.value as Boolean
                    var modifier: u1.q_2 = u1.n_2.b
                    val folderKey = CardComponents.folderKey(collection, folder)
                    // Requesters are kept per CardComponents.folderKey, created on first use and
                    // reused afterwards.
                    val folderRequester = (cache as MutableMap<String, z1.x_2>).getOrPut(folderKey) { z1.x_2() }
                    if (isSelectable) {
                        // Attaches the folder's focus requester.
                        modifier = z1.d_2.d(modifier, folderRequester)
                    }
                    // isHovered here is the PosterCardStyle taken from navigator.
                    CardComponents.folderCard(
                        folder, collection, isHovered, onOpen as Function0<*>, onFocusFolder as Function0<*>,
                        modifier, folderRequester,
                        composer, 0
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
