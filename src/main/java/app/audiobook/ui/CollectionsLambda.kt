/*
 * Renders one row of a lazily built list, for whichever screen created the object. [kind] picks
 * the branch, the index argument picks an element of [source], and each branch casts the six
 * untyped fields to the view models, state holders, callbacks, focus requesters or lookup maps it
 * needs. Every branch first folds the scope and index into the change mask passed in p4. When that
 * mask shows nothing relevant changed, the branch calls X instead of drawing. Otherwise it reads
 * each stored callback back with R, builds a new one only when R returns the shared empty marker
 * or a captured input changed, stores it with o0, and hands the callbacks to a row component. The
 * constructors differ only in which field each argument lands in, so a caller must use the
 * constructor whose layout matches the branch that will run.
 */
@file:Suppress("UNCHECKED_CAST")

package app.audiobook.ui

import addons.Addon
import addons.AddonEntry
import app.catalog.AvailableCatalog
import collections.CatalogInfo
import app.catalog.CollectionEditor
import collections.CollectionEditorState
import collections.CollectionEditorViewModel
import collections.IntLabel
import collections.MoveFolderAction
import collections.SourceCardContent
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.CollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TraktCollectionSource
import com.teltavan.tv.domain.model.Video
import common.FocusChangeCallback
import common.FolderAction
import detail.VideoClickAction
import app.state.k3_2
import app.state.l1_2
import app.state.n0_2
import app.state.t1_2
import episodes.VideoLabel
import handlers.ValueUpdater
import iptv.IptvComponents
import iptv.PortalItemAction
import iptv.PortalViewModel
import app.ui5.ToggleSelectionAction
import java.util.Locale
import media.MusicCollection
import app.music.MusicTrack
import music.ClickAction
import music.MusicComponents
import app.music.ui.MusicViewModel
import music.TrackCallback
import options.FocusIndexAction
import options.OptionAction
import options.OptionItem
import options.OptionsComponents
import ui.theme.b1_2
import ui.theme.d1_2
import portals.PortalEntry
import app.settings.SettingsAction
import settings.SettingsScreen
import app.settings.SettingsViewModel
import app.settings.ThemeSettingsUiState
import styles.AppThemeLocals
import styles.CornerSizes
import styles.Dimensions
import styles.ThemeBorders
import app.theme2.ThemeColors
import z1.d_2
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Lazy-list item content shared by several screens; [kind] selects which list the item belongs to.
 */
