/*
 * Renders a browse screen for a company or network entity: a screen composable crossfades between
 * loading, error and success content and keeps an overlay host and a back button on top.
 * EntityDetailContent owns the saved focus state, the per-rail focus requesters and list states,
 * and the hero background request, and hands them all to the layout it draws. EntityInfoCard draws
 * the header text and an optional tinted logo. EntityRailSection draws one horizontal rail per
 * content group, moves focus into it when selected, restores a saved item position once, and asks
 * for the next page through onLoadMore when the row reaches its end.
 */
package app.browse

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cards.DefaultPosterCardStyle
import app.ui8.PosterCardStyle
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import overlay.OverlayHost
import app.library3.state
import theme.AppSpacing
import theme.LocalAppColors
import tmdb.ContentGroup
import tmdb.EntityBrowseData
import tmdb.EntityKind
import tmdb.MediaType2
import tmdb.SectionSort

/**
 * One titled horizontal rail for a single media type and sort pair. Focus, restore and paging
 * state are keyed on group.type and group.sort, so a rail that is shown for a different pair
 * starts fresh.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun EntityRailSection(
    group: ContentGroup,
    focusRequester: FocusRequester?,
    isSelected: Boolean,
    rowState: LazyListState,
    itemFocusRequesters: MutableMap<Int, FocusRequester>,
    railIndex: Int,
    cardStyle: PosterCardStyle,
    selectedKeys: Set<String>,
    selectedIds: Set<String>,
    mediaType: String,
    targetIndex: Int,
    onSelect: () -> Unit,
    onFocusUp: () -> Unit,
    onItemFocused: (MetaPreview) -> Unit,
    onItemClick: (MetaPreview) -> Unit,
    onItemLongClick: (MetaPreview) -> Unit,
    onLoadMore: (MediaType2, SectionSort) -> Unit,
) {
    // Focus target used when restoring a saved position. Requesting it after the scroll puts focus
    // back into the row rather than on a fixed card.
    val rowFocusRequester = remember(group.type, group.sort) { FocusRequester() }
    // Set once the saved targetIndex has been restored, so later item updates do not pull focus
    // back to that card.
    val restoredFocus = remember(group.type, group.sort) { mutableStateOf(false) }
    // A supplied requester takes priority. Otherwise the shared map entry for index 0 is reused or
    // created, so the row and this rail refer to the same first-card requester.
    val firstItemFocusRequester = focusRequester ?: itemFocusRequesters.getOrPut(0) { FocusRequester() }
    // Item count at the last onLoadMore call. It starts at -1 so the first end-of-row check can
    // fire at any size.
    val lastRequestedSize = remember(group.type, group.sort) { mutableIntStateOf(-1) }

    // Only the first item's id is used as an effect key, so focus is re-requested when the leading
    // item changes, not on every page append.
    val first = group.items.firstOrNull()
    // Moves focus into this rail once it becomes the selected one
    LaunchedEffect(isSelected, firstItemFocusRequester, first?.id) {
        // An empty rail has nothing focusable, so neither the focus request nor onSelect happens
        // until items arrive.
        if (isSelected && group.items.isNotEmpty()) {
            firstItemFocusRequester.requestFocus()
            onSelect()
        }
    }
    // Restarts when the media type, the target or the item list changes. This lets a target that
    // is out of range at first be restored once enough pages have loaded.
    LaunchedEffect(mediaType, targetIndex, group.items) {
        // For example, with targetIndex 25 and 20 items, nothing happens. Once 40 items arrive,
        // the row scrolls to 25 and the flag blocks any later restores.
        if (!restoredFocus.value && targetIndex in group.items.indices) {
            // The scroll has to come before the focus request so the target card is laid out and
            // can take focus.
            rowState.scrollToItem(targetIndex)
            rowFocusRequester.requestFocus()
            restoredFocus.value = true
        }
    }
    // Requests the next page once the row is scrolled to its end
    LaunchedEffect(group.type, group.sort, rowState, group.isLoading, group.hasMore) {
        // Emits the index of the last visible card, or -1 when nothing is laid out, and emits
        // again whenever that index changes while scrolling.
        snapshotFlow { rowState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { lastVisible ->
                val size = group.items.size
                // Example: with 20 items and card 19 visible, a request goes out and 20 is
                // recorded. Further scroll emissions at size 20 are ignored until the list grows,
                // and no request is made while a page is loading or when there are no more pages.
                if (group.hasMore && !group.isLoading && lastVisible >= size - 1 && lastRequestedSize.intValue != size) {
                    // Recorded before the callback, so a repeat emission at the same size cannot
                    // send a duplicate request.
                    lastRequestedSize.intValue = size
                    onLoadMore(group.type, group.sort)
                }
            }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The rail title is built from the localized media type and sort names, joined by a
        // bullet, for example "Movies • Popular".
        val typeLabel = when (group.type) {
            MediaType2.MOVIE -> stringResource(R.string.type_movie)
            MediaType2.TV -> stringResource(R.string.type_series)
        }
        val sortLabel = when (group.sort) {
            SectionSort.POPULAR -> stringResource(R.string.tmdb_entity_rail_popular)
            SectionSort.TOP_RATED -> stringResource(R.string.tmdb_entity_rail_top_rated)
            SectionSort.RECENT -> stringResource(R.string.tmdb_entity_rail_recent)
        }
        val label = "$typeLabel \u2022 $sortLabel"
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = AppSpacing.screenPadding),
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
        )
        Spacer(modifier = Modifier.height(AppSpacing.medium))

        // Keeps focused cards clear of the screen edge while the row scrolls
        val parentSpec = LocalBringIntoViewSpec.current
        // Density converts the dp screen padding into the pixel value that the spec needs.
        val density = LocalDensity.current
        // Rebuilt only when the density or the inherited spec changes, so the provided value stays
        // stable across recompositions.
        val bringIntoViewSpec = remember(density, parentSpec) {
            PaddedBringIntoViewSpec(parentSpec, with(density) { AppSpacing.screenPadding.roundToPx() })
        }
        // The padded spec applies only to this rail's row, and the surrounding vertical list keeps
        // its inherited spec.
        CompositionLocalProvider(LocalBringIntoViewSpec provides bringIntoViewSpec) {
            EntityRailRow(
                restoredFocus = restoredFocus,
                rowFocusRequester = rowFocusRequester,
                itemFocusRequesters = itemFocusRequesters,
                railIndex = railIndex,
                firstItemFocusRequester = firstItemFocusRequester,
                rowState = rowState,
                group = group,
                mediaType = mediaType,
                selectedIds = selectedIds,
                selectedKeys = selectedKeys,
                onItemClick = onItemClick,
                cardStyle = cardStyle,
                onItemLongClick = onItemLongClick,
                onItemFocused = onItemFocused,
                targetIndex = targetIndex,
                onFocusUp = onFocusUp,
            )
        }
    }
}

/**
 * Entry point for the entity browse screen. It collects the view model's UI state and selection
 * sets with lifecycle awareness and stacks the state content, the overlay and a back button in one
 * box.
 */
