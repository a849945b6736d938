package app.browse

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.state.bridge
import app.ui.detail.open
import app.ui8.PosterCard
import app.ui8.PosterCardStyle
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.toBitmap
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppSpacing
import theme.LocalAppColors
import tmdb.ContentGroup
import tmdb.EntityBrowseData
import tmdb.EntityHeader
import tmdb.MediaType2
import tmdb.SectionSort
import tmdb.loadSection
import tmdb.resolveId

// The entity browse page (TmdbEntityComposablesKt) is another version's screen over this version's
// DetailViewModel; these are the names it calls, each pointed at what stands for it here, and the
// parts of the page it calls that the first commit does not hold.

typealias TmdbEntityBrowseViewModel = DetailViewModel

/** The page's load state: waiting, then the load's result. */
object TmdbEntityBrowseUiState {
    /** Waiting (this version's HandleEventTask). */
    object Loading : UiResult
    typealias Error = ErrorResult
    typealias Success = SuccessResult
}

val DetailViewModel.uiState: StateFlow<UiResult> get() = modeState

/** The long-press options on a card are the poster options view model's. */
val DetailViewModel.overlayController get() = posterOptions

/** This version keeps the selected ids as a plain set that nothing changes while the page shows. */
@Composable
fun <T> LinkedHashSet<T>.collectAsStateWithLifecycle(): State<Set<T>> = rememberUpdatedState(this)

val ContentGroup.type: MediaType2 get() = mediaType
val ContentGroup.isLoading: Boolean get() = isLoadingMore
val ContentGroup.hasMore: Boolean get() = page < totalPages
val EntityHeader.id: Int get() = providerId

/**
 * The default poster at the entity rails' size. The view model's "column count" is what this
 * version's layout settings give it: the poster corner radius (12 until they emit).
 */
fun components.DefaultPosterCardStyle.copy(columnCount: Int): PosterCardStyle =
    PosterCardStyle(140f, 210f, columnCount.toFloat(), focusedBorderWidth.value, focusedScale)

/** The parent's scrolling, with a focused card kept [paddingPx] clear of the row's edges. */
class PaddedBringIntoViewSpec(private val parent: BringIntoViewSpec, private val paddingPx: Int) : BringIntoViewSpec {
    @Suppress("DEPRECATION")
    override val scrollAnimationSpec get() = parent.scrollAnimationSpec

    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val start = offset - paddingPx
        val end = offset + size + paddingPx - containerSize
        return when {
            // Already clear of both edges, or too wide to be: no scroll.
            start >= 0f && end <= 0f -> 0f
            size + 2 * paddingPx > containerSize -> start
            start < 0f -> start
            else -> end
        }
    }
}

/** A dark logo on the dark page is drawn white; a light or coloured one as it is. */
fun logoColorFilterFor(state: AsyncImagePainter.State): ColorFilter? {
    val image = (state as? AsyncImagePainter.State.Success)?.result?.image ?: return null
    val bitmap = runCatching { image.toBitmap() }.getOrNull() ?: return null
    return if (isDark(bitmap)) ColorFilter.tint(Color.White) else null
}

// The mean luminance of the logo's opaque pixels, sampled on a grid of about 32 x 32.
private fun isDark(bitmap: Bitmap): Boolean {
    val stepX = maxOf(1, bitmap.width / 32)
    val stepY = maxOf(1, bitmap.height / 32)
    var sum = 0.0
    var count = 0
    for (y in 0 until bitmap.height step stepY) {
        for (x in 0 until bitmap.width step stepX) {
            val pixel = bitmap.getPixel(x, y)
            if ((pixel ushr 24) < 128) continue
            val r = (pixel shr 16) and 0xff
            val g = (pixel shr 8) and 0xff
            val b = pixel and 0xff
            sum += (0.2126 * r + 0.7152 * g + 0.0722 * b) / 255.0
            count++
        }
    }
    return count > 0 && sum / count < 0.3
}

