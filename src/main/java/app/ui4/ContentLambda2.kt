/*
 * Supplies the per-item composable body for seven kinds of lazy list, chosen by caseIndex: cases 0
 * to 5 plus a fallback for every other index. Each branch unpacks its four arguments (item scope,
 * index, composer, change bits) and folds the composer's own comparisons into a dirty mask. It
 * then either renders items[itemIndex] inside a replace group or skips to the group end. What
 * value and extra hold differs per branch, and the casts throw if a branch receives other types.
 * Click callbacks are kept in the composer's remembered slots and rebuilt only when the values
 * they capture change.
 */
package app.ui4


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.SizeKt
import animation.AnimatedFloatState
import borders.BorderKt
import app.ui.AppUiUtils
import app.catalog.AvailableCatalog
import catalogs.SelectAction
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.CollectionSource
import draw.ScaleModifiers
import episodes.EpisodeClickAction
import app.anime.ui.ThemedContentLambda
import episodes.renderEpisodeItem
import focus.FocusRequester
import focus.ModifierExtensions
import focusstate.FocusStates
import foundation.ClickableModifier
import graphics.ColorOps
import graphics.Colors
import hoverstate.HoverStates
import interaction.InteractionSource
import interactionutil.InteractionSources
import iptv.M3uPlaylist
import app.ui5.ListItemHandler
import lambdas.ComposableLambda2
import app.profileselect.MeasureBounds
import material.CardColorDefaults
import app.ui2.ContentLambda4
import material.PlaylistRowContent
import app.manga.SettingsRow
import overlays.OverlayItemViews
import app.ui5.CatalogItemList
import playlists.MiscHelpersAlias
import playlists.PlaylistClickAction
import remembering.FocusMemo
import app.state.Composer
import runtime.ComposerDefaults
import app.state.ComposerImpl
import app.state.MutableState
import app.state.State
import sections.CatalogChipContent
import app.backgroundtasks.SettingsItem
import shapes.RoundedShape
import shapes.RoundedShapes
import theme.BorderTokens
import theme.ThemeLocals
import app.theme2.ThemeTokens
import ui.theme.ActionButtonKt
import tvmaterial.CardStyles
import ui.theme.ChipBorder
import ui.theme.ChipStyles
import e1.end

/**
 * Item content for several lazy lists; [caseIndex] selects which list the item belongs to.
 */
