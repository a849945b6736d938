/*
 * Implements one single-argument function whose behaviour is picked by the integer kind fixed at
 * construction. Each branch casts the three captured values and the call argument to its own
 * types, so a given kind works only when it is built with the values that branch expects. Branches
 * clip and draw label content, fill lazy lists and rows, update focus, search, settings and
 * profile state, build menus, pack pixel sizes and react to pointer changes. Most branches return
 * Unit; kind 7 returns null, and kinds 1, 10 and 26 return the value they compute.
 */
package app.ui2

import android.content.Context
import android.os.Build
import app.alignment.HorizontalAligner
import app.actions.MenuAction
import app.appicon.AppIconState
import app.audiobook.PageItem
import app.audiobook.ui.ScreenStateHelpers
import app.browse.JsonFields
import app.canvas.CanvasScope
import app.cards.CategorySectionLambda
import app.cards.LabelLambda
import app.catalog.CategoryCatalog
import app.catalog.FocusRowTask
import app.catalog.KeyedIndexLambda
import app.collection.ItemList
import app.contextmenu.MenuComponent
import app.contextmenu.MenuItem
import app.contextmenu.MenuKeys
import app.contextmenu.MenuModel
import app.contextmenu.MenuSeparator
import app.contextmenu.MenuState
import app.contextmenu.PlatformItem
import app.discover.DiscoverUiState
import app.discover.DiscoverViewModel
import app.draw.ContentDrawer
import app.focus.FocusStatus
import app.focus.FocusStatusValue
import app.focus.FocusTarget
import app.geometry.PackedSize
import app.graphics.LayerScope
import app.home.HomeFocusState
import app.home.ItemKeyFunction
import app.home.SearchQueryHolder
import app.json.ObjectBuilder
import app.library.EntryTypeLambda
import app.library.LibraryKeyFunction
import app.manga.ClickLambda
import app.manga.MangaStateHelpers
import app.manga.MangaUiState
import app.menu.MenuBuilder
import app.menu.MenuEntries
import app.menubuilder.MenuScope
import app.menuitems.IconLambda
import app.menuitems.PlatformMenuItems
import app.padding.PaddingSpec
import app.pages.PageEntry
import app.player.SelectionKey
import app.plugins.EntrySource
import app.pointer.PointerChange
import app.profileselect.ItemInfo
import app.profileselect.ListScope
import app.profileselect.ListState
import androidx.compose.foundation.lazy.LazyListItemInfo
import app.settings.DebugErrorLambda
import app.settings.DebugRowLambda
import app.settings.DebugSectionHeaders
import app.settings.DebugSettingsModel
import app.settings.FeedbackEvents
import app.settings.IntegrationPage
import app.settings.LaunchingAction
import app.settings.SettingsCategory
import app.settings.SettingsFeedback
import app.settings.SettingsStateHelpers
import app.state.FloatStateCell
import app.state.IntStateCell
import app.state.StateCell
import app.state.ValueSource
import app.text.range.TextRanges
import app.textfield.LabelSizeSource
import app.textinput.TextAction
import app.transform.DrawTransformer
import app.ui.popup.ComposableBlock
import app.ui.status.ClipboardActionLambda
import app.ui.status.SelectionActionLambda
import app.ui.status.SelectionAdjustment
import app.ui.status.TextFieldSelection
import app.ui3.ItemTypeLambda
import app.ui3.KeyedItemLambda
import app.ui4.ItemContentLambda
import app.ui5.EntryContentLambda
import app.ui5.IndexedTypeLambda
import app.ui5.KeyedEntryLambda
import app.ui5.RowStyle
import app.ui8.ImageFailureCache
import app.unit.DensityScope
import app.unit.DpBox
import app.unit.PixelOffset
import app.util3.CommonUtils
import app.visual.PasswordTransform
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.metaproviders.TraktProvider
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem
import com.teltavan.tv.domain.model.AppIconOption
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.UserProfile
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared single-argument lambda; [kind] selects which body runs. */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Every cast below is unchecked in meaning: a mismatched constructor value or argument throws
     * ClassCastException at call time, not at construction. Any kind other than 0 through 28,
     * including negative ones, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The label size is read again on every draw call, so a changed size takes effect on
            // the next frame without rebuilding this lambda.
            val clip = (first as LabelSizeSource).invoke() as PackedSize
            val listState = second as PaddingSpec
            val shape = third as HorizontalAligner
            val drawScope = p1 as ContentDrawer

            // Despite its name, overlayColor holds the packed size: the high 32 bits are the
            // width's float bits and the low 32 bits are the height's.
            val overlayColor = clip.packed
            val overlayWidth = Float.fromBits((overlayColor shr 32).toInt())

            // A zero or negative width skips all clipping and draws the content as is.
            if (overlayWidth > 0f) {
                val shadowRadius = drawScope.toPixels(LabelMetrics.labelGap)
                val containerHeight = drawScope.canvasScope
                val paddingTop = drawScope.toPixels(listState.calculateStart(drawScope.layoutDirection))
                val paddingBottom = drawScope.toPixels(listState.calculateEnd(drawScope.layoutDirection))
                // composableHeight is in fact the horizontal room left after subtracting start and
                // end padding from the canvas width. Example: canvas width 300, start 16, end 16
                // gives 268.
                val composableHeight = Float.fromBits((containerHeight.size() shr 32).toInt()) - paddingTop - paddingBottom

                val shapeHoleOffsetX = paddingTop
                // The aligner places the label inside the padded span, and adding the start
                // padding turns that into a canvas coordinate. If align returns 0 with start
                // padding 16, the label starts at x = 16.
                val shapeHoleOffsetY = shape.align(
                    overlayWidth.roundToInt(),
                    composableHeight.roundToInt(),
                    drawScope.layoutDirection,
                ) + shapeHoleOffsetX
                val shapeHoleCenter = shapeHoleOffsetY + overlayWidth / 2.0f
                // The clip reaches labelGap pixels past each side of the label and is clamped to
                // the canvas. Example: start 16, width 40, gap 4 gives center 36, left 12, right
                // 60; a left below 0 becomes 0.
                val surfaceLeft = (shapeHoleCenter - overlayWidth / 2.0f - shadowRadius).coerceAtLeast(0.0f)
                val surfaceRight = (shapeHoleCenter + overlayWidth / 2.0f + shadowRadius).coerceAtMost(Float.fromBits((containerHeight.size() shr 32).toInt()))

                val overlayHeight = Float.fromBits((overlayColor and 0xFFFFFFFFL).toInt())
                // The vertical clip is centred on y = 0 and spans the label height, so a height of
                // 20 clips from -10 to 10.
                val surfaceTop = -overlayHeight / 2.0f
                val surfaceBottom = overlayHeight / 2.0f

                val dc = containerHeight.drawContext
                val dcSize = dc.W()
                // The value saved before the try is handed back to restoreCanvas in finally, so
                // the clip is undone even when drawContent throws and does not leak into later
                // drawing.
                dc.h().n()
                try {
                    (dc.b as DrawTransformer).clipRect(surfaceLeft, surfaceTop, surfaceRight, surfaceBottom, 0)
                    drawScope.drawContent()
                } finally {
                    CommonUtils.restoreCanvas(dc, dcSize)
                }
            } else {
                drawScope.drawContent()
            }
            Unit
        }

        // Passes the three captured values and the incoming Episode straight to TraktProvider.b
        // and returns whatever it returns.
        1 -> TraktProvider.b(first as TraktProvider.TraktEpisode, second as TraktProvider, third as Ref.ObjectRef<String?>, p1 as Episode)

        2 -> {
            val animes = first as List<*>
            val media = second as AnimeMedia
            val onSelect = third as Function8<*, *, *, *, *, *, *, *, *>
            val lazyRowHelpers = p1 as ListScope
            // The row gets one entry per element of animes; keys, item types and content are
            // lambdas over the same list, so all three see the same indices.
            val keyFunction = com.elvarex.nicehttp.b_2(25)
            val size = animes.size
            val keys = KeyedItemLambda(keyFunction, animes, 5)
            val types = ItemTypeLambda(animes, 4)
            val content = ItemContentLambda(animes, media, onSelect, 1)
            // The integer handed to ComposableBlock is passed through unchanged, and the same
            // value recurs in several branches below.
            lazyRowHelpers.items(size, keys, types, ComposableBlock(802480018, content, true))
            Unit
        }

        3 -> {
            val onMetaPageSelect = first as ((PageItem) -> Unit)?
            val page = second as PageItem
            val metaPageLoading = third as StateCell
            // The loading flag is set before the callback runs and is set even when the callback
            // is null.
            ScreenStateHelpers.setFlag(metaPageLoading, true)
            onMetaPageSelect?.invoke(page)
            Unit
        }

        4 -> {
            val id = first as String
            val season = second as Int?
            val episode = third as Int?
            val playerLaunchSourceValue = p1 as ObjectBuilder
            // content_id is always written; season and episode are written only when non-null, so
            // a movie with both null gets only the id field.
            JsonFields.putString("content_id", id, playerLaunchSourceValue)
            if (season != null) JsonFields.putNumber(playerLaunchSourceValue, "season", season)
            if (episode != null) JsonFields.putNumber(playerLaunchSourceValue, "episode", episode)
            Unit
        }

        5 -> {
            val animes = first as List<*>
            val sectionTitlesList = second as List<*>
            val onSelect = third as Function1<*, *>
            val lazyRowHelpers = p1 as ListScope
            // Same pattern as kind 2, with a different key function and ItemContentLambda variant
            // 2, which receives the section titles instead of the media.
            val keyFunction = RowKeyLambda(19)
            val size = animes.size
            val keys = KeyedItemLambda(keyFunction, animes, 27)
            val types = ItemTypeLambda(animes, 24)
            val content = ItemContentLambda(animes, sectionTitlesList, onSelect, 2)
            lazyRowHelpers.items(size, keys, types, ComposableBlock(2039820996, content, true))
            Unit
        }

        6 -> {
            val currentlyAiring = first as String
            val onSelect = second as Function1<*, *>
            val selectedItemScale = third as FocusTarget
            val rowHelpers = p1 as ListScope
            // Adds one list item per category entry, keyed "category_" plus the category name, so
            // category names must be unique to keep the keys unique.
            val categoryGroups = CategoryCatalog.categories
            val genres = categoryGroups.keys
            // first() throws NoSuchElementException when the category map is empty, so this branch
            // needs at least one category. The first genre is handed to every section.
            val firstGenre = genres.first() as String
            for (entry in categoryGroups.entries) {
                val category = entry.key as String
                val categoryGenres = entry.value as List<*>
                val contentKey = CommonUtils.concat("category_", category)
                val sectionContent = CategorySectionLambda(category, currentlyAiring, firstGenre, categoryGenres, onSelect, selectedItemScale)
                ListScope.item(rowHelpers, contentKey, ComposableBlock(-1808621095, sectionContent, true), 2)
            }
            Unit
        }

        7 -> {
            val fc = first as ListState
            val layoutInfo = second as Map<*, *>
            val coroutineScope = third as CoroutineScope
            // A negative direction means moving backward; zero or positive takes the forward path.
            val direction = p1 as Int
            val arrowState = fc.layoutInfo()
            val visibleItems = arrowState.visibleItems
            val lastIndex = arrowState.totalCount - 1
            val viewportEnd = arrowState.viewportEnd

            // Whether the last item of the list is fully inside the viewport.
            var lastFullyVisible = true
            if (lastIndex >= 0) {
                val lastItem = visibleItems.lastOrNull { ((it as ItemInfo) as LazyListItemInfo).index == lastIndex } as ItemInfo?
                if (lastItem != null) {
                    // The visible item is also cast to MeasuredItem, whose offset and size are the
                    // values compared against the viewport end.
                    val measured = lastItem as MeasuredItem
                    if (measured.offset + measured.size > viewportEnd) lastFullyVisible = false
                } else {
                    lastFullyVisible = false
                }
            } else {
                lastFullyVisible = false
            }

            var target: ItemInfo? = null
            // Going backward, the first visible item is chosen only while less than half of it is
            // scrolled out. Example: size 100, offset -30 passes since -30 > -50; offset -60 does
            // not.
            if (direction < 0) {
                val firstItem = visibleItems.firstOrNull() as ItemInfo?
                if (firstItem != null && (firstItem as LazyListItemInfo).offset > -firstItem.size / 2) {
                    target = firstItem
                }
            }

            // When the list end is fully shown, the last item wins in either direction and
            // overrides the backward choice above.
            if (lastFullyVisible) {
                target = visibleItems.lastOrNull { ((it as ItemInfo) as LazyListItemInfo).index == lastIndex } as ItemInfo?
            } else if (target == null) {
                // Otherwise, with no target yet, the first item starting at or after the viewport
                // start is used, and failing that the first visible item at all.
                target = visibleItems.firstOrNull { ((it as ItemInfo) as LazyListItemInfo).offset >= 0 } as ItemInfo?
                if (target == null) {
                    target = visibleItems.firstOrNull() as ItemInfo?
                }
            }

            // Resolves an item key to a focus row: an exact map hit first, then the entry for
            // key.A0('_'). Non-string or null keys give no row.
            fun rowFor(key: String?): FocusTarget? = when {
                key == null -> null
                layoutInfo.containsKey(key) -> layoutInfo[key] as FocusTarget?
                else -> layoutInfo[key.A0('_')] as FocusTarget?
            }

            var rowToScroll: FocusTarget? = null
            if (target != null) {
                rowToScroll = rowFor((target as LazyListItemInfo).key as? String)
                // If the target's own key maps to no row, visible items are scanned in order and
                // the first one that resolves is used.
                if (rowToScroll == null) {
                    for (item in visibleItems) {
                        rowToScroll = rowFor(((item as ItemInfo) as LazyListItemInfo).key as? String)
                        if (rowToScroll != null) break
                    }
                }
            }
            // Scrolling runs in a launched coroutine, so this branch returns null at once without
            // waiting; when no row resolves, nothing is launched.
            if (rowToScroll != null) {
                coroutineScope.launch(block = FocusRowTask(0, null, rowToScroll))
            }
            null
        }

        8 -> {
            val focusedRowKey = first as StateCell
            val itemKey = second as String
            val rowIndexMap = third as MutableMap<String, Int?>
            val rowIndex = p1 as Int
            // Records the focused key and its row index; calling it again with the same key
            // overwrites the stored index.
            focusedRowKey.value = itemKey
            rowIndexMap[itemKey] = rowIndex
            Unit
        }

        9 -> {
            val onFocusChange = first as (() -> Unit)?
            val onBlur = second as (() -> Unit)?
            val focused = third as StateCell
            val stateValue = (p1 as FocusStatus) as FocusStatusValue
            // The focus cell follows every status change, but both callbacks run, in this order,
            // only when the new status has focus; losing focus only updates the cell.
            focused.value = stateValue.hasFocus()
            if (stateValue.hasFocus()) {
                onFocusChange?.invoke()
                onBlur?.invoke()
            }
            Unit
        }

        10 -> {
            val cachedResponseUrl = first as OutgoingContent
            val headers = second as ((List<kotlin.String>) -> Unit)
            val blobUrl = third as ((Boolean) -> Unit)
            val bodyUrl = p1 as String
            // Forwards all four values to HttpCacheKt.a and returns its result unchanged.
            HttpCacheKt.a(cachedResponseUrl, headers, blobUrl, bodyUrl)
        }

        11 -> {
            val currentSearchEngine = first as HomeFocusState
            val currentWebSearchUrl = second as StateCell
            val currentTypingState = third as IntStateCell
            val index = p1 as Int
            // A row index of -1 together with the item index and the "upcoming_section" key marks
            // focus as inside the upcoming section rather than a numbered row.
            currentSearchEngine.rowIndex = -1
            currentSearchEngine.itemIndex = index
            currentSearchEngine.sectionKey = "upcoming_section"
            currentWebSearchUrl.value = "upcoming_section"
            currentTypingState.update(index)
            Unit
        }

        12 -> {
            val searchEngine = first as SearchQueryHolder
            val searchQuery = second as StateCell
            val onQuerySubmit = third as StateCell
            val newWebSearchUrl = p1 as String
            searchEngine.query = newWebSearchUrl
            searchQuery.value = newWebSearchUrl
            (onQuerySubmit.value as Function1<String, Unit>).invoke(newWebSearchUrl)
            Unit
        }

        13 -> {
            val rows = first as ValueSource
            val onItemClick = second as Function1<*, *>
            val rowColors = third as RowStyle
            val rowHelpers = p1 as ListScope
            // The rows list is read when the lambda runs, so the list is filled from the current
            // value of the source.
            val result = rows.value as List<*>
            val keyFunction = ItemKeyFunction(15)
            val size = result.size
            val keys = KeyedIndexLambda(keyFunction, result, 27)
            val types = IndexedTypeLambda(result, 1)
            val content = ItemContentLambda(result, onItemClick, rowColors, 4)
            rowHelpers.items(size, keys, types, ComposableBlock(802480018, content, true))
            Unit
        }

        14 -> {
            val allPlugins = first as EntrySource
            val selectedKey = second as String
            val rowClickListener = third as Function1<*, *>
            val rowHelpers = p1 as ListScope
            // entries() is called once and the same list feeds size, keys, types and content,
            // keeping them aligned even if the source changes later.
            val entries = allPlugins.entries()
            val keyFunction = LibraryKeyFunction(5)
            val size = entries.size
            val keys = KeyedEntryLambda(keyFunction, entries, 1)
            val types = EntryTypeLambda(0, entries)
            val content = EntryContentLambda(entries, selectedKey, allPlugins, rowClickListener, 1)
            rowHelpers.items(size, keys, types, ComposableBlock(802480018, content, true))
            Unit
        }

        15 -> {
            val prevItem = first as ((PageEntry) -> Unit)?
            val item = second as PageEntry
            val showItem = third as StateCell
            // As in kind 3: the flag is set first and stays set even when the callback is null.
            MangaStateHelpers.setFlag(showItem, true)
            prevItem?.invoke(item)
            Unit
        }

        16 -> {
            val restartBlock = first as StateCell
            val listener = second as Function4<*, *, *, *, *>
            val rowState = third as StateCell
            val rowHelpers = p1 as ListScope
            // Items come from the current MangaUiState held in the state cell at the time this
            // lambda runs.
            val items = (restartBlock.value as MangaUiState).items
            val keyFunction = LibraryKeyFunction(12)
            val size = items.size
            val keys = KeyedEntryLambda(keyFunction, items, 12)
            val types = IndexedTypeLambda(items, 14)
            val content = ItemContentLambda(items, listener, rowState, 5)
            rowHelpers.items(size, keys, types, ComposableBlock(802480018, content, true))
            Unit
        }

        17 -> {
            val mirror = first as List<*>
            val mirrorIdx = second as String
            val playLambda = third as Function1<*, *>
            val rowHelpers = p1 as ListScope
            // Only the first 12 elements are shown: a 20-element list yields 12 items, a 5-element
            // list yields all 5. No key lambda is passed here.
            val cardWidthDp = mirror.take(12)
            val size = cardWidthDp.size
            val types = IndexedTypeLambda(cardWidthDp, 15)
            val content = ItemContentLambda(cardWidthDp, mirrorIdx, playLambda, 6)
            rowHelpers.items(size, null, types, ComposableBlock(802480018, content, true))
            Unit
        }

        18 -> {
            val off = first as FloatStateCell
            val hzOff = second as FloatStateCell
            val bTop = third as FloatStateCell
            val drawScope = p1 as LayerScope
            // Both scale axes come from the same cell, so scaling is uniform; translation X and Y
            // come from their own cells, and all three are read each time the lambda runs.
            drawScope.setScaleX(off.current())
            drawScope.setScaleY(off.current())
            drawScope.setTranslationX(hzOff.current())
            drawScope.setTranslationY(bTop.current())
            Unit
        }

        19 -> {
            val activeIndex = first as SelectionKey
            val captureScale = second as SelectionKey
            val onScaleUpdate = third as Function1<Boolean, *>
            val progress = p1 as Boolean
            // The flag is forwarded only when both selection keys have the same id; otherwise the
            // call does nothing.
            if (activeIndex.id == captureScale.id) onScaleUpdate.invoke(progress)
            Unit
        }

        20 -> {
            val action = first as MenuModel
            val floatingToolbarOverflow = second as Context
            val density = third as MenuState
            val rememberedOnClick = p1 as MenuBuilder
            // Menu entries are added in component order. A MenuItem gets an icon only when iconRes
            // is non-zero; platform items are added only on API 28 and later; separators become
            // dividers; any other component type is skipped.
            val components = action.components
            val size = components.size
            for (index in 0 until size) {
                val item = components[index] as MenuComponent
                if (item is MenuItem) {
                    val label = LabelLambda(item, 12)
                    val appIcon = if (item.iconRes == 0) null else ComposableBlock(-1930700965, IconLambda(item, 0), true)
                    MenuBuilder.addItem(rememberedOnClick, label, appIcon, ClickLambda(item, density, 8), 6)
                } else if (item is PlatformItem) {
                    if (Build.VERSION.SDK_INT >= 28) PlatformMenuItems.addTo(rememberedOnClick, floatingToolbarOverflow, item)
                } else if (item is MenuSeparator) {
                    rememberedOnClick.entries.add(MenuEntries.divider)
                }
            }
            Unit
        }

        21 -> {
            val onAvatarSelect = first as UserProfile
            val avatarCatalogState = second as StateCell
            val profileState = third as StateCell
            val autoSaveCallback = p1 as AvatarCatalogItem
            // Picking the avatar that is already selected clears the selection and restores the
            // profile's own avatar colour.
            if (avatarCatalogState.value as String? == autoSaveCallback.id) {
                avatarCatalogState.value = null
                profileState.value = onAvatarSelect.avatarColorHex
            } else {
                avatarCatalogState.value = autoSaveCallback.id
                // A new selection takes the avatar's background colour only when it has one; with
                // a null colour the previous colour stays.
                val profileCpfNumber = autoSaveCallback.bgColor
                if (profileCpfNumber != null) profileState.value = profileCpfNumber
            }
            Unit
        }

        22 -> {
            val activeIndex = first as StateCell
            val searchEngine = second as StateCell
            val searchParams = third as DiscoverViewModel
            val restartBlock = p1 as Int
            val captureRestartBlock = restartBlock
            // The active index is stored even when it is out of range; getOrNull then yields null
            // for negative or too-large indices and no details are opened.
            activeIndex.value = restartBlock
            val profileName = (searchEngine.value as DiscoverUiState).results.getOrNull(captureRestartBlock) as MetaPreview?
            if (profileName != null) searchParams.openDetails(profileName.id, profileName.rawType)
            Unit
        }

        23 -> {
            val evaluatedText = first as StateCell
            val locale = second as DebugSettingsModel
            val log = third as ValueSource
            val rowCreator = p1 as ListScope
            // Builds the debug list in a fixed order with one string key per row; the integer
            // given to each DebugRowLambda selects which row it renders.
            ListScope.item(rowCreator, "debug_popup_header", DebugSectionHeaders.popupHeader, 2)
            ListScope.item(rowCreator, "debug_playback_error", ComposableBlock(1547234859, DebugErrorLambda(evaluatedText, 0), true), 2)
            ListScope.item(rowCreator, "debug_progress_header", DebugSectionHeaders.progressHeader, 2)
            ListScope.item(rowCreator, "debug_progress_indicator", DebugSectionHeaders.progressIndicator, 2)
            ListScope.item(rowCreator, "debug_feature_toggles_header", DebugSectionHeaders.featureTogglesHeader, 2)
            ListScope.item(rowCreator, "debug_toggle_account_tab", ComposableBlock(735553959, DebugRowLambda(locale, log, 3), true), 2)
            ListScope.item(rowCreator, "debug_toggle_sync_code", ComposableBlock(1606375558, DebugRowLambda(locale, log, 4), true), 2)
            ListScope.item(rowCreator, "debug_member_tier", ComposableBlock(-1817770139, DebugRowLambda(locale, log, 5), true), 2)
            ListScope.item(rowCreator, "debug_toggle_compose_highlighter", ComposableBlock(-946948540, DebugRowLambda(locale, log, 6), true), 2)
            ListScope.item(rowCreator, "debug_toggle_buffer_logs", ComposableBlock(-76126941, DebugRowLambda(locale, log, 0), true), 2)
            ListScope.item(rowCreator, "debug_library_header", DebugSectionHeaders.libraryHeader, 2)
            ListScope.item(rowCreator, "debug_generate_library", ComposableBlock(511237512, DebugRowLambda(locale, log, 1), true), 2)
            ListScope.item(rowCreator, "debug_account_header", DebugSectionHeaders.accountHeader, 2)
            ListScope.item(rowCreator, "debug_sign_in_card", ComposableBlock(-2042086586, DebugRowLambda(locale, log, 2), true), 2)
            Unit
        }

        24 -> {
            val listState = first as StateCell
            val url = second as StateCell
            val onRetain = third as StateCell
            val sectionCount = p1 as SettingsCategory
            val orNull = listState.value as SettingsCategory?
            if (orNull != sectionCount) {
                if (sectionCount == SettingsCategory.INTEGRATION) url.value = IntegrationPage.Hub
                SettingsStateHelpers.setFlag(onRetain, false)
                listState.value = sectionCount
            }
            Unit
        }

        25 -> {
            val iconManager = first as SettingsFeedback
            val state = second as StateCell
            val onIconChange = third as StateCell
            val context = p1 as AppIconOption
            // Click feedback is emitted on every call, even when the chosen icon is already
            // selected; the pending change is written only for a different icon.
            iconManager.emit(FeedbackEvents.click)
            if (context != (state.value as AppIconState).selected) onIconChange.value = context
            Unit
        }

        26 -> {
            val totalWidth = first as ValueSource
            val totalHeight = second as ValueSource
            val outer = third as ValueSource
            val outerConstraints = p1 as DensityScope
            // Width is the rounded pixel size of the sum of two dp values, and height is the
            // rounded pixel size of the third.
            val resultWidthInt = outerConstraints.roundToPx((totalWidth.value as DpBox).value + (totalHeight.value as DpBox).value)
            val resultWidth = resultWidthInt.toLong()
            val resultHeightInt = outerConstraints.roundToPx((outer.value as DpBox).value)
            // Masking to the low 32 bits keeps a negative height's sign bits from overwriting the
            // width. Example: width 10, height 20 packs to (10 shl 32) or 20.
            val resultHeight = resultHeightInt.toLong() and 0xFFFFFFFFL
            val packedSize = resultWidth shl 32 or resultHeight
            PixelOffset(packedSize)
        }

        27 -> {
            val activeIndex = first as io.sentry.android.core.b1_2
            val clipTask = second as SelectionAdjustment
            val shouldHide = third as Ref.BooleanRef
            val resetKey = p1 as PointerChange
            val event = resetKey.position
            var isHandled = false
            val clipboardState = activeIndex.d as TextFieldSelection
            // The pointer change is handled only when the selection is active, the text is
            // non-empty and a text layout exists; otherwise nothing is consumed and shouldHide is
            // left as it was.
            if (clipboardState.isActive() &&
                clipboardState.value().annotated.text.length != 0 &&
                clipboardState.layoutHolder?.layout() != null
            ) {
                activeIndex.i(clipboardState.value(), event, false, clipTask)
                isHandled = true
            }
            if (isHandled) {
                // Consuming the change after a handled event keeps other handlers from acting on
                // it, and shouldHide records that this handler took it.
                resetKey.consume()
                shouldHide.element = true
            }
            Unit
        }

        28 -> {
            val clipboardState = first as TextFieldSelection
            val coroutineScope = second as CoroutineScope
            val ctx = third as Context
            val builder = p1 as MenuScope
            // group and inner are the same list, so the shared separator is added at both the
            // start and the end of the text actions.
            val group: ItemList = builder.items
            val inner: ItemList = builder.items
            val groupItemKey = MenuSeparator.instance
            group.add(groupItemKey)

            // Cut needs a non-collapsed selection, an editable field, a non-password
            // transformation and a clipboard. Each action object is built even when its item is
            // not added.
            val cutEnabled = !TextRanges.isCollapsed(clipboardState.value().selection) && clipboardState.isEditable() &&
                clipboardState.transformation !is PasswordTransform && clipboardState.clipboard != null
            val cutAction = LaunchingAction(coroutineScope, ClipboardActionLambda(clipboardState, null, 1))
            val resources = ctx.resources
            val cutItem = MenuAction(cutAction, null, 1)
            if (cutEnabled) {
                val l = resources.getString(android.R.string.cut)
                inner.add(MenuItem(MenuKeys.cut, l, android.R.attr.actionModeCutDrawable, cutItem))
            }

            // Copy has the same conditions as cut except that the field need not be editable.
            val copyEnabled = !TextRanges.isCollapsed(clipboardState.value().selection) &&
                clipboardState.transformation !is PasswordTransform && clipboardState.clipboard != null
            val copyAction = LaunchingAction(coroutineScope, ClipboardActionLambda(clipboardState, null, 2))
            val resources1 = ctx.resources
            val copyItem = MenuAction(copyAction, null, 1)
            if (copyEnabled) {
                val l = resources1.getString(android.R.string.copy)
                inner.add(MenuItem(MenuKeys.copy, l, android.R.attr.actionModeCopyDrawable, copyItem))
            }

            // Paste needs an editable field, the canPaste cell set to true and a clipboard; the
            // selection plays no part.
            val pasteEnabled = clipboardState.isEditable() && clipboardState.canPaste.value as Boolean && clipboardState.clipboard != null
            val pasteAction = LaunchingAction(coroutineScope, ClipboardActionLambda(clipboardState, null, 3))
            val resources2 = ctx.resources
            val pasteItem = MenuAction(pasteAction, null, 1)
            if (pasteEnabled) {
                val l = resources2.getString(android.R.string.paste)
                inner.add(MenuItem(MenuKeys.paste, l, android.R.attr.actionModePasteDrawable, pasteItem))
            }

            // Select all is offered only while the selection does not already span the whole text.
            // Example: text "hello" selected 0 to 5 has length 5 equal to 5, so no item.
            val selectAllEnabled = TextRanges.length(clipboardState.value().selection) != clipboardState.value().annotated.text.length
            val selectAllDone = SelectionActionLambda(clipboardState, 0)
            val selectAllAction = SelectionActionLambda(clipboardState, 1)
            val resources3 = ctx.resources
            // Select all is the only action built with a second selection lambda besides its main
            // one.
            val selectAllItem = MenuAction(selectAllAction, selectAllDone, 1)
            if (selectAllEnabled) {
                val l = resources3.getString(android.R.string.selectAll)
                inner.add(MenuItem(MenuKeys.selectAll, l, android.R.attr.actionModeSelectAllDrawable, selectAllItem))
            }

            // Autofill is offered only on API 26 and later, for an editable field with a collapsed
            // selection; its key, label and icon come from TextAction.Autofill.
            if (Build.VERSION.SDK_INT >= 26) {
                val autofill = TextAction.Autofill
                val autofillEnabled = clipboardState.isEditable() && TextRanges.isCollapsed(clipboardState.value().selection)
                val autofillAction = SelectionActionLambda(clipboardState, 2)
                val resources4 = ctx.resources
                val autofillItem = MenuAction(autofillAction, null, 1)
                if (autofillEnabled) {
                    val frameworkLabel = autofill.key
                    val l = resources4.getString(autofill.labelRes)
                    val l1 = autofill.iconAttr
                    inner.add(MenuItem(frameworkLabel, l, l1, autofillItem))
                }
            }
            inner.add(groupItemKey)
            Unit
        }

        else -> {
            // When the flag is still false and the current value is non-null, that value is added
            // to the shared failure cache. The flag is set true only when index is non-null and
            // differs from current, so equal values are recorded as failed without setting the
            // flag.
            val current = first as String?
            val index = second as String?
            val result = third as StateCell
            if (!(result.value as Boolean) && current != null) {
                ImageFailureCache.failed.add(current)
                if (index != null && index != current) result.value = true
            }
            Unit
        }
    }
}