@Composable
public fun TmdbEntityBrowseScreen(
    viewModel: TmdbEntityBrowseViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
    onNavigateToDetail: (String, String, String?) -> Unit,
) {
    val overlayController = viewModel.overlayController
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val selectedKeys by viewModel.selectedKeys.collectAsStateWithLifecycle()
    val selectedIds by viewModel.selectedIds.collectAsStateWithLifecycle()
    // Each UI state variant maps to a small integer, so the crossfade animates only when the kind
    // of state changes. New Success data with more items does not trigger a fade.
    val stateKey = when (uiState) {
        TmdbEntityBrowseUiState.Loading -> 0
        is TmdbEntityBrowseUiState.Error -> 1
        is TmdbEntityBrowseUiState.Success -> 2
    }

    // The system back action runs the same callback as the on-screen back button.
    BackHandler { onBackPress() }

    Box(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        // The key passed to the content lambda is ignored. The content reads the latest uiState
        // directly, so it always shows current data.
        Crossfade(targetState = stateKey, label = "TmdbEntityBrowseState") { _ ->
            TmdbEntityBrowseStateContent(
                viewModel = viewModel,
                uiState = uiState,
                selectedKeys = selectedKeys,
                selectedIds = selectedIds,
                onNavigateToDetail = onNavigateToDetail,
            )
        }

        // Overlay state is collected here so the overlay draws above the state content. Its
        // navigation requests go to the same detail callback as card clicks.
        val overlayState by overlayController.state.collectAsStateWithLifecycle()
        OverlayHost(overlayState, overlayController) { id, type, title ->
            onNavigateToDetail(id, type, title)
        }

        // Back button stays above every state
        IconButton(
            onClick = onBackPress,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .size(40.dp)
                .background(Color.Black.copy(alpha = 0.55f), CircleShape),
        ) {
            // The icon has no content description, so accessibility services read no label for
            // this button.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}

/**
 * Success layout for an entity. It keeps the focused item, group, rail and header focus per header
 * id, builds the hero background request, and passes everything to the layout inside a full-size
 * box.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun EntityDetailContent(
    data: EntityBrowseData,
    mediaType: String,
    selectedKeys: Set<String>,
    selectedIds: Set<String>,
    columnCount: Int,
    onClick: (String, String, String?) -> Unit,
    onItemLongClick: (MetaPreview) -> Unit,
    onLoadMore: (MediaType2, SectionSort) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The saveable focus values are keyed on the header id, so opening a different entity starts
    // with no focused item or group and rail 0.
    val focusedItemKey = rememberSaveable(data.header.id) { mutableStateOf<String?>(null) }
    val focusedGroupKey = rememberSaveable(data.header.id) { mutableStateOf<String?>(null) }
    val focusedRailIndex = rememberSaveable(data.header.id) { mutableIntStateOf(0) }

    // The observer is removed and added again whenever the focused item key changes, and it is
    // removed when the composable leaves.
    DisposableEffect(lifecycleOwner, focusedItemKey.value) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && focusedItemKey.value == null) {
                // When the screen resumes and no item has been focused yet, the focused rail goes
                // back to the first one.
                focusedRailIndex.intValue = 0
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The shared poster style is reused with only the column count replaced, so card width follows
    // the caller's columns.
    val cardStyle = DefaultPosterCardStyle.copy(columnCount = columnCount)
    val bringIntoViewSpec = LocalBringIntoViewSpec.current
    val density = LocalDensity.current
    // These maps are keyed by rail or item index and are remembered without a key. Their
    // requesters and row states therefore survive recomposition and persist when the header id
    // changes.
    val railFocusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
    val rowStates = remember { mutableMapOf<Int, LazyListState>() }
    val itemFocusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
    val listState = rememberLazyListState()
    val headerFocusRequester = remember(data.header.id) { FocusRequester() }
    val headerFocused = rememberSaveable(data.header.id) { mutableStateOf(false) }

    // Runs again when the focused rail, the focused group or the group list changes.
    LaunchedEffect(focusedRailIndex.intValue, focusedGroupKey.value, data.groups) {
        val index = focusedRailIndex.intValue
        // The vertical list scrolls only after a group has been focused and while the saved index
        // is still a valid group position. This prevents a scroll on first display and a scroll
        // past a shrunken list.
        if (focusedGroupKey.value != null && index in data.groups.indices) {
            listState.scrollToItem(index)
        }
    }

    val context = LocalContext.current
    // Hero background: first item of the group matching the requested media type, else of the first group
    val backgroundRequest = remember(context, data, mediaType) {
        // A trimmed, case-insensitive match on "movie" picks MOVIE, and any other value picks TV.
        // For example, " Movie " gives MOVIE and "tv" gives TV. If the first group of that type
        // has no items or no background, the first item of the first group is used instead.
        val background = data.groups
            .firstOrNull { it.type == if (mediaType.trim().equals("movie", ignoreCase = true)) MediaType2.MOVIE else MediaType2.TV }
            ?.items?.firstOrNull()?.background
            ?: data.groups.firstOrNull()?.items?.firstOrNull()?.background
        // With no background anywhere, the request is null and the layout gets nothing to load.
        if (background != null) {
            ImageRequest.Builder(context)
                .data(background)
                .crossfade(true)
                .build()
        } else {
            null
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        EntityDetailLayout(
            backgroundRequest = backgroundRequest,
            data = data,
            density = density,
            bringIntoViewSpec = bringIntoViewSpec,
            listState = listState,
            focusedGroupKey = focusedGroupKey,
            headerFocusRequester = headerFocusRequester,
            headerFocused = headerFocused,
            focusedItemKey = focusedItemKey,
            cardStyle = cardStyle,
            selectedKeys = selectedKeys,
            selectedIds = selectedIds,
            focusedRailIndex = focusedRailIndex,
            onClick = onClick,
            onItemLongClick = onItemLongClick,
            onLoadMore = onLoadMore,
            railFocusRequesters = railFocusRequesters,
            itemFocusRequesters = itemFocusRequesters,
            rowStates = rowStates,
        )
    }
}

/**
 * Header row for the entity, with a weighted text column on the left and, when a logo URL exists,
 * a fixed-height logo on the right.
 */
@Composable
public fun EntityInfoCard(data: EntityBrowseData, modifier: Modifier) {
    val header = data.header
    val logoUrl = header.logoUrl
    // Null, empty and whitespace-only URLs all count as no logo. This decides both the column's
    // end padding and whether the image is drawn.
    val hasLogo = !logoUrl.isNullOrBlank()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = if (hasLogo) AppSpacing.huge else AppSpacing.extraSmall),
        ) {
            // The small label above the name is the localized word for the entity's kind.
            val kindLabel = when (header.kind) {
                EntityKind.COMPANY -> stringResource(R.string.tmdb_entity_kind_company)
                EntityKind.NETWORK -> stringResource(R.string.tmdb_entity_kind_network)
            }
            Text(
                text = kindLabel,
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.4.sp,
                ),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Large display name, limited to two lines with an ellipsis.
            Text(
                text = header.name,
                color = LocalAppColors.current.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 56.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-1).sp,
                    lineHeight = 60.sp,
                ),
            )

            // Blank or missing parts are dropped before joining. For example, headquarters "Paris"
            // with a blank country gives just "Paris", and with both missing the line and its
            // spacer are skipped.
            val meta = listOfNotNull(
                header.headquarters?.takeUnless { it.isBlank() },
                header.originCountry?.takeUnless { it.isBlank() },
            ).joinToString(" \u2022 ")
            if (meta.isNotBlank()) {
                Spacer(modifier = Modifier.height(AppSpacing.large))
                Text(
                    text = meta,
                    color = LocalAppColors.current.textSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // A blank description counts as none, so no spacer or empty text is added.
            val description = header.description?.takeUnless { it.isBlank() }
            description?.let { text ->
                Spacer(modifier = Modifier.height(AppSpacing.extraLarge))
                // The description is capped at four lines and 88 percent of the column width.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(0.88f),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 24.sp),
                )
            }
        }

        if (hasLogo) {
            // Hardware bitmaps are disabled so the loaded logo's pixels stay readable
            val request = ImageRequest.Builder(context)
                .data(header.logoUrl)
                .crossfade(true)
                .allowHardware(false)
                .build()
            // The painter is created from a request built on each recomposition, and its state
            // flow reports loading, success or failure for the logo.
            val painter = rememberAsyncImagePainter(request)
            // The filter starts as null, so the logo is drawn without any filter until a filter
            // has been computed from the loaded state.
            var logoColorFilter by remember { mutableStateOf<ColorFilter?>(null) }
            val painterState by painter.state.collectAsState()
            // The filter is recomputed from the painter's state each time the state changes, for
            // example once the image finishes loading.
            LaunchedEffect(painterState) {
                logoColorFilter = logoColorFilterFor(painterState)
            }
            // Fit scaling keeps the logo's aspect ratio within at most 280 dp of width and exactly
            // 120 dp of height.
            Image(
                painter = painter,
                contentDescription = header.name,
                modifier = Modifier
                    .widthIn(max = 280.dp)
                    .height(120.dp),
                contentScale = ContentScale.Fit,
                colorFilter = logoColorFilter,
            )
        }
    }
}