class ContentLambda2(
    val items: List<Any?>,
    val value: Any?,
    val extra: Any?,
    val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (caseIndex) {
        0 -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // Bits 1 and 2 (mask 6) describe the scope argument: if the caller left them at zero,
            // the composer's comparison adds 4 for changed or 2 for unchanged. Bits 4 and 5 (mask
            // 0x30) do the same for the index, with 32 or 16. For example, changed 0 with both
            // arguments unchanged gives dirty 18.
            var dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(composable)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (!(composer as ComposerImpl).changedInt(itemIndex)) 16 else 32)
            }
            // Masking with 0x93 keeps bit 0, bit 1, bit 4 and bit 7, and only the exact value 146
            // (bits 1, 4 and 7 set, bit 0 clear) makes shouldRun false. With changed 0, dirty 18
            // masks to 18, so shouldRun stays true; only a caller that passes bit 7 can turn it
            // off.
            val shouldRun = (dirty and 0x93) != 146
            val composerImpl = composer as ComposerImpl
            // shouldExecute receives bit 0 together with shouldRun; when it declines, the else
            // branch calls skipToGroupEnd and nothing in the item is rebuilt.
            if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
                // itemIndex must lie inside items and the element must be a
                // BellebexPreferencesStore, or the lookup or the cast throws.
                val bellebexPref = items[itemIndex] as BellebexPreferencesStore
                composerImpl.startReplaceGroup(-1470082708)
                val remembered = composerImpl.rememberedValue()
                // ComposerDefaults.empty marks a slot with nothing stored yet; only then is a
                // focus requester obtained from FocusMemo, otherwise the stored one is reused.
                val focusR = (if (remembered === ComposerDefaults.empty) FocusMemo.rememberFocusRequester(composerImpl) else remembered) as FocusRequester
                val clickModifier = ClickableModifier.attach(SizeKt.fillMaxWidth(Modifier.Companion, 1f), null, null, 3)
                var focusCallback = composerImpl.rememberedValue()
                // This callback has no keys, so it is created on the first pass only and keeps
                // capturing the focus requester read above.
                if (focusCallback === ComposerDefaults.empty) {
                    focusCallback = ContentLambda3(focusR, 1)
                    composerImpl.updateRememberedValue(focusCallback)
                }
                val displayModifier = ModifierExtensions.withFocusHandler(clickModifier, focusCallback as Function1<Any?, Unit>)
                val cardColors = CardColorDefaults.containerColors(composerImpl.consume(ThemeLocals.colors).surface, composer, 0)
                val cardShape = RoundedShapes.rounded(ThemeTokens.current.cornerRadius)
                // The content lambda receives the index, the item, the focus requester, and this
                // instance's value and extra cast to ItemCallbacks and State.
                AppUiUtils.SurfaceWithColors(
                    displayModifier, cardShape, cardColors, null, null,
                    ComposableLambda2.composableLambda(-1955187052, CollectionViewModel(itemIndex, bellebexPref, focusR, value as ItemCallbacks, extra as State<*>), composer), composer, 0x30000, 24
                )
                // Closes the replace group opened before rendering; a group started on this path
                // must be ended on it.
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        1 -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // In this branch extra is the eight-argument episode handler and value is the
            // AnimeMedia shared by every episode in the list.
            val function = extra as Function8<*, *, *, *, *, *, *, *, *>
            val media = value as AnimeMedia
            // Same bit scheme as case 0, written with the test inverted: unchanged gives 2 and
            // changed gives 4.
            var dirty = if ((changed and 6) == 0) changed or (if (!(composer as ComposerImpl).changed(composable)) 2 else 4) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (!(composer as ComposerImpl).changedInt(itemIndex)) 16 else 32)
            }
            val shouldRun = (dirty and 0x93) != 146
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
                val episode = items[itemIndex] as AnimeEpisode
                composerImpl.startReplaceGroup(-442313500)
                val backdropUrl = media.backdropUrl
                // Uses `or` rather than `||` so all three comparisons run on every pass in the
                // same order; a change in the handler, the media or the episode rebuilds the click
                // action.
                val invalid = composerImpl.changed(function) or composerImpl.changedInstance(media) or composerImpl.changed(episode)
                var stencil = composerImpl.rememberedValue()
                if (invalid || stencil === ComposerDefaults.empty) {
                    stencil = EpisodeClickAction(function, media, episode, 0)
                    composerImpl.updateRememberedValue(stencil)
                }
                // Every episode row is given the media's backdropUrl, so all rows share one image
                // source.
                renderEpisodeItem(episode, backdropUrl, stencil as Function0<Unit>, composer, 0)
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        2 -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            val function = extra as Function1<*, *>
            var dirty = if ((changed and 6) == 0) (if ((composer as ComposerImpl).changed(composable)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (!(composer as ComposerImpl).changedInt(itemIndex)) 16 else 32)
            }
            val shouldRun = (dirty and 0x93) != 146
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
                val availableCatalog = items[itemIndex] as AvailableCatalog
                composerImpl.startReplaceGroup(1347728440)
                // Whether this catalog is already one of the collection's sources
                var isInCollection = false
                // A source counts only if it is an AddonCatalogCollectionSource whose addonId,
                // type and catalogId all match; an empty source list leaves the catalog unmarked.
                // The scan is linear in the number of sources and runs for each item.
                for (source in value as List<CollectionSource>) {
                    if (source is AddonCatalogCollectionSource
                        && source.addonId == availableCatalog.addonId && source.type == availableCatalog.type
                        && source.catalogId == availableCatalog.catalogId
                    ) {
                        isInCollection = true
                        break
                    }
                }
                val cardModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1f)
                val defaultShape = CardStyles.defaultShape
                val containerColor = if (isInCollection) {
                    // Each branch opens a group with its own key, and the single end after the if
                    // closes whichever one was opened, so the two colour paths stay separate
                    // groups.
                    composerImpl.startReplaceGroup(182033836)
                    // A catalog already in the collection gets the accent colour at 15% alpha; any
                    // other catalog uses the plain surface colour.
                    ColorOps.withAlpha(composerImpl.consume(ThemeLocals.colors).accent, 0.15f)
                } else {
                    composerImpl.startReplaceGroup(182035367)
                    composerImpl.consume(ThemeLocals.colors).surface
                }
                composerImpl.end(false)
                val colorsLocal = ThemeLocals.colors
                val cardColors = CardStyles.colors(containerColor, composerImpl.consume(colorsLocal).onSurface, composer, 0, 58)
                // A catalog already in the collection gets a resting border in the accent colour
                // at 50% alpha and the selected width; otherwise ChipBorder.none is used. Here
                // each branch closes its own group before yielding its value.
                val selectedBorder = if (isInCollection) {
                    composerImpl.startReplaceGroup(182042709)
                    val noBorder = ChipBorder.none
                    val borderWidth = BorderTokens.current.selected
                    val stroke = BorderKt.stroke(ColorOps.withAlpha(composerImpl.consume(colorsLocal).accent, 0.5f), borderWidth)
                    val shape = RoundedShapes.rounded(ThemeTokens.current.cornerRadius)
                    val border = ChipBorder(stroke, shape, 2)
                    composerImpl.end(false)
                    border
                } else {
                    composerImpl.startReplaceGroup(182050941)
                    composerImpl.end(false)
                    ChipBorder.none
                }
                val bordersLocal = ThemeLocals.borders
                // The focused border uses the theme's border at the focused width whatever the
                // selection state, so focus looks the same on marked and unmarked cards.
                val focusStroke = composerImpl.consume(bordersLocal).border(BorderTokens.current.focused, 1f)
                val cornerRadius = ThemeTokens.current.cornerRadius
                val focusShape = RoundedShapes.rounded(cornerRadius)
                val cardBorder = CardStyles.border(selectedBorder, ChipBorder(focusStroke, focusShape, 2), composer, 4)
                val cardShape = CardStyles.shape(RoundedShapes.rounded(cornerRadius), 6)
                val cardScale = CardStyles.scale(1.01f, 5)
                // The remembered click action is replaced when the handler or the catalog changes;
                // otherwise the stored one goes to the card unchanged.
                val invalid = composerImpl.changed(function) or composerImpl.changed(availableCatalog)
                var epUrl = composerImpl.rememberedValue()
                if (invalid || epUrl === ComposerDefaults.empty) {
                    epUrl = CallbackLambda(function, availableCatalog, 4)
                    composerImpl.updateRememberedValue(epUrl)
                }
                ActionButtonKt.card(epUrl as Function0<Unit>, cardModifier, cardShape, cardColors, cardScale, cardBorder, null, ComposableLambda2.composableLambda(1756537071, CatalogChipContent(isInCollection, availableCatalog, 2), composer), composer, 0x30000030, 388)
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        3 -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // In this branch value is the click handler and extra is the RoundedShape used for
            // every tile.
            val function = value as Function1<*, *>
            var dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(composable)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (!(composer as ComposerImpl).changedInt(itemIndex)) 16 else 32)
            }
            val shouldRun = (dirty and 0x93) != 146
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
                val m3uPlaylist = items[itemIndex] as M3uPlaylist
                composerImpl.startReplaceGroup(1650372888)
                val remembered = composerImpl.rememberedValue()
                // The interaction source is read from the slot or created on the first pass. The
                // same instance feeds the focus and hover readers below and the clickable surface.
                val interactionSource = (if (remembered === ComposerDefaults.empty) InteractionSources.rememberSource(composerImpl) else remembered) as InteractionSource
                val flag1 = FocusStates.collectFocused(interactionSource, composer, 6)
                val flag2 = HoverStates.collectHovered(interactionSource, composer)
                // A tile is active when it is focused or hovered, so either input alone triggers
                // the highlight.
                val isActive = flag1.value as Boolean || flag2.value as Boolean
                // Active tiles animate toward scale 1.05 and idle ones back to 1. The border also
                // switches from width 1 to width 2, and the fill and stroke colours switch with
                // it.
                val animatedScale = AnimatedFloatState.animate(if (isActive) 1.05f else 1f, null, "m3u_pl_scale", null, composer, 3072, 22)
                val playlistColor = if (isActive) Colors.fromArgb(4281549141L) else Colors.fromArgb(4280166715L)
                val borderWidth = if (isActive) 2f else 1f
                val borderView = BorderKt.stroke(if (isActive) Colors.fromArgb(4281908728L) else Colors.fromArgbInt(872415231), borderWidth)
                // The animated scale is applied on top of a fixed size of 200 by 112.
                val yAxisDistanceModifier = ScaleModifiers.scale(SizeKt.height(SizeKt.width(Modifier.Companion, 200f), 112f), (animatedScale.value as Number).toFloat())
                // The playlist callback is rebuilt only when the handler or the playlist at this
                // index changes.
                val invalid = composerImpl.changed(function) or composerImpl.changed(m3uPlaylist)
                var playlistCallback = composerImpl.rememberedValue()
                if (invalid || playlistCallback === ComposerDefaults.empty) {
                    playlistCallback = PlaylistClickAction(function, m3uPlaylist, 0)
                    composerImpl.updateRememberedValue(playlistCallback)
                }
                SettingsRow.clickableSurface(playlistCallback as Function0<Unit>, yAxisDistanceModifier, false, extra as RoundedShape, playlistColor, 0L, 0f, borderView, interactionSource, ComposableLambda2.composableLambda(1039990554, ContentLambda4(m3uPlaylist, 2), composer), composer, 805309440, 228)
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        4 -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            var dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(composable)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (!(composer as ComposerImpl).changedInt(itemIndex)) 16 else 32)
            }
            val shouldRun = (dirty and 0x93) != 146
            val skipFlag = dirty and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                // This branch stores nothing in remembered slots. The playlist, value as the
                // handler and extra as a CatalogItemList go straight to PlaylistRowContent, drawn
                // on a full-width surface with corner radius 10.
                val m3uPlaylist = items[itemIndex] as M3uPlaylist
                composerImpl.startReplaceGroup(689434976)
                val playlistModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1f)
                val shape = RoundedShapes.rounded(10f)
                val backdropColor = Colors.fromArgb(4280166715L)
                val borderView = BorderKt.stroke(Colors.fromArgbInt(452984831), 1f)
                val function = value as Function1<*, *>
                val tappableCallback = extra as CatalogItemList
                SettingsRow.surface(playlistModifier, shape, backdropColor, 0L, 0f, 0f, borderView, ComposableLambda2.composableLambda(761454347, PlaylistRowContent(m3uPlaylist, function, tappableCallback, 1), composer), composer, 14156166, 56)
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        5 -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // Here value is a four-argument handler and extra is the MutableState wrapped by the
            // item handler.
            val function = value as Function4<*, *, *, *, *>
            var dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(composable)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (!(composer as ComposerImpl).changedInt(itemIndex)) 16 else 32)
            }
            val shouldRun = (dirty and 0x93) != 146
            val skipFlag = dirty and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                val overlayItem = items[itemIndex] as SettingsItem
                composerImpl.startReplaceGroup(-1116783801)
                // forwardedAction is keyed on the handler and the item, so a different item
                // arriving at the same index gets a fresh callback.
                val invalid = composerImpl.changed(function) or composerImpl.changed(overlayItem)
                var composeCallback = composerImpl.rememberedValue()
                if (invalid || composeCallback === ComposerDefaults.empty) {
                    composeCallback = MiscHelpersAlias(function, overlayItem, 7)
                    composerImpl.updateRememberedValue(composeCallback)
                }
                val forwardedAction = composeCallback as Function1<Any?, Unit>
                var itemHandler = composerImpl.rememberedValue()
                // The item handler has no keys: it is created once for this slot and keeps the
                // MutableState it first received, even if extra later changes.
                if (itemHandler === ComposerDefaults.empty) {
                    itemHandler = ListItemHandler(extra as MutableState<*>, 4)
                    composerImpl.updateRememberedValue(itemHandler)
                }
                // The row receives both callbacks: the per-item forwarded action and the slot-wide
                // handler.
                OverlayItemViews.row(overlayItem, null, forwardedAction, itemHandler as Function1<Any?, Unit>, composer, 3072)
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        else -> run {
            val composable = p1 as MeasureBounds
            val itemIndex = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // For every other caseIndex the items are strings, value is the currently selected
            // string (possibly null) and extra is the selection handler.
            val function = extra as Function1<*, *>
            var dirty = if ((changed and 6) == 0) changed or (if ((composer as ComposerImpl).changed(composable)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                // Same bit scheme, with the test written positively: 32 when the index changed, 16
                // otherwise.
                dirty = dirty or (if ((composer as ComposerImpl).changedInt(itemIndex)) 32 else 16)
            }
            val shouldRun = (dirty and 0x93) != 146
            val skipFlag = dirty and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                val str = items[itemIndex] as String
                composerImpl.startReplaceGroup(2065269216)
                // A null value selects no chip, since each item is a non-null String; equal
                // strings at several indices would all show as selected.
                val selected = str == value as String?
                val chipShape = ChipStyles.shape(RoundedShapes.rounded(16f), composer, 30)
                // Only the first colour passed depends on the selected flag; the other colour
                // arguments are the same for every chip.
                val chipColors = ChipStyles.colors(if (selected) Colors.fromArgb(4278355143L) else ColorOps.withAlpha(ColorOps.white, 0.08f), 0L, Colors.fromArgb(4281908728L), 0L, composer, 384, 250)
                val noBorder = ChipBorder.none
                val chipStroke = BorderKt.stroke(ColorOps.white, 2f)
                val chipOffset = ChipStyles.border(null, ChipBorder(chipStroke, null, 6), composer, 29)
                val chipScale = ChipStyles.scale(1.1f, 29)
                val chipSpacing = SizeKt.height(Modifier.Companion, 32f)
                // The SelectAction captures the string and the handler and is rebuilt when either
                // of them changes.
                val invalid = composerImpl.changed(function) or composerImpl.changed(str)
                var clickAction = composerImpl.rememberedValue()
                if (invalid || clickAction === ComposerDefaults.empty) {
                    clickAction = SelectAction(str, 2, function)
                    composerImpl.updateRememberedValue(clickAction)
                }
                // The chip's content lambda receives the string and the selected flag computed
                // above.
                ActionButtonKt.chip(clickAction as Function0<Unit>, chipSpacing, false, 0f, chipShape, chipColors, chipScale, chipOffset, null, ComposableLambda2.composableLambda(-92279174, ThemedContentLambda(str, selected, 2), composer), composer, 48, 48, 1564)
                composerImpl.end(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
    }
}
