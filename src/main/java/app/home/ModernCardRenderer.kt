/*
 * Draws the home screen's catalog rows and their cards for a TV Compose UI. drawCatalogRow sets up
 * one row's shared state: its list state, load-more requests without repeats, a brief focus lock
 * after a loading placeholder is replaced, artwork prefetch and a custom bring-into-view spec,
 * then hands everything to ModernCatalogRowContent. drawCatalogRowItem works out focus, expansion
 * and trailer playback for one catalog card, and the private drawModernCard turns those flags into
 * artwork choices, sized image requests and the card itself. drawContinueWatchingRow wraps
 * continue-watching cards with the same focus-nonce pattern. State shared across rows lives in
 * ValueHolder maps keyed by row key, in previewCache and in expandedStateLocal, and the @JvmStatic
 * overload lets Java callers pass raw floats.
 */
package app.home

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui8.ContinueWatchingCard
import cards.LocalCardDepthStyle
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.isPlaceholder
import common.ValueHolder
import common.rememberLongPressDetector
import androidx.compose.ui.graphics.graphicsLayer
import glow.rememberPosterGlow
import images.rememberImageVersion
import theme.AppDimens
import theme.LocalAppBorders
import theme.LocalAppColors
import trailer.LocalTrailerPreviewDisabled

/**
 * Modern-style catalog rows and cards for the home screen.
 */
object ModernCardRenderer {

    /** When its value is true, cards drop their focus border and glow. */
    val expandedStateLocal = staticCompositionLocalOf<State<Boolean>> { mutableStateOf(false) }

