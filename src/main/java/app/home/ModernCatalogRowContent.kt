package app.home

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import app.ui8.cardDepth
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.PosterShape

// The modern rows' pieces that ModernCardRenderer calls and no file holds, written from its calls.

/** A card's collapsed size: landscape cards and landscape folders take the landscape size, the rest the portrait one. */
fun modernCardSize(item: CardItem, isLandscape: Boolean, portraitWidth: Dp, portraitHeight: Dp, landscapeWidth: Dp, landscapeHeight: Dp): DpSize =
    if (isLandscape || (item.payload as? FolderPayload)?.posterShape == PosterShape.LANDSCAPE) {
        DpSize(landscapeWidth, landscapeHeight)
    } else {
        DpSize(portraitWidth, portraitHeight)
    }

/** While cards expand on focus, scrolls the row so the expanded card fits its width in view. */
suspend fun alignExpandedCard(
    expandOnFocus: Boolean,
    expandedCatalogFocusKey: State<String?>,
    row: CatalogRowUiState,
    listState: LazyListState,
    expandedCardWidthPx: Int,
    density: Density,
    expandedScrollActive: MutableState<Boolean>,
) {
    if (!expandOnFocus) return
    snapshotFlow { expandedCatalogFocusKey.value }.collect { key ->
        val index = row.content.items.indexOfFirst { (it as? CardItem)?.key == key }
        val info = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return@collect
        val overflow = info.offset + expandedCardWidthPx - listState.layoutInfo.viewportEndOffset
        if (overflow > 0) {
            expandedScrollActive.value = true
            listState.animateScrollBy(overflow.toFloat())
            expandedScrollActive.value = false
        }
    }
}

/** Loads the next cards' images of the active row into the image cache, at the size the cards request them. */
suspend fun prefetchRowArtwork(
    isActiveRow: () -> Boolean,
    isVerticalRowsScrollingState: State<Boolean>,
    density: Density,
    currentRow: State<CatalogRowUiState>,
    continueWatchingCardStyle: ContinueWatchingCardStyle,
    continueWatchingWidth: Dp,
    continueWatchingHeight: Dp,
    isLandscape: Boolean,
    portraitWidth: Dp,
    portraitHeight: Dp,
    landscapeWidth: Dp,
    landscapeHeight: Dp,
    imageLoader: ImageLoader,
    showContinueWatchingProgress: Boolean,
    showContinueWatchingTitle: Boolean,
    context: Context,
    listState: LazyListState,
) {
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }.collect { last ->
        if (!isActiveRow() || isVerticalRowsScrollingState.value) return@collect
        currentRow.value.content.items.drop(last + 1).take(4).filterIsInstance<CardItem>().forEach { item ->
            val url = item.imageUrl ?: item.artwork.poster ?: return@forEach
            val size = modernCardSize(item, isLandscape, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight)
            val widthPx = with(density) { size.width.roundToPx() }.coerceAtLeast(1)
            val heightPx = with(density) { size.height.roundToPx() }.coerceAtLeast(1)
            imageLoader.enqueue(
                ImageRequest.Builder(context).data(url).memoryCacheKey("${url}_${widthPx}x${heightPx}_v0").size(widthPx, heightPx).build()
            )
        }
    }
}

