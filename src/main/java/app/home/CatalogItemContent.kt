/*
 * Composes one lazy-list slot of the home catalog: the entry at index is read from items, and its
 * runtime type picks one of six renderers, namely a hero card row, a title built from a title and
 * a type, a meta card, a see-all card, a plain section title or a folder card. Each callback
 * handed to a card is kept in the composer's remembered slots and rebuilt only when its keys
 * change. Focus requesters come from posterModifier for the hero row, from fallbackPoster for the
 * first eligible card, and from posterCache keyed by the row string for other meta and folder
 * cards. The shared firstShown flag makes the fallback a one-time claim across calls.
 */
package app.home


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import app.catalog.CompanySearchLoader
import app.collections.ArraySearch
import app.focus.FocusRequester
import app.folders.FolderClickAction
import app.lazylayout.LazyItemScope
import app.runtime.WhenBranchErrors
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import app.text.TextJoin
import app.ui.detail2.DetailKeyHandler
import app.ui4.CallbackInvoker
import app.ui8.CardComponents
import app.ui8.MetaCards
import app.ui8.PosterCardStyle
import util.AppLogger
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import keyscroll.StringResources
import java.util.Locale
import kotlin.jvm.internal.Ref
import e1.end
import e1.shouldExecute

/** Lazy-list item content for the home catalog rows; renders the entry at the given index. */
class CatalogItemContent(
    val items: List<Pair<CatalogEntry, String>>,
    val selectable: Boolean,
    val posterModifier: FocusRequester?,
    val settings: HomeScreenSettings,
    val onItemSelected: (Any?, Any?, Any?) -> Unit,
    val itemWidth: Float,
    val isHidden: Boolean,
    val isSelected: Boolean,
    val firstShown: Ref.BooleanRef,
    val fallbackPoster: FocusRequester?,
    val posterCache: Map<String, FocusRequester>,
    val isWatched: (MetaPreview) -> Boolean,
    val interactionSource: PosterCardStyle,
    val onSeeAll: (Any?, Any?, Any?) -> Unit,
    val stateHolder: MutableState,
    val scrollState: MutableState,
    val onOpenDetails: (Any?) -> Unit,
    val onLongPress: (Any?) -> Unit,
    val onRemove: (Any?, Any?) -> Unit,
    val onMove: (Any?, Any?) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Recomposition gate: bits 0b110 of changed describe itemScope and bits 0x30 describe index;
     * when the caller leaves them at zero, the composer is asked and the answer is folded in as 4
     * or 2 for itemScope and 32 or 16 for index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 32 else 16
        }
        val impl = composer as ComposerImpl
        // 0x93 masks bits 1, 2, 16 and 128, and 146 is 2 + 16 + 128, so the second flag is false
        // only when those three bits are set and bit 1 is clear; with changed = 128 and both
        // inputs unchanged, dirty is 146 and the flag is false, while a changed index gives 162,
        // masked to 130, and the flag is true.
        if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // items[index] throws when index lies outside items, so the caller must pass indices
            // within the list.
            val row = items[index]
            // Every branch below opens its own replace group with a distinct key and closes it
            // with end(false), and this outer group is closed after the type checks, so each start
            // must stay paired with an end.
            impl.startReplaceGroup(806796769)
            val entry = row.component1()
            val rowKey = row.component2()
            val stateHolder = this.stateHolder
            val onItemSelected = this.onItemSelected
            val settings = this.settings
            val selectable = this.selectable
            val empty = ComposerCompanion.Empty
            // Hero entries become a card row built from a playlist state of entry.items; the
            // gallery focus requester is passed only when the list is selectable.
            if (entry is HeroItems) {
                impl.startReplaceGroup(806693321)
                val heroPlaylist = ArraySearch.toPlaylistState(entry.items)
                val heroGalleryFocus = if (selectable) posterModifier else null
                val showRatings = settings.preferences.showRatings
                // Rebuilt only when onItemSelected changes or the slot is empty; otherwise the
                // same RowItemCallback instance is reused across recompositions.
                val selectChanged = impl.changed(onItemSelected)
                var overlayHandler = impl.rememberedValue()
                if (selectChanged || overlayHandler === empty) {
                    overlayHandler = RowItemCallback(0, onItemSelected)
                    impl.updateRememberedValue(overlayHandler)
                }
                val fillWidth = b_2.f(Modifier.Companion, 1.0f)
                // No key is compared here, so the CallbackInvoker is created once for this slot
                // and keeps the stateHolder seen at that time.
                var stateUpdater = impl.rememberedValue()
                if (stateUpdater === empty) {
                    stateUpdater = CallbackInvoker(stateHolder, 2)
                    impl.updateRememberedValue(stateUpdater)
                }
                CardComponents.HeroCardRow(
                    heroPlaylist, overlayHandler as (Any?) -> Unit, stateUpdater as (Any?) -> Unit, null,
                    heroGalleryFocus, showRatings, false, itemWidth, fillWidth, composer, 100663680, 72
                )
                impl.end(false)
            } else if (entry is BoolFlowContinuation) {
                impl.startReplaceGroup(807670720)
                var typeLabel = StringResources.stringResource(R.string.type_movie, composer)
                val seriesLabel = StringResources.stringResource(R.string.type_series, composer)
                var label = entry.title
                val type = entry.type
                // Locale.ROOT keeps the case mapping below independent of the device language.
                val locale = Locale.ROOT
                // Matching is case-insensitive, so a type of "MOVIE" keeps the movie string and
                // "Series" switches to the series string.
                val lowerType = type.lowercase(locale)
                if (lowerType != "movie") {
                    if (lowerType == "series") {
                        typeLabel = seriesLabel
                    } else if (type.length > 0) {
                        val first = type[0].toString().uppercase(locale)
                        typeLabel = a_2.e(1, first, type, "substring(...)", StringBuilder())
                    } else {
                        typeLabel = type
                    }
                }
                // A blank typeLabel suppresses the join even with showTypePrefix on; both paths
                // give a non-empty title the same first-character rework, so for type "series"
                // with the prefix on, the result is TextJoin.join of the reworked title, " - " and
                // the series string.
                if (settings.showTypePrefix && !typeLabel.isBlank()) {
                    if (label.length > 0) {
                        val first = label[0].toString().uppercase(locale)
                        label = a_2.e(1, first, label, "substring(...)", StringBuilder())
                    }
                    label = TextJoin.join(label, " - ", typeLabel)
                } else if (label.length > 0) {
                    val first = label[0].toString().uppercase(locale)
                    label = a_2.e(1, first, label, "substring(...)", StringBuilder())
                }
                SectionTitle(label, null, composer, 0)
                impl.end(false)
            } else {
                // The remaining entry types share the fallback focus requester and the firstShown
                // flag read here.
                val posterCache = this.posterCache
                var focus = fallbackPoster
                val firstShown = this.firstShown
                val isSelected = this.isSelected
                val isHidden = this.isHidden
                if (entry is CatalogContent) {
                    impl.startReplaceGroup(808710863)
                    // Only the first card shown in a selectable, visible list takes the fallback focus requester.
                    if (selectable && !isHidden && !isSelected && !firstShown.element) {
                        // firstShown is a shared Ref, so once set it stays true for every later
                        // call holding the same Ref; nothing in this class sets it back to false.
                        firstShown.element = true
                    } else {
                        focus = null
                    }
                    val contentKey = entry.contentKey
                    val cardMeta = entry.meta
                    // Cards that did not claim the fallback use the requester cached for rowKey,
                    // or one from getOrCreate when none is cached.
                    if (focus == null) {
                        focus = (posterCache[rowKey] ?: AppLogger.getOrCreate(rowKey, posterCache)) as FocusRequester
                    }
                    val watchedHomeScreen = settings.cardOption
                    val watched = this.isWatched(cardMeta)
                    // The details callback is keyed only on rowKey and cardMeta; scrollState,
                    // stateHolder, onOpenDetails and onLongPress are captured at creation and not
                    // compared.
                    val metaChanged = impl.changed(rowKey) or impl.changed(cardMeta)
                    var menuActions = impl.rememberedValue()
                    if (metaChanged || menuActions === empty) {
                        menuActions = CompanySearchLoader(scrollState, rowKey, stateHolder, onOpenDetails, entry, onLongPress)
                        impl.updateRememberedValue(menuActions)
                    }
                    // Using or rather than || makes every changed() call run on each pass, so
                    // later remembered slots keep their positions.
                    val selectKeyChanged = impl.changed(cardMeta) or impl.changed(contentKey) or impl.changed(onItemSelected)
                    var showAddToLibraryMenu = impl.rememberedValue()
                    if (selectKeyChanged || showAddToLibraryMenu === empty) {
                        showAddToLibraryMenu = DetailKeyHandler(onItemSelected, entry, 14)
                        impl.updateRememberedValue(showAddToLibraryMenu)
                    }
                    val removeKeyChanged = impl.changed(cardMeta) or impl.changed(contentKey)
                    var onRemoveHandler = impl.rememberedValue()
                    if (removeKeyChanged || onRemoveHandler === empty) {
                        onRemoveHandler = DetailKeyHandler(onRemove, entry, 15)
                        impl.updateRememberedValue(onRemoveHandler)
                    }
                    MetaCards.MetaCardItem(
                        cardMeta, showAddToLibraryMenu as () -> Unit, null, interactionSource, watchedHomeScreen, false,
                        watched, focus, null, null, null, onRemoveHandler as () -> Unit, menuActions as () -> Unit,
                        composer, 0, 0, 3684
                    )
                    impl.end(false)
                } else if (entry is SeeAllRequest) {
                    impl.startReplaceGroup(811317498)
                    if (selectable && !isHidden && !isSelected && !firstShown.element) {
                        firstShown.element = true
                    } else {
                        focus = null
                    }
                    val onSeeAll = this.onSeeAll
                    val seeAllChanged = impl.changed(onSeeAll) or impl.changed(entry)
                    var canvasOverlayHandler = impl.rememberedValue()
                    if (seeAllChanged || canvasOverlayHandler === empty) {
                        canvasOverlayHandler = DetailKeyHandler(onSeeAll, entry, 16)
                        impl.updateRememberedValue(canvasOverlayHandler)
                    }
                    ContinueWatchingCard(canvasOverlayHandler as () -> Unit, interactionSource, focus, null, composer, 0)
                    impl.end(false)
                } else if (entry is CollectionHeader) {
                    impl.startReplaceGroup(812416603)
                    SectionTitle(entry.title, null, composer, 0)
                    impl.end(false)
                } else {
                    // Any entry outside the six handled types ends composition with the exception
                    // returned by WhenBranchErrors.noBranchMatched.
                    if (entry !is CollectionFolderItem) {
                        throw WhenBranchErrors.noBranchMatched(impl, -112521630, false)
                    }
                    impl.startReplaceGroup(812610539)
                    val folder = entry.folder
                    val displayTitle = entry.title
                    val showLabel = entry.showLabel
                    // Folder cards always take the requester cached for rowKey, never the
                    // fallback, and they leave firstShown untouched.
                    val folderFocus = (posterCache[rowKey] ?: AppLogger.getOrCreate(rowKey, posterCache)) as FocusRequester
                    val rowKeyChanged = impl.changed(rowKey)
                    var folderModifier = impl.rememberedValue()
                    // The click action is keyed on rowKey alone, while the move handler below is
                    // keyed on the collection id and the folder id.
                    if (rowKeyChanged || folderModifier === empty) {
                        folderModifier = FolderClickAction(scrollState, rowKey, stateHolder)
                        impl.updateRememberedValue(folderModifier)
                    }
                    val collectionId = entry.collectionId
                    val folderId = entry.folder.id
                    val idsChanged = impl.changed(collectionId) or impl.changed(folderId)
                    var folderLongPress = impl.rememberedValue()
                    if (idsChanged || folderLongPress === empty) {
                        folderLongPress = DetailKeyHandler(onMove, entry, 13)
                        impl.updateRememberedValue(folderLongPress)
                    }
                    CollectionFolderCard(
                        folder, displayTitle, showLabel, interactionSource, folderLongPress as () -> Unit, folderFocus,
                        folderModifier as () -> Unit, null, composer, 0
                    )
                    impl.end(false)
                }
            }
            // Closes the group opened before the type checks.
            impl.end(false)
        } else {
            // Inputs read as unchanged, so this item's group is skipped instead of being
            // recomposed.
            impl.skipToGroupEnd()
        }
    }
}