    /**
     * Catalog card whose width can animate towards a 16:9 size when expanded,
     * with an optional title/subtitle block below it.
     */
    @Composable
    private fun drawModernCard(
        item: CardItem,
        isLandscape: Boolean,
        showTitle: Boolean,
        isVerticalRowsScrolling: State<Boolean>,
        cornerRadius: Dp,
        collapsedWidth: Dp,
        cardHeight: Dp,
        keepFocusedExpanded: Boolean,
        transitionExpanded: Boolean,
        playTrailer: Boolean,
        showExpandedMeta: Boolean,
        trailerUrl: String?,
        trailerAudioUrl: String?,
        isWatched: Boolean,
        placeholderLogoUrl: String?,
        placeholderBackdropUrl: String?,
        focusRequester: FocusRequester,
        onFocused: () -> Unit,
        onFocusChanged: (Boolean) -> Unit,
        onActivated: () -> Unit,
        onLongPress: () -> Unit,
        onKeyDown: () -> Unit,
        onPlaybackStarted: () -> Unit,
        modifier: Modifier,
    ) {
        // The shape is remembered per radius so that the Border objects keyed on it below are only
        // rebuilt when the radius changes.
        val cardShape = remember(cornerRadius) { RoundedCornerShape(cornerRadius) }
        // Read here and passed unchanged to ModernCardContent.
        val cardDepthStyle = LocalCardDepthStyle.current
        val context = LocalContext.current
        val density = LocalDensity.current

        // Landscape cards keep their collapsed width when expanded. Portrait cards grow to a 16:9
        // box, so a 150dp-tall card expands to about 266.7dp wide.
        val expandedWidth = if (isLandscape) collapsedWidth else cardHeight * 1.7777778f
        // The card only aims for the wide size when expansion is enabled and this card is
        // currently in its expanded transition. Otherwise it targets the collapsed width.
        val targetWidth = if (keepFocusedExpanded && transitionExpanded) expandedWidth else collapsedWidth
        // Both branches give a State<Dp>, so the Column below reads width the same way. When
        // expansion is off, the width follows collapsedWidth directly with no animation.
        val animatedWidth = if (keepFocusedExpanded) {
            animateDpAsState(targetWidth, label = "modernCardWidth")
        } else {
            rememberUpdatedState(collapsedWidth)
        }

        val artwork = item.artwork
        // Keyed on item.key, so a new item resets the chosen logo. It starts from primaryLogo,
        // falls back to logo, and skips any value isPlaceholder flags.
        val logoState = remember(item.key) {
            mutableStateOf(
                artwork.primaryLogo?.takeUnless { isPlaceholder(it) }
                    ?: artwork.logo?.takeUnless { isPlaceholder(it) }
            )
        }
        // Runs on every recomposition. If the kept logo is blank or a placeholder, it is replaced
        // by artwork.logo whenever that value is usable.
        if (logoState.value.isNullOrBlank() || isPlaceholder(logoState.value)) {
            val logo = artwork.logo
            if (!logo.isNullOrBlank() && !isPlaceholder(artwork.logo)) {
                logoState.value = artwork.logo
            }
        }
        // A logo from the preview cache wins in portrait, where it always replaces the current
        // value. In landscape it only fills a logo that is still blank.
        if (!placeholderLogoUrl.isNullOrBlank() && logoState.value != placeholderLogoUrl) {
            if (isLandscape) {
                if (logoState.value.isNullOrBlank()) {
                    logoState.value = placeholderLogoUrl
                }
            } else {
                logoState.value = placeholderLogoUrl
            }
        }
        // A final guard, so a placeholder value can never reach the logo request.
        val logoUrl = logoState.value?.takeUnless { isPlaceholder(it) }

        // Same pattern as the logo: keyed on item.key, starting from primaryBackdrop and falling
        // back to backdrop.
        val backdropState = remember(item.key) {
            mutableStateOf(
                artwork.primaryBackdrop?.takeUnless { isPlaceholder(it) }
                    ?: artwork.backdrop?.takeUnless { isPlaceholder(it) }
            )
        }
        if (backdropState.value.isNullOrBlank() || isPlaceholder(backdropState.value)) {
            val backdrop = artwork.backdrop
            if (!backdrop.isNullOrBlank() && !isPlaceholder(artwork.backdrop)) {
                backdropState.value = artwork.backdrop
            }
        }
        // The cached preview backdrop only applies to portrait cards, where it always overrides.
        // Landscape cards keep their own artwork backdrop.
        if (!isLandscape && !placeholderBackdropUrl.isNullOrBlank() && backdropState.value != placeholderBackdropUrl) {
            backdropState.value = placeholderBackdropUrl
        }
        val backdropUrl = backdropState.value?.takeUnless { isPlaceholder(it) }

        // Local focus flag. Here it only gates the folder preview URL below.
        val isFocusedLocal = remember { mutableStateOf(false) }
        val folder = item.payload as? FolderPayload
        val isFolder = item.payload is FolderPayload

        // Picks the main image. An expanded landscape card uses the filtered backdrop first. An
        // expanded portrait card skips that and goes straight to artwork.backdrop, then
        // item.imageUrl, then the poster. For example, a portrait card with backdrop "b" and
        // poster "p" shows "b" when expanded and item.imageUrl or "p" when collapsed.
        val imageUrl: String? = when {
            keepFocusedExpanded && transitionExpanded ->
                (if (isLandscape) backdropUrl else null) ?: artwork.backdrop ?: item.imageUrl ?: artwork.poster
            !isLandscape || isFolder ->
                // A folder with its own image keeps it as is.
                if (isFolder && !folder?.customImageUrl.isNullOrBlank()) {
                    // This is used even when item.imageUrl is null, so a folder with a custom
                    // image never falls back to poster or backdrop.
                    item.imageUrl
                } else {
                    // Collapsed portrait cards, and folders without a custom image, prefer the
                    // item's own image, then the poster, then the backdrop.
                    item.imageUrl ?: artwork.poster ?: artwork.backdrop
                }
            else -> backdropUrl ?: artwork.poster
        }

        // The folder preview is only requested while this card has focus and the folder says it
        // has a preview.
        val folderPreviewUrl = if (folder != null && folder.hasPreview && isFocusedLocal.value) folder.previewUrl else null
        // Folder art is fitted so the whole image stays visible. Every other image is cropped to
        // fill the card.
        val contentScale = if (item.payload is FolderPayload) ContentScale.Fit else ContentScale.Crop

        // When the card can expand, the image is decoded at the larger of the two widths, so
        // growing to 16:9 does not need a second, bigger decode.
        val requestWidth = if (keepFocusedExpanded) maxOf(collapsedWidth, expandedWidth) else collapsedWidth
        // coerceAtLeast(1) keeps the request size positive even if a width rounds to 0px.
        val requestWidthPx = remember(requestWidth, density) {
            with(density) { requestWidth.roundToPx() }.coerceAtLeast(1)
        }
        val requestHeightPx = remember(cardHeight, density) {
            with(density) { cardHeight.roundToPx() }.coerceAtLeast(1)
        }
        val imageVersion = rememberImageVersion(imageUrl)
        // The request is rebuilt only when the URL, pixel size or image version changes.
        val imageRequest = remember(context, imageUrl, requestWidthPx, requestHeightPx, imageVersion) {
            if (imageUrl != null) {
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .memoryCacheKey("${imageUrl}_${requestWidthPx}x${requestHeightPx}_v$imageVersion")
                    .size(requestWidthPx, requestHeightPx)
                    .apply {
                        // Show the previous version of the image while the new one loads.
                        if (imageVersion > 0) {
                            // Uses the entry from the previous version as the placeholder, such as
                            // "u_300x450_v1" while v2 loads. Version 0 has no earlier entry, so
                            // none is set.
                            placeholderMemoryCacheKey(
                                "${imageUrl}_${requestWidthPx}x${requestHeightPx}_v${imageVersion - 1}"
                            )
                        }
                    }
                    .build()
            } else {
                null
            }
        }

        // The logo box is 34% of the card height and 62% of the request width. For a 150dp by
        // 100dp request that gives 51dp high and 62dp wide.
        val logoHeight = cardHeight * 0.34f
        val logoHeightPx = remember(logoHeight, density) {
            with(density) { logoHeight.roundToPx() }.coerceAtLeast(1)
        }
        val logoWidthPx = remember(requestWidth, density) {
            with(density) { (requestWidth * 0.62f).roundToPx() }.coerceAtLeast(1)
        }
        // Unlike the main image, the logo cache key has no version part, only URL and size.
        val logoRequest = remember(context, logoUrl, logoWidthPx, logoHeightPx) {
            if (logoUrl != null) {
                ImageRequest.Builder(context)
                    .data(logoUrl)
                    .crossfade(true)
                    .memoryCacheKey("${logoUrl}_${logoWidthPx}x${logoHeightPx}")
                    .size(logoWidthPx, logoHeightPx)
                    .build()
            } else {
                null
            }
        }
        // Set by ModernCardContent when the logo fails to load. It resets whenever the logo URL
        // changes, so a new logo gets a fresh attempt.
        val logoFailed = remember(logoUrl) { mutableStateOf(false) }

        // The trailer only plays if playback was asked for and a non-blank URL exists.
        val playTrailerNow = playTrailer && !trailerUrl.isNullOrBlank()
        val hasImage = !imageUrl.isNullOrBlank()
        // The logo is hidden on collapsed portrait cards, on folders, when there is no usable logo
        // URL and after a load failure. Landscape cards show it whether or not they are expanded.
        val showLogo = !((!isLandscape && !transitionExpanded) || isFolder || logoUrl.isNullOrBlank() || logoFailed.value)

        // Carries state between the key handler and onClick, so the click that follows a long
        // press can be ignored.
        val longPressHandled = remember { mutableStateOf(false) }
        val longPressDetector = rememberLongPressDetector()
        val containerColor = LocalAppColors.current.cardBackground
        val borders = LocalAppBorders.current
        val dimens = AppDimens.Default
        val focusBorderStroke = borders.focused(dimens.spacingSmall)
        val baseTitleStyle = MaterialTheme.typography.titleMedium
        val placeholderPainter = remember(containerColor) { ColorPainter(containerColor) }
        val focusedBorder = remember(cardShape, focusBorderStroke) {
            Border(border = focusBorderStroke, shape = cardShape)
        }
        // Read from the composition local. When true, the card swaps to a transparent border and
        // no glow.
        val suppressFocusDecoration = expandedStateLocal.current.value
        val transparentBorder = remember(cardShape) {
            // A transparent stroke of the thin border width, used instead of removing the border
            // when decoration is suppressed.
            Border(border = BorderStroke(dimens.borderThin, Color.Transparent), shape = cardShape)
        }
        val border = if (suppressFocusDecoration) transparentBorder else focusedBorder
        val noGlow = remember { CardDefaults.glow(focusedGlow = Glow.None) }
        // Only folders get a poster-derived glow, keyed by image URL, "title:folderId" and the
        // folder tint. All other cards use no glow.
        val payloadGlow = if (folder != null) {
            rememberPosterGlow(imageUrl, "${item.title}:${folder.id}", folder.tint)
        } else {
            noGlow
        }
        val glow = if (suppressFocusDecoration) noGlow else payloadGlow
        // Title text uses the theme's titleMedium in semi-bold, remembered per base style.
        val titleStyle = remember(baseTitleStyle) { baseTitleStyle.copy(fontWeight = FontWeight.SemiBold) }

        // The whole column, title included, takes the animated width, so the text block widens
        // together with the card.
        Column(
            modifier = modifier.width(animatedWidth.value).graphicsLayer(),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingTiny),
        ) {
            // Focused scale is 1, so the card does not grow on focus. Focus is shown through
            // border and glow only, and both are suppressed while expandedStateLocal is true.
            Card(
                onClick = {
                    // A click that ends a long press is not an activation.
                    if (longPressHandled.value) {
                        // Clearing the flag here means only the one click right after a long press
                        // is dropped.
                        longPressHandled.value = false
                    } else {
                        onActivated()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardHeight)
                    .focusRequester(focusRequester)
                    .onFocusChanged { state ->
                        isFocusedLocal.value = state.isFocused
                        // Order matters: the local flag is set first, then the change is reported.
                        // onFocused fires only on a gain, and drawCatalogRowItem uses it to bump
                        // its focus nonce.
                        onFocusChanged(state.isFocused)
                        if (state.isFocused) onFocused()
                    }
                    .onPreviewKeyEvent { event ->
                        longPressDetector.onKeyEvent(event) {
                            // Marks the long press so the next onClick is skipped. When focused
                            // cards stay expanded, a long press calls onKeyDown instead of
                            // onLongPress.
                            longPressHandled.value = true
                            if (keepFocusedExpanded) onKeyDown() else onLongPress()
                        }
                    },
                shape = CardDefaults.shape(shape = cardShape),
                colors = CardDefaults.colors(containerColor = containerColor, focusedContainerColor = containerColor),
                scale = CardDefaults.scale(focusedScale = 1f),
                border = CardDefaults.border(focusedBorder = border),
                glow = glow,
            ) {
                // All arguments are positional, so their order must match ModernCardContent's
                // parameter list exactly.
                ModernCardContent(
                    cardShape, cardDepthStyle, showLogo, item, cardHeight, logoRequest, logoFailed,
                    isLandscape, transitionExpanded, titleStyle, isWatched, isVerticalRowsScrolling, hasImage,
                    imageRequest, placeholderPainter, contentScale, isFolder, folder, folderPreviewUrl, context,
                    requestWidthPx, requestHeightPx, playTrailerNow, trailerUrl, trailerAudioUrl, onPlaybackStarted,
                    showExpandedMeta,
                )
            }
            // The title block only appears on a collapsed card with a non-blank title. Expanded
            // cards leave any meta to ModernCardContent.
            if (showTitle && !transitionExpanded && item.title.isNotBlank()) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.spacingMedium)) {
                    Text(
                        item.title,
                        color = LocalAppColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleStyle,
                    )
                    // A blank subtitle is treated like a missing one, so neither the spacer nor
                    // the second line is drawn.
                    val subtitle = item.subtitle?.takeUnless { it.isBlank() }
                    if (subtitle != null) {
                        Spacer(Modifier.height(dimens.spacingSmall))
                        Text(
                            subtitle,
                            color = LocalAppColors.current.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }

    /**
     * Catalog row item: tracks focus, decides whether the focused card expands
     * and plays its trailer, then draws it with [drawModernCard].
     */
    @Composable
    fun drawCatalogRowItem(
        item: CardItem,
        payload: CardPayload,
        focusRequester: FocusRequester,
        requestFocus: Boolean,
        isLandscape: Boolean,
        showTitle: Boolean,
        isVerticalRowsScrolling: State<Boolean>,
        cornerRadius: Dp,
        portraitWidth: Dp,
        portraitHeight: Dp,
        landscapeWidth: Dp,
        landscapeHeight: Dp,
        showExpandedMeta: Boolean,
        keepFocusedExpanded: Boolean,
        trailerAutoplay: Boolean,
        trailerTarget: FocusedPosterTrailerPlaybackTarget,
        isActiveRow: () -> Boolean,
        expandedTrailerPreviewUrl: () -> String?,
        expandedTrailerPreviewAudioUrl: () -> String?,
        isCatalogItemWatched: (MetaPreview) -> Boolean,
        onRowItemFocused: () -> Unit,
        onItemFocus: (CardItem) -> Unit,
        onCatalogSelectionFocused: () -> Unit,
        onPreloadAdjacentItem: (CardItem) -> Unit,
        onNavigateToDetail: (String, String, CardPayload) -> Unit,
        onNavigateToFolderDetail: (String, FolderPayload) -> Unit,
        onLongPress: () -> Unit,
        onKeyDown: () -> Unit,
        onTrailerPlaybackChanged: (Boolean) -> Unit,
        previewCache: MutableState<Map<CardPayload, MetaPreview>>,
        modifier: Modifier = Modifier,
    ) {
        // Only catalog and folder payloads are supported here. A continue-watching payload throws,
        // since those cards go through drawContinueWatchingRow.
        val payloadKey = when (payload) {
            is CatalogItemPayload -> payload.key
            is FolderPayload -> payload.key
            is ContinueWatchingPayload -> throw IllegalStateException("Unsupported payload for ModernCatalogRowItem")
        }
        // Items without a preview always count as not watched.
        val isWatched = item.preview?.let { isCatalogItemWatched(it) } ?: false
        // The derived state reads only this payload's entry, so other cache changes do not change
        // the values read below.
        val resolvedPreview = remember(payload, previewCache) { derivedStateOf { previewCache.value[payload] } }
        val logo = resolvedPreview.value?.logo
        val backdrop = resolvedPreview.value?.backdropUrl

        // Bumped on each focus gain, so the effect below runs again even when isFocused stays true
        // across the event.
        val focusNonce = remember { mutableIntStateOf(0) }
        var isFocused by remember { mutableStateOf(false) }
        // These holders let the long-lived effect call the newest callbacks without restarting
        // when the caller passes new lambdas.
        val currentOnRowItemFocused = rememberUpdatedState(onRowItemFocused)
        val currentOnItemFocus = rememberUpdatedState(onItemFocus)
        val currentOnCatalogSelectionFocused = rememberUpdatedState(onCatalogSelectionFocused)
        val currentOnPreloadAdjacentItem = rememberUpdatedState(onPreloadAdjacentItem)

        // Restarts on a focus gain, a nonce bump or a new payload key. Callbacks run in a fixed
        // order: row focus, item focus, catalog selection, then adjacent-item preload. Losing
        // focus triggers none of them.
        LaunchedEffect(focusNonce.intValue, isFocused, payloadKey) {
            if (isFocused) {
                currentOnRowItemFocused.value()
                currentOnItemFocus.value(item)
                currentOnCatalogSelectionFocused.value()
                currentOnPreloadAdjacentItem.value(item)
            }
        }
        // Runs only when requestFocus changes. The request is skipped if the card already has
        // focus.
        LaunchedEffect(requestFocus) {
            if (requestFocus && !isFocused) focusRequester.requestFocus()
        }

        // When trailers autoplay on the hero media, cards never expand, because the trailer plays
        // elsewhere.
        val trailerOnHero = trailerAutoplay && trailerTarget == FocusedPosterTrailerPlaybackTarget.HERO_MEDIA
        // The derived state reads isFocused and isActiveRow() on each evaluation. It is rebuilt
        // when the isActiveRow lambda instance or the hero flag changes.
        val isExpanded = remember(isActiveRow, trailerOnHero) {
            derivedStateOf { isFocused && !trailerOnHero && isActiveRow() }
        }
        val trailerPreviewDisabled = LocalTrailerPreviewDisabled.current
        // A trailer plays inside the card only when autoplay is on, the local flag does not
        // disable it, the card is focused and expanded, and the target is EXPANDED_CARD.
        val playTrailerInCard = trailerAutoplay && !trailerPreviewDisabled && isFocused &&
            trailerTarget == FocusedPosterTrailerPlaybackTarget.EXPANDED_CARD && isExpanded.value
        // The URL provider is called on every recomposition and its result dropped when not
        // playing. The audio provider is only called while playing.
        val trailerUrl = expandedTrailerPreviewUrl().takeIf { playTrailerInCard }
        val trailerAudioUrl = if (playTrailerInCard) expandedTrailerPreviewAudioUrl() else null

        // Size comes from modernCardSize and is recomputed only when orientation, item or one of
        // the four dimensions changes.
        val cardSize = remember(isLandscape, item, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight) {
            modernCardSize(item, isLandscape, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight)
        }
        val expanded = isExpanded.value
        // Remembered once. They only touch state holders, so the same lambda instances stay
        // correct for the item's whole lifetime.
        val onCardFocused: () -> Unit = remember { { focusNonce.intValue++ } }
        val onCardFocusChanged: (Boolean) -> Unit = remember { { focused -> isFocused = focused } }

        drawModernCard(
            item = item,
            isLandscape = isLandscape,
            showTitle = showTitle,
            isVerticalRowsScrolling = isVerticalRowsScrolling,
            cornerRadius = cornerRadius,
            collapsedWidth = cardSize.width,
            cardHeight = cardSize.height,
            keepFocusedExpanded = keepFocusedExpanded,
            transitionExpanded = expanded,
            playTrailer = playTrailerInCard,
            showExpandedMeta = showExpandedMeta,
            trailerUrl = trailerUrl,
            trailerAudioUrl = trailerAudioUrl,
            isWatched = isWatched,
            placeholderLogoUrl = logo,
            placeholderBackdropUrl = backdrop,
            focusRequester = focusRequester,
            onFocused = onCardFocused,
            onFocusChanged = onCardFocusChanged,
            onActivated = {
                currentOnRowItemFocused.value()
                currentOnItemFocus.value(item)
                if (payload is FolderPayload) {
                    // Activation first reports the item as focused, then navigates. Folders go to
                    // the folder detail with their key, and everything else goes to detail with
                    // key, title and payload.
                    onNavigateToFolderDetail(item.key, payload)
                } else {
                    onNavigateToDetail(item.key, item.title, payload)
                }
            },
            onLongPress = onLongPress,
            onKeyDown = onKeyDown,
            onPlaybackStarted = { onTrailerPlaybackChanged(true) },
            modifier = modifier,
        )
    }

    /**
     * Wraps a ContinueWatchingCard with focus tracking. The nonce rises only on a real change from
     * unfocused to focused, the effect then calls the newest onFocused, and requestFocus asks for
     * focus only while the card does not hold it.
     */
    @Composable
    fun drawContinueWatchingRow(
        item: ContinueWatchingPayload,
        focusRequester: FocusRequester,
        requestFocus: Boolean,
        indicatorSlotWidth: Dp,
        collapsedWidth: Dp,
        showExpandedMeta: Boolean,
        keepFocusedExpanded: Boolean,
        style: ContinueWatchingCardStyle,
        metaSlideOffsetDp: Float,
        onFocused: () -> Unit,
        onContinueWatchingClick: (ContinueWatchingEntry) -> Unit,
        onContinueWatchingOptions: (ContinueWatchingEntry) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val entry = item.entry
        // Both lambdas are remembered per entry, so they are rebuilt only when a different entry
        // is shown.
        val onActivated: () -> Unit = remember(entry) { { onContinueWatchingClick(entry) } }
        val onOptions: () -> Unit = remember(entry) { { onContinueWatchingOptions(entry) } }
        val focusNonce = remember { mutableIntStateOf(0) }
        var isFocused by remember { mutableStateOf(false) }
        val currentOnFocused by rememberUpdatedState(onFocused)

        LaunchedEffect(focusNonce.intValue, isFocused) {
            if (isFocused) currentOnFocused()
        }
        LaunchedEffect(requestFocus) {
            if (requestFocus && !isFocused) focusRequester.requestFocus()
        }

        // Arguments are positional, so their order must match ContinueWatchingCard. The meta slide
        // offset arrives as a float and is converted to Dp here.
        ContinueWatchingCard(
            entry,
            onActivated,
            onOptions,
            modifier
                .focusRequester(focusRequester)
                .onFocusChanged { state ->
                    if (state.isFocused && !isFocused) focusNonce.intValue++
                    isFocused = state.isFocused
                },
            indicatorSlotWidth,
            collapsedWidth,
            showExpandedMeta,
            keepFocusedExpanded,
            style,
            isFocused,
            metaSlideOffsetDp.dp,
        )
    }

    /**
     * Catalog row: title, per-row list state, pending focus restore,
     * load-more requests, artwork prefetch and the row's bring-into-view behaviour.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun drawCatalogRow(
        row: CatalogRowUiState,
        isActiveRow: () -> Boolean,
        rowFocusRequester: FocusRequester,
        isVerticalRowsScrollingState: State<Boolean>,
        titleBottomPadding: Dp,
        defaultBringIntoViewSpec: BringIntoViewSpec,
        initialScrollIndex: Int,
        focusedItemByRow: ValueHolder<MutableMap<String, Int>>,
        rowListStates: ValueHolder<MutableMap<String, LazyListState>>,
        loadMoreRequestedTotals: ValueHolder<MutableMap<String, Int>>,
        pendingRowFocusKey: State<String?>,
        pendingRowFocusIndex: State<Int?>,
        pendingRowFocusNonce: State<Int>,
        onPendingRowFocusCleared: () -> Unit,
        onRowItemFocused: (String, Int, CardItem) -> Unit,
        isLandscape: Boolean,
        showTitles: Boolean,
        cornerRadius: Dp,
        keepFocusedExpanded: Boolean,
        expandOnFocus: Boolean,
        trailerAutoplay: Boolean,
        trailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
        expandedCatalogFocusKey: State<String?>,
        expandedTrailerPreviewUrl: () -> String?,
        expandedTrailerPreviewAudioUrl: () -> String?,
        portraitWidth: Dp,
        portraitHeight: Dp,
        landscapeWidth: Dp,
        landscapeHeight: Dp,
        continueWatchingWidth: Dp,
        continueWatchingHeight: Dp,
        showContinueWatchingProgress: Boolean,
        showContinueWatchingTitle: Boolean,
        continueWatchingCardStyle: ContinueWatchingCardStyle,
        continueWatchingMetaOffset: Float,
        onContinueWatchingClick: (ContinueWatchingEntry) -> Unit,
        onContinueWatchingOptions: (ContinueWatchingEntry) -> Unit,
        isCatalogItemWatched: (MetaPreview) -> Boolean,
        onCatalogItemLongPress: (CardItem, Int) -> Unit,
        onItemFocus: (CardItem) -> Unit,
        onPreloadAdjacentItem: (CardItem) -> Unit,
        previewCache: MutableState<Map<CardPayload, MetaPreview>>,
        onCatalogSelectionFocused: (CardItem) -> Unit,
        onNavigateToDetail: (String, String, CardPayload) -> Unit,
        onNavigateToFolderDetail: (String, FolderPayload) -> Unit,
        onLoadMoreCatalog: (String?, String?, String?) -> Unit,
        onBackdropInteraction: () -> Unit,
        onExpandedCatalogFocusKeyChange: (String?) -> Unit,
        focusRestoreKey: State<String?>,
        lastFocusedKeyByRow: ValueHolder<MutableMap<String, String>>,
    ) {
        // These maps live in holders shared by every row and are keyed by row key. This row reads
        // and writes its own slots: list state, last load-more total and focused index.
        val focusedItems = focusedItemByRow.value
        val listStates = rowListStates.value
        val requestedTotals = loadMoreRequestedTotals.value
        val lastFocusedKeys = lastFocusedKeyByRow.value

        // Keyed on row.key, so a different row gets a new derived lookup into the shared
        // focused-index map.
        val focusedItemIndex = remember(row.key) { derivedStateOf { focusedItems[row.key] } }
        // While true, the whole row column refuses focus.
        val focusLocked = remember { mutableStateOf(false) }
        val columnModifier = if (focusLocked.value) {
            Modifier.focusProperties { canFocus = false }
        } else {
            Modifier
        }

        Column(modifier = columnModifier) {
            val baseTitleStyle = MaterialTheme.typography.titleMedium
            val titleStyle = remember(baseTitleStyle) { baseTitleStyle.copy(fontWeight = FontWeight.Bold) }
            // The title's start padding is 52dp, the same value later given to the bring-into-view
            // spec, so the title and the first card line up.
            Text(
                row.title,
                modifier = remember { Modifier.padding(start = 52.dp, bottom = titleBottomPadding) },
                color = LocalAppColors.current.textPrimary,
                style = titleStyle,
            )

            // Created only once per row key and then kept in the shared map, so a row keeps its
            // scroll position. initialScrollIndex only applies when the state is first created.
            val listState = listStates.getOrPut(row.key) { LazyListState(initialScrollIndex, 0) }
            val firstImageUrl = (row.content.items.firstOrNull() as? CardItem)?.imageUrl
            // Captured once: the flag starts true only if the row was loading and its first item's
            // image was a placeholder at first composition.
            val showLoadingPlaceholder = remember {
                mutableStateOf(row.isLoading && isPlaceholder(firstImageUrl))
            }
            val placeholderReplaced = remember { mutableStateOf(false) }

            // Fires when loading ends and the first image becomes real. The placeholder flag is
            // cleared, and in the active row focus is locked while the real items replace the
            // placeholders.
            LaunchedEffect(row.isLoading, firstImageUrl, isActiveRow) {
                if (showLoadingPlaceholder.value && !row.isLoading && !isPlaceholder(firstImageUrl)) {
                    showLoadingPlaceholder.value = false
                    if (isActiveRow()) {
                        placeholderReplaced.value = true
                        focusLocked.value = true
                    }
                }
            }
            // Clears the lock as soon as this effect runs after the flag is set, so focus is
            // blocked only for that short window.
            LaunchedEffect(placeholderReplaced.value, row.key) {
                if (placeholderReplaced.value) {
                    placeholderReplaced.value = false
                    focusLocked.value = false
                }
            }

            val firstVisibleIndex = remember(listState) { derivedStateOf { listState.firstVisibleItemIndex } }
            // Lets the load-more collector read the newest row key without restarting.
            val currentRow = rememberUpdatedState(row)

            val catalogId = row.catalogId
            val addonId = row.addonId
            val catalogType = row.catalogType
            // Paging needs pagination support, more pages to load, and non-blank catalog id, addon
            // id and catalog type. If any is missing, the collector below is never started.
            val canLoadMore = row.supportsPagination && row.hasMore &&
                !catalogId.isNullOrBlank() && !addonId.isNullOrBlank() && !catalogType.isNullOrBlank()

            // Restarts on each pending-focus nonce. Only the row whose key matches the pending key
            // scrolls, and only when an index is given. This scrolls the list and does not move
            // focus.
            LaunchedEffect(row.key, pendingRowFocusNonce.value) {
                if (pendingRowFocusKey.value == row.key) {
                    pendingRowFocusIndex.value?.let { listState.scrollToItem(it) }
                }
            }

            // The collector lives only while paging is possible. When canLoadMore turns false, the
            // effect leaves composition and stops collecting.
            if (canLoadMore) {
                LaunchedEffect(row.key, listState, canLoadMore) {
                    // snapshotFlow emits the current item count first, then each change. Each new
                    // total asks for one more page. For example, 20 asks once, staying at 20 asks
                    // nothing, and 40 asks again.
                    snapshotFlow { listState.layoutInfo.totalItemsCount }.collect { total ->
                        val rowKey = currentRow.value.key
                        // The shared map remembers the last total already requested, so a row that
                        // comes back with the same count does not ask for the same page again.
                        if (requestedTotals[rowKey] != total) {
                            requestedTotals[rowKey] = total
                            onLoadMoreCatalog(catalogId, addonId, catalogType)
                        }
                    }
                }
            }

            val density = LocalDensity.current
            val titleStartPadding = 52.dp
            val context = LocalContext.current
            // Prefetch uses the process-wide Coil image loader, so its results land in the same
            // cache the cards read.
            val imageLoader = SingletonImageLoader.get(context)
            val itemCount = row.content.items.size

            // Any change to the listed keys cancels the running prefetch and starts a new one.
            LaunchedEffect(
                row.key, isActiveRow, isVerticalRowsScrollingState, itemCount,
                portraitWidth, portraitHeight, landscapeWidth, landscapeHeight,
                continueWatchingWidth, continueWatchingHeight,
                showContinueWatchingTitle, showContinueWatchingProgress,
            ) {
                prefetchRowArtwork(
                    isActiveRow, isVerticalRowsScrollingState, density, currentRow, continueWatchingCardStyle,
                    continueWatchingWidth, continueWatchingHeight, isLandscape, portraitWidth, portraitHeight,
                    landscapeWidth, landscapeHeight, imageLoader, showContinueWatchingProgress,
                    showContinueWatchingTitle, context, listState,
                )
            }

            val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
            // The spec wraps the default one with the layout direction and the 52dp title inset in
            // pixels. It is rebuilt only when density, default spec or direction changes.
            val bringIntoViewSpec = remember(density, defaultBringIntoViewSpec, isRtl) {
                ModernRowBringIntoViewSpec(
                    defaultBringIntoViewSpec,
                    isRtl,
                    with(density) { titleStartPadding.roundToPx() },
                )
            }
            // Shared between alignExpandedCard and the row content.
            val expandedScrollActive = remember { mutableStateOf(false) }
            // Pixel width of an expanded card: the landscape width, or portrait height at 16:9. At
            // density 2, a 150dp portrait height gives about 533px.
            val expandedCardWidthPx = if (isLandscape) {
                with(density) { landscapeWidth.roundToPx() }
            } else {
                with(density) { (portraitHeight * 1.7777778f).roundToPx() }
            }

            // Realigns the expanded card when the row, the expand setting or the item count
            // changes.
            LaunchedEffect(row.key, expandOnFocus, itemCount) {
                alignExpandedCard(
                    expandOnFocus, expandedCatalogFocusKey, row, listState, expandedCardWidthPx, density,
                    expandedScrollActive,
                )
            }

            // Every bring-into-view request inside the row content uses this row's spec instead of
            // the default.
            CompositionLocalProvider(LocalBringIntoViewSpec provides bringIntoViewSpec) {
                ModernCatalogRowContent(
                    row, focusRestoreKey, rowFocusRequester, focusedItemIndex, lastFocusedKeys, titleStartPadding,
                    listState, onRowItemFocused, pendingRowFocusKey, pendingRowFocusIndex, onPendingRowFocusCleared,
                    isActiveRow, continueWatchingWidth, continueWatchingHeight, showContinueWatchingProgress,
                    showContinueWatchingTitle, continueWatchingCardStyle, continueWatchingMetaOffset,
                    onContinueWatchingClick, onContinueWatchingOptions, onCatalogItemLongPress, expandOnFocus,
                    firstVisibleIndex, expandedCatalogFocusKey, onPreloadAdjacentItem, isLandscape, showTitles,
                    cornerRadius, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight,
                    keepFocusedExpanded, trailerAutoplay, trailerPlaybackTarget, expandedTrailerPreviewUrl,
                    expandedTrailerPreviewAudioUrl, isCatalogItemWatched, onItemFocus, onCatalogSelectionFocused,
                    onNavigateToDetail, onNavigateToFolderDetail, onBackdropInteraction,
                    onExpandedCatalogFocusKeyChange, previewCache, expandedScrollActive,
                )
            }
        }
    }

    /**
     * [drawCatalogRow] as home's row (PosterRowContent, Java) calls it: its Dps as floats, then the composer and
     * one changed mask. The row's focus handler (RowFocusHandler) takes a card's focus as (row key, index, focused)
     * and its catalogue selection handler (CatalogSelectionHandler) the card as a FocusedCatalogSelection.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "LongParameterList")
    fun drawCatalogRow(
        row: CatalogRowUiState,
        isActiveRow: () -> Boolean,
        rowFocusRequester: FocusRequester,
        isVerticalRowsScrollingState: State<Boolean>,
        titleBottomPadding: Float,
        defaultBringIntoViewSpec: BringIntoViewSpec,
        initialScrollIndex: Int,
        focusedItemByRow: ValueHolder<MutableMap<String, Int>>,
        rowListStates: ValueHolder<MutableMap<String, LazyListState>>,
        loadMoreRequestedTotals: ValueHolder<MutableMap<String, Int>>,
        pendingRowFocusKey: State<String?>,
        pendingRowFocusIndex: State<Int?>,
        pendingRowFocusNonce: State<Int>,
        onPendingRowFocusCleared: () -> Unit,
        onRowItemFocused: Function3<*, *, *, *>,
        isLandscape: Boolean,
        showTitles: Boolean,
        cornerRadius: Float,
        keepFocusedExpanded: Boolean,
        expandOnFocus: Boolean,
        trailerAutoplay: Boolean,
        trailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
        expandedCatalogFocusKey: State<String?>,
        expandedTrailerPreviewUrl: () -> String?,
        expandedTrailerPreviewAudioUrl: () -> String?,
        portraitWidth: Float,
        portraitHeight: Float,
        landscapeWidth: Float,
        landscapeHeight: Float,
        continueWatchingWidth: Float,
        continueWatchingHeight: Float,
        showContinueWatchingProgress: Boolean,
        showContinueWatchingTitle: Boolean,
        continueWatchingCardStyle: ContinueWatchingCardStyle,
        continueWatchingMetaOffset: Float,
        onContinueWatchingClick: (ContinueWatchingEntry) -> Unit,
        onContinueWatchingOptions: (ContinueWatchingEntry) -> Unit,
        isCatalogItemWatched: (MetaPreview) -> Boolean,
        onCatalogItemLongPress: (CardItem, Int) -> Unit,
        onItemFocus: (CardItem) -> Unit,
        onPreloadAdjacentItem: (CardItem) -> Unit,
        previewCache: MutableState<Map<CardPayload, MetaPreview>>,
        onCatalogSelectionFocused: Function1<*, *>,
        onNavigateToDetail: (String, String, CardPayload) -> Unit,
        onNavigateToFolderDetail: (String, FolderPayload) -> Unit,
        onLoadMoreCatalog: (String?, String?, String?) -> Unit,
        onBackdropInteraction: () -> Unit,
        onExpandedCatalogFocusKeyChange: (String?) -> Unit,
        focusRestoreKey: State<String?>,
        lastFocusedKeyByRow: ValueHolder<MutableMap<String, String>>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = app.state.bridge(composer) {
        // Float sizes become Dp. The focus handler ignores the third argument from the row and
        // always passes true. The selection handler wraps each card into
        // FocusedCatalogSelection(key, payload). The unchecked casts assume the Java callers pass
        // functions of exactly those shapes.
        drawCatalogRow(
            row, isActiveRow, rowFocusRequester, isVerticalRowsScrollingState, titleBottomPadding.dp,
            defaultBringIntoViewSpec, initialScrollIndex, focusedItemByRow, rowListStates, loadMoreRequestedTotals,
            pendingRowFocusKey, pendingRowFocusIndex, pendingRowFocusNonce, onPendingRowFocusCleared,
            { key, index, _ -> (onRowItemFocused as (String, Int, Boolean) -> Unit)(key, index, true) }, isLandscape,
            showTitles, cornerRadius.dp, keepFocusedExpanded, expandOnFocus, trailerAutoplay, trailerPlaybackTarget,
            expandedCatalogFocusKey, expandedTrailerPreviewUrl, expandedTrailerPreviewAudioUrl, portraitWidth.dp,
            portraitHeight.dp, landscapeWidth.dp, landscapeHeight.dp, continueWatchingWidth.dp,
            continueWatchingHeight.dp, showContinueWatchingProgress, showContinueWatchingTitle,
            continueWatchingCardStyle, continueWatchingMetaOffset, onContinueWatchingClick, onContinueWatchingOptions,
            isCatalogItemWatched, onCatalogItemLongPress, onItemFocus, onPreloadAdjacentItem, previewCache,
            { item -> (onCatalogSelectionFocused as (FocusedCatalogSelection) -> Unit)(FocusedCatalogSelection(item.key, item.payload)) },
            onNavigateToDetail, onNavigateToFolderDetail, onLoadMoreCatalog, onBackdropInteraction,
            onExpandedCatalogFocusKeyChange, focusRestoreKey, lastFocusedKeyByRow,
        )
    }

    /**
     * A nullable default painter that reads as null wherever nothing provides one.
     */
    val defaultPosterLocal = staticCompositionLocalOf<Painter?> { null }
}