/** A catalogue row's cards: continue-watching entries as their cards, the rest as modern cards. */
@Composable
fun ModernCatalogRowContent(
    row: CatalogRowUiState,
    focusRestoreKey: State<String?>,
    rowFocusRequester: FocusRequester,
    focusedItemIndex: State<Int?>,
    lastFocusedKeys: MutableMap<String, String>,
    titleStartPadding: Dp,
    listState: LazyListState,
    onRowItemFocused: (String, Int, CardItem) -> Unit,
    pendingRowFocusKey: State<String?>,
    pendingRowFocusIndex: State<Int?>,
    onPendingRowFocusCleared: () -> Unit,
    isActiveRow: () -> Boolean,
    continueWatchingWidth: Dp,
    continueWatchingHeight: Dp,
    showContinueWatchingProgress: Boolean,
    showContinueWatchingTitle: Boolean,
    continueWatchingCardStyle: ContinueWatchingCardStyle,
    continueWatchingMetaOffset: Float,
    onContinueWatchingClick: (ContinueWatchingEntry) -> Unit,
    onContinueWatchingOptions: (ContinueWatchingEntry) -> Unit,
    onCatalogItemLongPress: (CardItem, Int) -> Unit,
    expandOnFocus: Boolean,
    firstVisibleIndex: State<Int>,
    expandedCatalogFocusKey: State<String?>,
    onPreloadAdjacentItem: (CardItem) -> Unit,
    isLandscape: Boolean,
    showTitles: Boolean,
    cornerRadius: Dp,
    portraitWidth: Dp,
    portraitHeight: Dp,
    landscapeWidth: Dp,
    landscapeHeight: Dp,
    keepFocusedExpanded: Boolean,
    trailerAutoplay: Boolean,
    trailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
    expandedTrailerPreviewUrl: () -> String?,
    expandedTrailerPreviewAudioUrl: () -> String?,
    isCatalogItemWatched: (MetaPreview) -> Boolean,
    onItemFocus: (CardItem) -> Unit,
    onCatalogSelectionFocused: (CardItem) -> Unit,
    onNavigateToDetail: (String, String, CardPayload) -> Unit,
    onNavigateToFolderDetail: (String, FolderPayload) -> Unit,
    onBackdropInteraction: () -> Unit,
    onExpandedCatalogFocusKeyChange: (String?) -> Unit,
    previewCache: MutableState<Map<CardPayload, MetaPreview>>,
    expandedScrollActive: MutableState<Boolean>,
) {
    val items = row.content.items.filterIsInstance<CardItem>()
    LazyRow(
        modifier = Modifier.fillMaxWidth().focusRequester(rowFocusRequester),
        state = listState,
        contentPadding = PaddingValues(horizontal = titleStartPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        itemsIndexed(items) { index, item ->
            val focusRequester = remember { FocusRequester() }
            // A pending focus names this row and index; otherwise the card last focused in the row takes focus back.
            val pending = pendingRowFocusKey.value == row.key && pendingRowFocusIndex.value == index
            val requestFocus = pending || (focusRestoreKey.value == row.key && lastFocusedKeys[row.key] == item.key)
            val onFocused = {
                lastFocusedKeys[row.key] = item.key
                if (pending) onPendingRowFocusCleared()
                onRowItemFocused(row.key, index, item)
            }
            val payload = item.payload
            if (payload is ContinueWatchingPayload) {
                ModernCardRenderer.drawContinueWatchingRow(
                    payload, focusRequester, requestFocus, continueWatchingWidth, continueWatchingHeight,
                    showContinueWatchingProgress, showContinueWatchingTitle, continueWatchingCardStyle, continueWatchingMetaOffset,
                    onFocused, onContinueWatchingClick, onContinueWatchingOptions,
                )
            } else {
                ModernCardRenderer.drawCatalogRowItem(
                    item, payload, focusRequester, requestFocus, isLandscape, showTitles, expandedScrollActive, cornerRadius,
                    portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, expandOnFocus, keepFocusedExpanded,
                    trailerAutoplay, trailerPlaybackTarget, isActiveRow, expandedTrailerPreviewUrl, expandedTrailerPreviewAudioUrl,
                    isCatalogItemWatched,
                    onRowItemFocused = {
                        onFocused()
                        onExpandedCatalogFocusKeyChange(if (expandOnFocus) item.key else null)
                        onBackdropInteraction()
                    },
                    onItemFocus = onItemFocus,
                    onCatalogSelectionFocused = { onCatalogSelectionFocused(item) },
                    onPreloadAdjacentItem = { items.getOrNull(index + 1)?.let(onPreloadAdjacentItem) },
                    onNavigateToDetail = onNavigateToDetail,
                    onNavigateToFolderDetail = onNavigateToFolderDetail,
                    onLongPress = { onCatalogItemLongPress(item, index) },
                    onKeyDown = { onCatalogItemLongPress(item, index) },
                    onTrailerPlaybackChanged = {},
                    previewCache = previewCache,
                )
            }
        }
    }
}

/** A modern card's face: its image (a plain colour without one), the folder's focus preview, the trailer, the logo, the watched mark. */
@Composable
fun ModernCardContent(
    cardShape: Shape,
    cardDepthStyle: CardDepthStyle,
    showLogo: Boolean,
    item: CardItem,
    cardHeight: Dp,
    logoRequest: ImageRequest?,
    logoFailed: MutableState<Boolean>,
    isLandscape: Boolean,
    transitionExpanded: Boolean,
    titleStyle: TextStyle,
    isWatched: Boolean,
    isVerticalRowsScrolling: State<Boolean>,
    hasImage: Boolean,
    imageRequest: ImageRequest?,
    placeholderPainter: Painter,
    contentScale: ContentScale,
    isFolder: Boolean,
    folder: FolderPayload?,
    folderPreviewUrl: String?,
    context: Context,
    requestWidthPx: Int,
    requestHeightPx: Int,
    playTrailerNow: Boolean,
    trailerUrl: String?,
    trailerAudioUrl: String?,
    onPlaybackStarted: () -> Unit,
    showExpandedMeta: Boolean,
) {
    Box(Modifier.fillMaxSize().clip(cardShape).cardDepth(cardShape, CardDepthSurface.POSTERS, cardDepthStyle)) {
        if (hasImage) {
            AsyncImage(
                model = imageRequest,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                placeholder = placeholderPainter,
                error = placeholderPainter,
                fallback = placeholderPainter,
                contentScale = contentScale,
            )
        } else {
            Box(Modifier.fillMaxSize().background(ThemeWrapper.ColorsLocal.current.card))
            if (isFolder) {
                Text(folder?.coverEmoji ?: item.title, Modifier.align(Alignment.Center).padding(8.dp), style = titleStyle, maxLines = 2)
            }
        }
        if (folderPreviewUrl != null && !isVerticalRowsScrolling.value) {
            AsyncImage(model = folderPreviewUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = contentScale)
        }
        if (playTrailerNow) {
            CardTrailer(trailerUrl!!, trailerAudioUrl, onPlaybackStarted)
        }
        if (transitionExpanded && showExpandedMeta) {
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)))))
        }
        if (showLogo && logoRequest != null) {
            AsyncImage(
                model = logoRequest,
                contentDescription = item.title,
                modifier = Modifier.align(Alignment.BottomStart).padding(12.dp).height(cardHeight * 0.34f),
                contentScale = ContentScale.Fit,
                onError = { logoFailed.value = true },
            )
        } else if (transitionExpanded && showExpandedMeta) {
            Text(item.title, Modifier.align(Alignment.BottomStart).padding(12.dp), color = Color.White, style = titleStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (isWatched) {
            Box(Modifier.align(Alignment.TopEnd).padding(8.dp).size(10.dp).background(ThemeWrapper.ColorsLocal.current.focus, CircleShape))
        }
    }
}

/** The focused card's trailer: its video (with its separate audio, when given) over the card's image. */
@Composable
private fun CardTrailer(videoUrl: String, audioUrl: String?, onPlaybackStarted: () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val player = remember(videoUrl, audioUrl) {
        val factory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
        val video = factory.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
        ExoPlayer.Builder(context).build().apply {
            setMediaSource(if (audioUrl == null) video else MergingMediaSource(video, factory.createMediaSource(MediaItem.fromUri(Uri.parse(audioUrl)))))
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) onPlaybackStarted()
                }
            })
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(factory = { SurfaceView(it).also(player::setVideoSurfaceView) }, modifier = Modifier.fillMaxSize())
}