/** Loads the next page of one rail and appends it; a rail already loading or at its end is left alone. */
fun DetailViewModel.loadMore(type: MediaType2, sort: SectionSort) {
    val data = (modeState.value as? SuccessResult)?.data ?: return
    val group = data.groups.firstOrNull { it.mediaType == type && it.sort == sort } ?: return
    if (group.isLoadingMore || group.page >= group.totalPages) return
    modeFlow.value = SuccessResult(DetailViewModel.replaceItem(data, type, sort) { it.copy(isLoadingMore = true) })
    viewModelScope.launch {
        val language = resolveId(tmdbSettingsDataStore.settingsFlow.first().language)
        val next = runCatching {
            withContext(tmdbMetadataService.ioDispatcher) {
                tmdbMetadataService.loadSection(entityKind, entityId, type, sort, language, group.page + 1)
            }
        }.getOrNull()
        val current = (modeState.value as? SuccessResult)?.data ?: return@launch
        modeFlow.value = SuccessResult(DetailViewModel.replaceItem(current, type, sort) { rail ->
            // A failed page leaves the rail as it was, ready to ask again.
            if (next == null) rail.copy(isLoadingMore = false)
            else rail.copy(
                items = (rail.items + next.items).distinctBy { it.id },
                page = rail.page + 1,
                totalPages = next.totalPages,
                isLoadingMore = false,
            )
        })
    }
}

/** The error view's retry: back to waiting, and the entity loads again. */
fun DetailViewModel.retry() {
    modeFlow.value = HandleEventTask
    viewModelScope.launch { loadEntity() }
}

/** The page by its load state: waiting, the load's error with a retry, or the entity and its rails. */
@Composable
fun TmdbEntityBrowseStateContent(
    viewModel: DetailViewModel,
    uiState: UiResult,
    selectedKeys: Set<Any?>,
    selectedIds: Set<Any?>,
    onNavigateToDetail: (String, String, String?) -> Unit,
) {
    val colors = LocalAppColors.current
    when (uiState) {
        TmdbEntityBrowseUiState.Loading -> Box(Modifier.fillMaxSize())
        is ErrorResult -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(uiState.message, color = colors.textSecondary, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(AppSpacing.medium))
            Button(onClick = { viewModel.retry() }) { Text(stringResource(R.string.action_retry)) }
        }
        is SuccessResult -> if (uiState.data.groups.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.tmdb_entity_empty_title), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.tmdb_entity_empty_subtitle), color = colors.textSecondary, style = MaterialTheme.typography.bodyLarge)
            }
        } else {
            val columnCount by viewModel.columnCount.collectAsStateWithLifecycle()
            @Suppress("UNCHECKED_CAST")
            EntityDetailContent(
                data = uiState.data,
                mediaType = viewModel.sourceType,
                selectedKeys = selectedKeys as Set<String>,
                selectedIds = selectedIds as Set<String>,
                columnCount = columnCount,
                onClick = onNavigateToDetail,
                onItemLongClick = { viewModel.overlayController.open(it) },
                onLoadMore = { type, sort -> viewModel.loadMore(type, sort) },
            )
        }
    }
}

/**
 * The entity's page: the backdrop faintly behind, its card (kind, name, facts, logo), then its
 * rails; the focused rail scrolls to the top, and the focused card is remembered for the return.
 */