class CollectionsLambda : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Branch selector read once per call in invoke: 0 addon rows, 1 collection sources, 2 folders,
     * 3 videos, 4 integer chips, 5 portals, 6 and 7 music tracks, 8 music rows, 9 options, and any
     * other value theme cards. If the kind does not match the field layout, the casts in that
     * branch throw ClassCastException.
     */
    val kind: Int
    /**
     * Element list indexed by the second invoke argument; every branch reads it by position, so
     * each index must stay below its size.
     */
    val source: List<*>
    /**
     * The remaining fields have no fixed meaning; each branch casts them for itself. For example,
     * value is a view model in kinds 0, 6 and 7, a map of focus requesters in kinds 1 and 2, and
     * the selected id in kinds 3 and 9.
     */
    val value: Any?
    val source2: Any?
    val next: Any?
    val onClick: Any?
    val other: Any?

    constructor(source: List<*>, value: Any?, next: Any?, onClick: Any?, source2: l1_2, other: Any?, kind: Int) {
        // Stores each argument in the field of the same name; here source2 is typed l1_2, the type
        // that kinds 1, 2 and 8 cast it back to.
        this.kind = kind
        this.source = source
        this.value = value
        this.next = next
        this.onClick = onClick
        this.source2 = source2
        this.other = other
    }

    /**
     * Kind 8: draws one numbered music row. onClick is the playing state, next the music view
     * model, other the list focus requester, value the requester attached to the first row, and
     * source2 the state holding the current track.
     */
    private fun musicRowItem(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // p1 is the item scope, p2 the index, p3 the composer and p4 the change mask; a non-Number
        // index or mask throws ClassCastException.
        val scope = p1 as e0.c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as e1.p_2
        val changed = (p4 as Number).toInt()
        val playingState = onClick as k3_2
        val viewModel = next as MusicViewModel
        val listFocusRequester = other as z1.x_2
        var dirty: Int
        // Folds the scope into the mask only when the caller left the 6 bits empty: 4 when
        // f(scope) returns true, otherwise 2. For example, changed = 0 with f false gives dirty =
        // 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as n0_2).f(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The index is folded into the 0x30 bits the same way: 32 when d(index) is true, else 16.
        // Continuing the example, dirty becomes 2 or 16 = 18.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
        }
        // 0x93 keeps the 1, 2, 16 and 128 bits, and only the exact pattern 146 (2, 16 and 128 set,
        // 1 clear) makes this false. With dirty = 18, 18 and 0x93 = 18, so the row is drawn. With
        // changed = 128 and both checks false, dirty = 146 and the else branch calls X.
        val shouldRender = (dirty and 0x93) != 146
        // Every composer call below goes through this cast, so the composer passed in p3 must be
        // an n0_2.
        val impl = composer as n0_2
        if (impl.U(dirty and 1, shouldRender)) {
            // The track is read by position, so source must hold MusicTrack values.
            val track = source[index] as MusicTrack
            impl.d0(1691901852)
            val trackId = track.trackId
            // The row counts as playing when the current track's id equals this row's id; with no
            // current track, the ?. call yields null and that null is what gets compared.
            val current = (source2 as l1_2).value as MusicTrack?
            val isPlaying = trackId == current?.trackId
            // The displayed number is one-based: index 0 shows 1 and index 4 shows 5.
            val number = index + 1
            val modifier = u1.n_2.b
            val empty = e1.o_2.a
            val itemModifier: u1.q_2
            // Only the first row chains in the requester from value through d_2.d. The two
            // branches use FocusChangeCallback variants 7 and 8 on the same list requester.
            if (index == 0) {
                impl.d0(1692240371)
                val focusedModifier = d_2.d(modifier, value as z1.x_2)
                // This callback is built only when R returns the empty marker; no input is
                // compared, so the stored callback is reused on every later call.
                var onFocusChanged = impl.R()
                if (onFocusChanged === empty) {
                    onFocusChanged = FocusChangeCallback(listFocusRequester, 7)
                    impl.o0(onFocusChanged)
                }
                itemModifier = d_2.b(focusedModifier, onFocusChanged as Function1<*, *>)
                impl.p(false)
            } else {
                impl.d0(1692520921)
                var onFocusChanged = impl.R()
                if (onFocusChanged === empty) {
                    onFocusChanged = FocusChangeCallback(listFocusRequester, 8)
                    impl.o0(onFocusChanged)
                }
                itemModifier = d_2.b(modifier, onFocusChanged as Function1<*, *>)
                impl.p(false)
            }
            // The play action captures the view model, track and playing state, so any reported
            // change rebuilds it. The non-short-circuit or runs all three checks every time.
            val playChanged = impl.h(viewModel) or impl.f(track) or impl.f(playingState)
            var onPlay = impl.R()
            if (playChanged || onPlay === empty) {
                onPlay = ClickAction(viewModel, track, playingState, 4)
                impl.o0(onPlay)
            }
            MusicComponents.MusicRow(track, number, isPlaying, itemModifier, onPlay as Function0<*>, composer, 0)
            impl.p(false)
        } else {
            impl.X()
        }
    }

    /**
     * Kind 9, always built by the last constructor: draws one selectable option. onClick receives
     * the chosen option, source2 the focused one, next is the back action, other maps option ids
     * to focus requesters, and value is the selected id.
     */
    private fun optionItem(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as e0.c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as e1.p_2
        val changed = (p4 as Number).toInt()
        val onOptionFocused = source2 as Function1<*, *>
        val onSelect = onClick as Function1<*, *>
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if ((composer as n0_2).f(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
        }
        val shouldRender = (dirty and 0x93) != 146
        val impl = composer as n0_2
        if (impl.U(dirty and 1, shouldRender)) {
            val option = source[index] as OptionItem
            impl.d0(-1050991471)
            // An option is selected only when its id equals the value string; a null value selects
            // an option only if that option's id is also null.
            val isSelected = option.id == (value as String?)
            val selectChanged = impl.f(onSelect) or impl.f(option)
            var onSelectItem = impl.R()
            val empty = e1.o_2.a
            // OptionAction variant 0 wraps the select callback together with this option, and is
            // rebuilt whenever either input changes.
            if (selectChanged || onSelectItem === empty) {
                onSelectItem = OptionAction(onSelect, option, 0)
                impl.o0(onSelectItem)
            }
            val onSelectAction = onSelectItem as Function0<*>
            // An id missing from the map yields a null requester, which the nullable cast accepts
            // and which SelectableItem then receives.
            val focusRequester = (other as Map<String, Any?>)[option.id] as z1.x_2?
            val onBack = next as Function0<*>
            val focusChanged = impl.f(onOptionFocused) or impl.f(option)
            var onFocusItem = impl.R()
            if (focusChanged || onFocusItem === empty) {
                // Variant 1 of the same action wraps the focus callback instead, so selecting and
                // focusing report the same option through different callbacks.
                onFocusItem = OptionAction(onOptionFocused, option, 1)
                impl.o0(onFocusItem)
            }
            OptionsComponents.SelectableItem(option, isSelected, onSelectAction, focusRequester, onBack, onFocusItem as Function0<*>, composer, 0)
            impl.p(false)
        } else {
            impl.X()
        }
    }

    /**
     * Entry point for every kind. modifier and empty are shared by all branches below; empty is
     * the marker compared with each value that R returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val modifier: u1.q_2 = u1.n_2.b
        val empty = e1.o_2.a
        when (kind) {
            0 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 0: addon rows. next is the completion action handed to ItemCallback, and
                // value is the addons view model.
                val onDone = next as Function0<*>
                val viewModel = value as AddonsViewModel
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    // Entries are read by position, so source must hold AddonEntry values.
                    val entry = source[index] as AddonEntry
                    impl.d0(-531787066)
                    val addon = entry.addon
                    val isSelected: Boolean
                    // An addon is marked selected only while the flag read from onClick is set and
                    // the addon held in other has the same id; when the flag is clear, other is
                    // not read at all.
                    if (AddonsScreen.readFlag(onClick as k3_2)) {
                        val selected = (other as k3_2).value as Addon?
                        isSelected = selected?.id == entry.addon.id
                    } else {
                        isSelected = false
                    }
                    // The toggle callback depends only on the view model, so every entry gets an
                    // equal one, rebuilt only when h(viewModel) reports a change.
                    val viewModelChanged = impl.h(viewModel)
                    var onToggle = impl.R()
                    if (viewModelChanged || onToggle === empty) {
                        onToggle = AddonsCallback(viewModel, 1)
                        impl.o0(onToggle)
                    }
                    val onToggleAction = onToggle as Function1<*, *>
                    // The item action captures the view model, entry and completion action; a
                    // change in any of the three rebuilds it.
                    val actionChanged = impl.h(viewModel) or impl.f(entry) or impl.f(onDone)
                    var onAction = impl.R()
                    if (actionChanged || onAction === empty) {
                        onAction = ItemCallback(viewModel, entry, onDone, 0)
                        impl.o0(onAction)
                    }
                    val onItemAction = onAction as Function1<*, *>
                    val entryChanged = impl.f(entry)
                    var onUpdate = impl.R()
                    // ValueUpdater variant 17 binds this entry to the state held in source2, and
                    // is rebuilt only when the entry changes.
                    if (entryChanged || onUpdate === empty) {
                        val entryState = source2 as l1_2
                        onUpdate = ValueUpdater(entry, entryState, 17)
                        impl.o0(onUpdate)
                    }
                    AddonsScreen.AddonRow(addon, null, isSelected, entry, onToggleAction, onItemAction, onUpdate as Function1<*, *>, composer, 0, 18)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            1 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 1: one card per collection source. next is the editor state holding
                // available catalogs and catalog infos, and value maps source keys to focus
                // requesters.
                val editorState = next as CollectionEditorState
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    // source may hold any CollectionSource subtype; the three nullable casts below
                    // sort it out.
                    val collectionSource = source[index] as CollectionSource
                    impl.d0(-999924522)
                    // Each cast is null when the source is of another type, so a source that is
                    // none of the three leaves all three null and the card gets no catalog data.
                    val addonSource = collectionSource as? AddonCatalogCollectionSource
                    val tmdbSource = collectionSource as? TmdbCollectionSource
                    val traktSource = collectionSource as? TraktCollectionSource
                    // A matching catalog must agree on addon id, type and catalog id; sources that
                    // are not addon sources never look one up.
                    val catalog: AvailableCatalog? = if (addonSource != null) {
                        (editorState.availableCatalogs as Iterable<*>).firstOrNull {
                            val candidate = it as AvailableCatalog
                            candidate.addonId == addonSource.addonId
                                && candidate.type == addonSource.type
                                && candidate.catalogId == addonSource.catalogId
                        } as AvailableCatalog?
                    } else {
                        null
                    }
                    val catalogInfo: CatalogInfo? = if (addonSource != null) {
                        // The info key is built from the addon id, type and catalog id with "|"
                        // between them, the same three fields the catalog match uses.
                        val key = com.fasterxml.jackson.annotation.a_2.i(addonSource.addonId, "|",
                            addonSource.type, "|", addonSource.catalogId)
                        // An exact key hit is used as is; only a null result leads to the second
                        // lookup.
                        val exact = editorState.catalogInfos[key] as CatalogInfo?
                        // Fall back to the catalog id without its trailing comma-separated part
                        if (exact == null) {
                            editorState.catalogInfos[com.fasterxml.jackson.annotation.a_2.i(addonSource.addonId,
                                "|", addonSource.type, "|", addonSource.catalogId.y0(","))] as CatalogInfo?
                        } else {
                            exact
                        }
                    } else {
                        null
                    }
                    // A source counts as missing only when it is an addon source and neither a
                    // catalog nor any info, exact or fallback, was found; sources of other types
                    // are never missing.
                    val isMissing = addonSource != null && catalog == null && catalogInfo == null
                    val key = CollectionEditor.sourceKey(collectionSource)
                    val focusRequesters = value as Map<String, Any?>
                    val existing = focusRequesters[key]
                    // When the map has no requester for this source key, x4.a_2.j is called with
                    // the key and the map instead.
                    val focusRequester = (existing ?: x4.a_2.j(key, focusRequesters)) as z1.x_2
                    // The addon source's own genre wins when set. Otherwise the label depends on
                    // whether the matched catalog requires a genre, and a source without a matched
                    // catalog, including every non-addon source, gets the all-genres label.
                    val genre: String = addonSource?.genre
                        ?: if (catalog != null && catalog.genreRequired) {
                            u0.m_2.h(impl, -999233688,
                                com.teltavan.tv.R.string.collections_editor_select_genre, composer, false)
                        } else {
                            u0.m_2.h(impl, -999132566,
                                com.teltavan.tv.R.string.collections_editor_all_genres, composer, false)
                        }
                    // The type is lower-cased with Locale.ROOT so the match does not depend on the
                    // device locale. For example, "Movie" becomes "movie" and shows the movie
                    // label, while "tv" and "series" both show the series label.
                    val normalizedType = addonSource?.type?.lowercase(Locale.ROOT)
                    val typeLabel: String = when (normalizedType) {
                        "movie" -> u0.m_2.h(impl, -1279149635, com.teltavan.tv.R.string.type_movie, composer, false)
                        "tv" -> u0.m_2.h(impl, -1279147266, com.teltavan.tv.R.string.type_series, composer, false)
                        "series" -> u0.m_2.h(impl, -1279147266, com.teltavan.tv.R.string.type_series, composer, false)
                        else -> {
                            // An unrecognised type shows its raw text unchanged; this branch still
                            // opens and closes its own d0/p pair.
                            impl.d0(-1279144637)
                            impl.p(false)
                            addonSource?.type ?: ""
                        }
                    }
                    // Genres are offered only for an addon source whose matched catalog has a
                    // non-null, non-empty genre list.
                    val hasGenres = addonSource != null && catalog != null
                        && catalog.genres.let { it != null && !it.isEmpty() }
                    val cornerRadius = CornerSizes.Default.medium
                    val shape = j0.g_2.b(cornerRadius)
                    val colorsLocal = AppThemeLocals.LocalColors
                    val cardColors = b1_2.a((impl.j(colorsLocal) as ThemeColors).surface, 0L, composer, 0, 2)
                    val border: p5.c_2
                    // A missing source gets a border built from the theme's error color with 0.5f
                    // at the default border width; every other source uses p5.c_2.d.
                    if (isMissing) {
                        impl.d0(-1279132090)
                        val borderWidth = Dimensions.Default.borderWidth
                        val stroke = w.l_2.a(b2.z.c(((composer as Composer).consume(colorsLocal) as ThemeColors).error, 0.5f), borderWidth)
                        val borderShape = j0.g_2.b(cornerRadius)
                        border = p5.c_2(stroke, borderShape, 2)
                        impl.p(false)
                    } else {
                        impl.d0(-1279124354)
                        impl.p(false)
                        border = p5.c_2.d
                    }
                    val fillWidth = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                    val viewModel = onClick as CollectionEditorViewModel
                    val folder = other as CollectionFolder
                    val folderState = source2 as l1_2
                    // The card content receives everything computed above, plus the view model,
                    // the index, the folder from other and the folder state from source2.
                    d1_2.i(fillWidth, shape, cardColors, border,
                        o1.x_2.e(-1537628971,
                            SourceCardContent(catalog, tmdbSource, traktSource, catalogInfo, addonSource, isMissing,
                                typeLabel, hasGenres, genre, viewModel, index, focusRequester, folder, folderState),
                            composer),
                        composer, 34)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            2 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 2: one row per folder. onClick holds the editor state used for the last-row
                // check, other the state handed to the delete action, and source2 the folder
                // state.
                val folderState = source2 as l1_2
                val viewModel = next as CollectionEditorViewModel
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    // Folders are read by position; value maps folder ids to requesters, with the
                    // same fallback as in kind 1.
                    val folder = source[index] as CollectionFolder
                    impl.d0(619503108)
                    val focusRequesters = value as Map<String, Any?>
                    val id = folder.id
                    val existing = focusRequesters[id]
                    val focusRequester = (existing ?: x4.a_2.j(id, focusRequesters)) as z1.x_2
                    val spacing = Dimensions.Default.spacing
                    val paddedModifier = c0.b_2.x(u1.n_2.b, spacing, 0.0f, spacing, spacing, 2)
                    val measurePolicy = c0.p_2.d(u1.b_2.a, false)
                    // The long key from T is reduced to an Int with Long.hashCode, which folds the
                    // high 32 bits into the low 32 by xor.
                    val compositeKeyHash = java.lang.Long.hashCode(impl.T)
                    val localMap = impl.l()
                    val materializedModifier = u1.a_2.c(composer, paddedModifier)
                    val nodeFactory = u2.i_2.b
                    // After h0, k(nodeFactory) runs when S is true and r0 runs otherwise. E is
                    // then called with the measure policy, local map, key hash and modifier, in
                    // that order. The p(true) after FolderRow pairs with this h0 and must come
                    // before the item's own p(false).
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materializedModifier, u2.i_2.d)
                    val isFirst = index == 0
                    // isLast compares the index against the folder count in the current editor
                    // state. With three folders, only index 2 is last; an empty folder list gives
                    // -1, which no index matches.
                    val isLast = index == ((onClick as l1_2).value as CollectionEditorState).folders.size - 1
                    // The edit action captures the folder, view model and folder state; a change
                    // in any of them rebuilds it.
                    val editChanged = impl.f(folderState) or impl.f(folder) or impl.h(viewModel)
                    var onEdit = impl.R()
                    if (editChanged || onEdit === empty) {
                        onEdit = ClickAction(folder, viewModel, folderState, 1)
                        impl.o0(onEdit)
                    }
                    val onEditAction = onEdit as Function0<*>
                    val folderChanged = impl.f(folder)
                    var onDelete = impl.R()
                    if (folderChanged || onDelete === empty) {
                        val deleteState = other as l1_2
                        // The delete action is rebuilt only when the folder changes; the state
                        // from other is read only at that point.
                        onDelete = FolderAction(folder, deleteState, 5)
                        impl.o0(onDelete)
                    }
                    val onDeleteAction = onDelete as Function0<*>
                    val viewModelChanged = impl.h(viewModel)
                    // This mask test decides whether the index changed for the two move callbacks.
                    // If dirty holds 32 in the 0x30 bits, the last test is true. If it holds 16
                    // with the 64 bit clear, indexBits is 32, so only the view model check counts.
                    // If the 16, 32 and 64 bits are all clear, indexBits is 48 and d(index) is
                    // asked.
                    val indexBits = (dirty and 0x70) xor 0x30
                    val moveUpChanged = viewModelChanged or (indexBits > 32 && impl.d(index) || (dirty and 0x30) == 32)
                    var onMoveUp = impl.R()
                    if (moveUpChanged || onMoveUp === empty) {
                        // Variants 5 and 6 of MoveFolderAction carry the same view model and
                        // index; only the variant number separates the two callbacks.
                        onMoveUp = MoveFolderAction(viewModel, index, 5)
                        impl.o0(onMoveUp)
                    }
                    val onMoveUpAction = onMoveUp as Function0<*>
                    val moveDownChanged = impl.h(viewModel) or (indexBits > 32 && impl.d(index) || (dirty and 0x30) == 32)
                    var onMoveDown = impl.R()
                    if (moveDownChanged || onMoveDown === empty) {
                        onMoveDown = MoveFolderAction(viewModel, index, 6)
                        impl.o0(onMoveDown)
                    }
                    CollectionEditor.FolderRow(folder, isFirst, isLast, focusRequester, onEditAction, onDeleteAction,
                        onMoveUpAction, onMoveDown as Function0<*>, composer, 0)
                    impl.p(true)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            3 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 3: one button per video. source2 is the click callback, value the selected
                // video id, next the requester for the selected video, and other the requester for
                // the video whose id matches the first element of the onClick list.
                val onVideoClick = source2 as Function1<*, *>
                val selectedId = value as String?
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    val video = source[index] as Video
                    impl.d0(-2066310001)
                    val itemModifier: u1.q_2
                    // The selected video takes next's requester. Otherwise, the video matching the
                    // first element of onClick takes other's requester, and every item fills the
                    // full width. An empty onClick list yields null from firstOrNull, so only an
                    // id equal to null could then match.
                    if (video.id == selectedId) {
                        itemModifier = d_2.d(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), next as z1.x_2)
                    } else {
                        val id = video.id
                        val firstVideo = (onClick as List<*>).firstOrNull() as Video?
                        itemModifier = if (id == firstVideo?.id) {
                            d_2.d(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), other as z1.x_2)
                        } else {
                            androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
                        }
                    }
                    // The click action is rebuilt when the callback or the video changes, and is
                    // passed straight to the button.
                    val clickChanged = impl.f(onVideoClick) or impl.f(video)
                    var onVideo = impl.R()
                    if (clickChanged || onVideo === empty) {
                        onVideo = VideoClickAction(onVideoClick, video, 0)
                        impl.o0(onVideo)
                    }
                    val onVideoAction = onVideo as Function0<*>
                    val containerColor: Long
                    // A selected video uses the primary color as its container and any other video
                    // the surface color; the content color is onSurface in both cases.
                    if (video.id == selectedId) {
                        impl.d0(-2065591794)
                        containerColor = (impl.j(AppThemeLocals.LocalColors) as ThemeColors).primary
                        impl.p(false)
                    } else {
                        impl.d0(-2065484689)
                        containerColor = (impl.j(AppThemeLocals.LocalColors) as ThemeColors).surface
                        impl.p(false)
                    }
                    d1_2.a(onVideoAction, itemModifier, false, null, null,
                        p5.f_2.b(containerColor, (impl.j(AppThemeLocals.LocalColors) as ThemeColors).onSurface,
                            0L, 0L, 0L, 0L, composer, 252),
                        null, null,
                        o1.x_2.e(240753054, VideoLabel(video, 3), composer), composer, 0, 384, 3964)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            4 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 4: one chip per integer option. source2 is the t1_2 holding the selected
                // value, read with h(); next maps each option to its requester; and onClick is an
                // extra modifier appended to every chip.
                val rowFocusRequester = other as z1.x_2
                val selectedFocusRequester = value as z1.x_2?
                val selectedIndex = source2 as t1_2
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    // Options are stored as Number and converted with toInt before any comparison.
                    val option = (source[index] as Number).toInt()
                    impl.d0(1808845896)
                    val isSelected = option == selectedIndex.h()
                    // The selected chip uses the requester in value when one is given. Every other
                    // chip, and the selected one when value is null, uses its requester from next.
                    // getValue throws NoSuchElementException for an option missing from next, so
                    // next needs an entry for every option shown.
                    val chipModifier = (if (selectedFocusRequester != null && option == selectedIndex.h()) {
                        d_2.d(modifier, selectedFocusRequester)
                    } else {
                        d_2.d(modifier, (next as Map<Any?, Any?>).getValue(option) as z1.x_2)
                    }).d(onClick as u1.q_2)
                    // The focus-change callback depends only on the row requester in other, so all
                    // chips share an equal one.
                    val focusChanged = impl.f(rowFocusRequester)
                    var onFocusChanged = impl.R()
                    if (focusChanged || onFocusChanged === empty) {
                        onFocusChanged = FocusChangeCallback(rowFocusRequester, 5)
                        impl.o0(onFocusChanged)
                    }
                    val focusModifier = d_2.b(chipModifier, onFocusChanged as Function1<*, *>)
                    // FocusIndexAction captures the option, the number 3 and the selected-value
                    // holder; it is rebuilt when the holder or the option changes.
                    val indexChanged = impl.f(selectedIndex) or impl.d(option)
                    var onFocusEvent = impl.R()
                    if (indexChanged || onFocusEvent === empty) {
                        onFocusEvent = FocusIndexAction(option, 3, selectedIndex)
                        impl.o0(onFocusEvent)
                    }
                    val eventModifier = d_2.i(focusModifier, onFocusEvent as Function1<*, *>)
                    // The same 14f radius shapes both the chip and its focus border, so the two
                    // outlines agree.
                    val cornerRadius = 14f
                    val chipShape = p5.m_2.e(j0.g_2.b(cornerRadius), 6)
                    val containerColor: Long
                    if (isSelected) {
                        impl.d0(1809959074)
                        containerColor = (impl.j(AppThemeLocals.LocalColors) as ThemeColors).primary
                        impl.p(false)
                    } else {
                        impl.d0(1810074115)
                        containerColor = (impl.j(AppThemeLocals.LocalColors) as ThemeColors).surface
                        impl.p(false)
                    }
                    val chipColors = p5.m_2.b(containerColor, (impl.j(AppThemeLocals.LocalColors) as ThemeColors).primary,
                        composer, 0, 58)
                    val focusBorder = ((composer as n0_2).j(AppThemeLocals.LocalBorders) as ThemeBorders)
                        .focusBorder(Dimensions.Default.focusBorderWidth, 1.0f)
                    val borderShape = j0.g_2.b(cornerRadius)
                    val chipBorder = p5.m_2.a(null, p5.c_2(focusBorder, borderShape, 2), composer, 5)
                    val chipScale = p5.m_2.d(1.0f, 5)
                    // Although its inputs match those of the focus event action, this callback is
                    // read and stored through its own R and o0 calls. Every R call in this branch
                    // runs unconditionally, in the same sequence each time the chip is drawn.
                    val selectChanged = impl.f(selectedIndex) or impl.d(option)
                    var onSelect = impl.R()
                    if (selectChanged || onSelect === empty) {
                        onSelect = SelectIndexAction(option, selectedIndex)
                        impl.o0(onSelect)
                    }
                    d1_2.c(onSelect as Function0<*>, eventModifier, chipShape, chipColors, chipScale, chipBorder, null,
                        o1.x_2.e(-2126267896, IntLabel(option, 2), composer), composer, 805306368, 388)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            5 -> {
                // Kind 5: one row per portal. onClick holds the set of selected keys, source2 the
                // set of pending keys, other a loading flag, value the selection-change callback,
                // and next the portal view model.
                val loadingState = other as l1_2
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val viewModel = next as PortalViewModel
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    val entry = source[index] as PortalEntry
                    impl.d0(-1227969757)
                    // Both sets are checked with entry.portal.key(), so a portal can be selected
                    // and pending at once, and the row receives both flags.
                    val isSelected = ((onClick as k3_2).value as Set<*>).contains(entry.portal.key())
                    val isPending = ((source2 as l1_2).value as Set<*>).contains(entry.portal.key())
                    val isLoading = loadingState.value as Boolean
                    // isPending is captured inside the toggle action, so changed(isPending) forces
                    // a new action whenever the pending flag flips; a change of callback in value
                    // also rebuilds it.
                    val toggleChanged = impl.changed(isPending) or impl.changed(entry) or impl.f(value as Function1<*, *>)
                    var onToggle = impl.R()
                    if (toggleChanged || onToggle === empty) {
                        val onSelectionChange = value as Function1<*, *>
                        val pendingState = source2 as l1_2
                        val toggleAction = ToggleSelectionAction(isPending, entry, onSelectionChange, loadingState, pendingState)
                        impl.o0(toggleAction)
                        onToggle = toggleAction
                    }
                    val onToggleAction = onToggle as Function0<*>
                    val openChanged = impl.h(viewModel) or impl.f(entry)
                    var onOpen = impl.R()
                    if (openChanged || onOpen === empty) {
                        // PortalItemAction variants 0 and 1 take the same view model and entry;
                        // only the variant number separates the two row actions.
                        onOpen = PortalItemAction(viewModel, entry, 0)
                        impl.o0(onOpen)
                    }
                    val onOpenAction = onOpen as Function0<*>
                    val removeChanged = impl.h(viewModel) or impl.f(entry)
                    var onRemove = impl.R()
                    if (removeChanged || onRemove === empty) {
                        onRemove = PortalItemAction(viewModel, entry, 1)
                        impl.o0(onRemove)
                    }
                    IptvComponents.PortalRow(entry, isSelected, isLoading, isPending, onToggleAction, onOpenAction,
                        onRemove as Function0<*>, composer, 0)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            6 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 6: track list for a music collection. source2 is the MusicCollection passed
                // to the item action, onClick a Boolean state that gates selection, and other the
                // state holding the current track.
                val onDone = next as Function0<*>
                val collection = source2 as MusicCollection
                val viewModel = value as MusicViewModel
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    val track = source[index] as MusicTrack
                    impl.d0(1468054672)
                    val isSelected: Boolean
                    // A track is shown as selected only while the Boolean in onClick is true and
                    // the current track has this track's id; while the flag is false, other is
                    // never read.
                    if ((onClick as k3_2).value as Boolean) {
                        val current = (other as k3_2).value as MusicTrack?
                        isSelected = current?.trackId == track.trackId
                    } else {
                        isSelected = false
                    }
                    val viewModelChanged = impl.h(viewModel)
                    var onFocus = impl.R()
                    if (viewModelChanged || onFocus === empty) {
                        // TrackCallback variant 1 here and variant 0 in kind 7 are the only
                        // difference between the two focus callbacks.
                        onFocus = TrackCallback(viewModel, 1)
                        impl.o0(onFocus)
                    }
                    val onFocusAction = onFocus as Function1<*, *>
                    val actionChanged = impl.h(viewModel) or impl.f(collection) or impl.f(onDone)
                    var onAction = impl.R()
                    if (actionChanged || onAction === empty) {
                        // ItemCallback variant 6 receives the collection before onDone, while kind
                        // 7 uses variant 5 with onDone before the track state, so the argument
                        // order follows the variant.
                        onAction = ItemCallback(viewModel, collection, onDone, 6)
                        impl.o0(onAction)
                    }
                    MusicComponents.TrackItem(track, null, isSelected, onFocusAction, onAction as Function1<*, *>, composer, 0)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            7 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Kind 7: same layout as kind 6, but source2 is a state holder that is checked
                // with f for changes before the item action is reused.
                val onDone = next as Function0<*>
                val trackState = source2 as l1_2
                val viewModel = value as MusicViewModel
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    val track = source[index] as MusicTrack
                    impl.d0(980893103)
                    val isSelected: Boolean
                    if ((onClick as k3_2).value as Boolean) {
                        val current = (other as k3_2).value as MusicTrack?
                        isSelected = current?.trackId == track.trackId
                    } else {
                        isSelected = false
                    }
                    val viewModelChanged = impl.h(viewModel)
                    var onFocus = impl.R()
                    if (viewModelChanged || onFocus === empty) {
                        onFocus = TrackCallback(viewModel, 0)
                        impl.o0(onFocus)
                    }
                    val onFocusAction = onFocus as Function1<*, *>
                    val actionChanged = impl.h(viewModel) or impl.f(trackState) or impl.f(onDone)
                    var onAction = impl.R()
                    if (actionChanged || onAction === empty) {
                        onAction = ItemCallback(viewModel, onDone, trackState, 5)
                        impl.o0(onAction)
                    }
                    MusicComponents.TrackItem(track, null, isSelected, onFocusAction, onAction as Function1<*, *>, composer, 0)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
            // Kinds 8 and 9 are delegated to their own methods, which repeat the same change-mask
            // steps.
            8 -> musicRowItem(p1, p2, p3, p4)
            9 -> optionItem(p1, p2, p3, p4)
            else -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Any other kind: theme cards. value is the settings view model, source2 the state
                // holding ThemeSettingsUiState, other the state with the theme that focus returns
                // to, next that requester, and onClick the requester for the first card.
                val viewModel = value as SettingsViewModel
                val uiState: k3_2 = source2 as MutableState
                // isSelected starts true and is cleared only when this theme differs from the
                // selected theme in the current UI state.
                var isSelected = true
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as n0_2).f(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as n0_2).d(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val impl = composer as n0_2
                if (impl.U(dirty and 1, shouldRender)) {
                    // Themes are read by position, so source must hold AppTheme values.
                    val theme = source[index] as AppTheme
                    impl.d0(-783552738)
                    if (theme != (uiState.value as ThemeSettingsUiState).selectedTheme) {
                        isSelected = false
                    }
                    // The theme is compared through its ordinal, so the select action is rebuilt
                    // when a different enum constant lands at this index.
                    val themeChanged = impl.h(viewModel) or impl.d(theme.ordinal)
                    var onSelect = impl.R()
                    if (themeChanged || onSelect === empty) {
                        onSelect = SettingsAction(viewModel, theme, 3)
                        impl.o0(onSelect)
                    }
                    val onSelectAction = onSelect as Function0<*>
                    val themeModifier: u1.q_2
                    // Focus returns to this card only when all three hold: the state asks for it,
                    // the card's theme equals the one stored in other, and next is non-null.
                    // Otherwise the plain modifier is used.
                    if ((uiState.value as ThemeSettingsUiState).restoreFocus
                        && theme == ((other as l1_2).value as AppTheme?)
                        && (next as z1.x_2?) != null
                    ) {
                        themeModifier = d_2.d(modifier, next as z1.x_2)
                    } else {
                        themeModifier = modifier
                    }
                    // The first card also chains onClick's requester, so index 0 carries two
                    // requesters when it is also the theme focus returns to.
                    SettingsScreen.ThemeCard(theme, isSelected, onSelectAction,
                        themeModifier.d(if (index == 0) d_2.d(modifier, onClick as z1.x_2) else modifier), composer, 0)
                    impl.p(false)
                } else {
                    impl.X()
                }
            }
        }
    }

    /**
     * Types onClick and other as k3_2, matching the casts in kinds 0, 6 and 7. Here source2 comes
     * before next in the argument list.
     */
    constructor(source: List<*>, value: Any?, source2: Any?, next: Any?, onClick: k3_2, other: k3_2, kind: Int) {
        this.kind = kind
        this.source = source
        this.value = value
        this.source2 = source2
        this.next = next
        this.onClick = onClick
        this.other = other
    }

    /**
     * Same fields in yet another argument order, with other before source2 and every non-list
     * argument typed Any?.
     */
    constructor(source: List<*>, value: Any?, next: Any?, onClick: Any?, other: Any?, source2: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.value = value
        this.next = next
        this.onClick = onClick
        this.other = other
        this.source2 = source2
    }

    /**
     * Typed constructor for option lists; objects built here always run optionItem.
     */
    constructor(
        source: List<*>,
        value: String?,
        onClick: Function1<*, *>,
        other: Map<*, *>,
        next: Function0<*>,
        source2: Function1<*, *>,
    ) {
        // The kind is fixed here, so no caller can reach another branch through this constructor.
        this.kind = 9
        this.source = source
        this.value = value
        this.onClick = onClick
        this.other = other
        this.next = next
        this.source2 = source2
    }
}