@Composable
fun EntityDetailLayout(
    backgroundRequest: ImageRequest?,
    data: EntityBrowseData,
    density: Density,
    bringIntoViewSpec: BringIntoViewSpec,
    listState: LazyListState,
    focusedGroupKey: MutableState<String?>,
    headerFocusRequester: FocusRequester,
    headerFocused: MutableState<Boolean>,
    focusedItemKey: MutableState<String?>,
    cardStyle: PosterCardStyle,
    selectedKeys: Set<String>,
    selectedIds: Set<String>,
    focusedRailIndex: MutableIntState,
    onClick: (String, String, String?) -> Unit,
    onItemLongClick: (MetaPreview) -> Unit,
    onLoadMore: (MediaType2, SectionSort) -> Unit,
    railFocusRequesters: MutableMap<Int, FocusRequester>,
    itemFocusRequesters: MutableMap<Int, FocusRequester>,
    rowStates: MutableMap<Int, LazyListState>,
) {
    Box(Modifier.fillMaxSize()) {
        if (backgroundRequest != null) {
            AsyncImage(
                model = backgroundRequest,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alpha = 0.14f,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Column(Modifier.fillMaxSize().padding(top = 72.dp)) {
            EntityInfoCard(data, Modifier.padding(bottom = AppSpacing.contentGap))
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(bottom = AppSpacing.gridBottomPadding),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.sectionGap),
            ) {
                itemsIndexed(data.groups, key = { _, group -> "${group.mediaType.key}_${group.sort.key}" }) { index, group ->
                    val key = "${group.mediaType.key}_${group.sort.key}"
                    // Back from a title, its card takes focus again; before any card had focus, the first rail's first.
                    val targetIndex = if (focusedGroupKey.value == key) group.items.indexOfFirst { it.id == focusedItemKey.value } else -1
                    EntityRailSection(
                        group = group,
                        focusRequester = railFocusRequesters.getOrPut(index) { FocusRequester() },
                        isSelected = index == focusedRailIndex.intValue && focusedItemKey.value == null,
                        rowState = rowStates.getOrPut(index) { LazyListState() },
                        itemFocusRequesters = itemFocusRequesters,
                        railIndex = index,
                        cardStyle = cardStyle,
                        selectedKeys = selectedKeys,
                        selectedIds = selectedIds,
                        mediaType = key,
                        targetIndex = targetIndex,
                        onSelect = { focusedRailIndex.intValue = index },
                        onFocusUp = { headerFocused.value = true },
                        onItemFocused = { item ->
                            focusedItemKey.value = item.id
                            focusedGroupKey.value = key
                            focusedRailIndex.intValue = index
                        },
                        onItemClick = { item -> onClick(item.id, item.apiType, item.name) },
                        onItemLongClick = onItemLongClick,
                        onLoadMore = onLoadMore,
                    )
                }
            }
        }
    }
}

/** One rail's cards in a row; the first takes the rail's focus, the row returns focus to the last one. */
@Composable
fun EntityRailRow(
    restoredFocus: MutableState<Boolean>,
    rowFocusRequester: FocusRequester,
    itemFocusRequesters: MutableMap<Int, FocusRequester>,
    railIndex: Int,
    firstItemFocusRequester: FocusRequester,
    rowState: LazyListState,
    group: ContentGroup,
    mediaType: String,
    selectedIds: Set<String>,
    selectedKeys: Set<String>,
    onItemClick: (MetaPreview) -> Unit,
    cardStyle: PosterCardStyle,
    onItemLongClick: (MetaPreview) -> Unit,
    onItemFocused: (MetaPreview) -> Unit,
    targetIndex: Int,
    onFocusUp: () -> Unit,
) {
    LazyRow(
        state = rowState,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(rowFocusRequester)
            .focusRestorer(firstItemFocusRequester),
        contentPadding = PaddingValues(horizontal = AppSpacing.screenPadding, vertical = AppSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
    ) {
        itemsIndexed(group.items, key = { _, item -> item.id }) { index, item ->
            PosterCard(
                item = item,
                style = cardStyle,
                modifier = Modifier
                    .then(if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier)
                    .onFocusChanged { if (it.isFocused) onItemFocused(item) }
                    .onPreviewKeyEvent {
                        // UP from the first rail leaves the rails for the entity's card; the key goes on.
                        if (railIndex == 0 && it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp) onFocusUp()
                        false
                    },
                onClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) },
            )
        }
    }
}

/**
 * The entity browse route (ComposableRoutes 17) as the navigation graph's code in compiled form
 * calls it: the route passes no view model (null: Hilt's for the route's entry), its back action
 * and the title's page, opened by (id, type) with no add-on base URL.
 */
object TmdbEntityComposablesKt {
    @JvmStatic
    fun TmdbEntityScreen(
        viewModel: DetailViewModel?,
        onBack: () -> Unit,
        onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = bridge(composer) {
        TmdbEntityBrowseScreen(viewModel ?: hiltViewModel(), onBack) { id, type, _ -> onNavigateToDetail(id, type, null) }
    }
}
