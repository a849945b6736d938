package app.discover

// The discover grid of this version (DiscoverRoute and its filters, grid and footer): the search
// route does not show it, and its names (footer state, grid navigation, card depth) are not in the
// build yet. It joins DiscoverUiKt.kt as they come in.

import components.LocalCardDepthStyle
import focus.dpadGridNavigation
import app.retry.CodeHelpers
import util.LoadingIndicator
import app.util3.MiscHelpers
import components.EmptyState
import posteroptions.PosterOptionsDialog
import theme.LocalFocusBorder

/**
 * Footer card placed after the last poster in the grid. It has the same size as a poster so it
 * fits the grid columns.
 */
@Composable
fun LoadMoreButton(
    kind: DiscoverFooterState,
    posterCardStyle: PosterCardStyle,
    modifier: Modifier,
    focusRequester: FocusRequester?,
    onFocused: () -> Unit,
    onClick: () -> Unit,
) {
    val width = posterCardStyle.width
    val shape = RoundedCornerShape(posterCardStyle.cornerRadius)
    // ShowPending and LoadMore share one label. None gives an empty label because the card is then
    // not focusable.
    val label = when (kind) {
        DiscoverFooterState.ShowPending -> stringResource(R.string.discover_load_more)
        DiscoverFooterState.LoadMore -> stringResource(R.string.discover_load_more)
        DiscoverFooterState.Loading -> stringResource(R.string.discover_loading)
        DiscoverFooterState.None -> ""
    }
    val cardDepthStyle = LocalCardDepthStyle.current
    Column(modifier = modifier.width(width)) {
        Card(
            onClick = onClick,
            modifier = Modifier
                .width(width)
                .height(posterCardStyle.height)
                .focusProperties { canFocus = kind != DiscoverFooterState.None }
                .onPreviewKeyEvent { kind == DiscoverFooterState.Loading && it.key == Key.DirectionCenter }
                .onFocusChanged { if (it.isFocused) onFocused() }
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            shape = CardDefaults.shape(shape),
            colors = CardDefaults.colors(
                containerColor = LocalAppColors.current.surface,
                focusedContainerColor = LocalAppColors.current.focusedSurface,
            ),
            scale = CardDefaults.scale(focusedScale = posterCardStyle.focusedScale),
            border = CardDefaults.border(
                focusedBorder = Border(
                    border = LocalFocusBorder.current.stroke(posterCardStyle.focusedBorderWidth, 1f),
                    shape = shape,
                ),
            ),
        ) {
            Box(
                modifier = Modifier.fillMaxSize().cardDepth(cardDepthStyle, shape),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = label, style = MaterialTheme.typography.titleSmall)
            }
        }
        // Reserves the height of the title line shown under regular posters
        Spacer(
            modifier = Modifier
                .width(width)
                .padding(top = AppSpacing.small)
                .height(MaterialTheme.typography.titleMedium.lineHeight.value.dp),
        )
    }
}

/**
 * Card showing one filter and its current value. Clicking toggles a dropdown of options, and the
 * selected option is reported as its value string.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FilterSection(
    modifier: Modifier,
    title: String,
    subtitle: String,
    selectedValue: String,
    expanded: Boolean,
    options: List<DiscoverOption>,
    onExpandedChange: (Boolean) -> Unit,
    onOptionSelected: (String) -> Unit,
    focusLocked: Boolean,
) {
    var isFocused by remember { mutableStateOf(false) }
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // Reset whenever the menu opens or closes. It starts at the selected value on open and is null
    // while closed, so only an open menu highlights an entry.
    var highlightedValue by remember(expanded) { mutableStateOf(if (expanded) selectedValue else null) }
    val selectedItemFocusRequester = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Reruns when the menu opens or the selection changes while open. It first scrolls the
    // selected entry into view, then focuses it. requestFocus throws when no node holds the
    // requester, for example when selectedValue matches none of the options; runCatching absorbs
    // that, and focus stays where the menu puts it.
    LaunchedEffect(expanded, selectedValue) {
        if (expanded) {
            bringIntoViewRequester.bringIntoView()
            runCatching { selectedItemFocusRequester.requestFocus() }
        }
    }

    Box(modifier = modifier) {
        val colors = LocalAppColors.current
        // focusLocked makes the card unfocusable, so returning focus cannot land on a filter.
        Card(
            onClick = { onExpandedChange(!expanded) },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { cardSize = it.size }
                .onFocusChanged { isFocused = it.isFocused }
                .then(if (focusLocked) Modifier.focusProperties { canFocus = false } else Modifier),
            shape = CardDefaults.shape(RoundedCornerShape(14.dp)),
            colors = CardDefaults.colors(
                containerColor = colors.surface,
                focusedContainerColor = colors.focusedSurface,
            ),
            scale = CardDefaults.scale(focusedScale = 1f),
            border = CardDefaults.border(
                border = Border(
                    border = BorderStroke(AppSpacing.borderWidth, colors.border),
                    shape = RoundedCornerShape(14.dp),
                ),
                focusedBorder = Border(
                    border = LocalFocusBorder.current.stroke(AppSpacing.focusedBorderWidth, 1f),
                    shape = RoundedCornerShape(14.dp),
                ),
            ),
        ) {
            Column {
                Text(text = title, style = MaterialTheme.typography.labelSmall, color = colors.textSecondary)
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (isFocused || expanded) colors.textPrimary else colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The menu matches the measured card width. Its height is capped at 320dp, so longer
        // option lists scroll.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                highlightedValue = null
                onExpandedChange(false)
            },
            modifier = Modifier
                .width(with(LocalDensity.current) { cardSize.width.toDp() })
                .heightIn(max = 320.dp),
            shape = RoundedCornerShape(14.dp),
            containerColor = colors.surface,
            tonalElevation = AppSpacing.menuElevation,
            shadowElevation = AppSpacing.small,
            border = BorderStroke(AppSpacing.borderWidth, colors.border),
        ) {
            options.forEach { option ->
                val isSelected = option.value == selectedValue
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.label,
                            color = if (option.value == highlightedValue) colors.textPrimary else colors.textSecondary,
                        )
                    },
                    onClick = { onOptionSelected(option.value) },
                    modifier = Modifier
                        .then(
                            if (isSelected) {
                                // Only the selected entry holds the focus and bring-into-view
                                // requesters. With no matching option, neither is attached.
                                Modifier
                                    .focusRequester(selectedItemFocusRequester)
                                    .bringIntoViewRequester(bringIntoViewRequester)
                            } else {
                                Modifier
                            },
                        )
                        .onFocusChanged { if (it.isFocused) highlightedValue = option.value },
                )
            }
        }
    }
}

@Composable
fun PosterRow(
    items: List<DiscoverItem>,
    posterCardStyle: PosterCardStyle,
    libraryKeys: Set<String>,
    watchedKeys: Set<String>,
    firstItemFocusRequester: FocusRequester,
    restoreFocusIndex: Int,
    restoreFocusEnabled: Boolean,
    onRestoreFocusedItemHandled: () -> Unit,
    onItemFocused: (Int) -> Unit,
    pendingCount: Int,
    canLoadMore: Boolean,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    onItemClick: (DiscoverItem, Int) -> Unit,
    onItemLongClick: (DiscoverItem) -> Unit,
    resetKey: String,
) {
    val restoreFocusRequester = remember { FocusRequester() }
    val gridState = rememberLazyGridState()
    val pendingFocusIndex = remember { mutableStateOf<Int?>(null) }
    // Holds the key of the results shown last. The effect below also runs on first composition,
    // where the keys are equal, so the grid scrolls to the top only when type, catalog or genre
    // actually changes. A grid recreated on return therefore keeps its position.
    val lastResetKey = remember { mutableStateOf(resetKey) }
    LaunchedEffect(resetKey) {
        if (lastResetKey.value != resetKey) {
            lastResetKey.value = resetKey
            gridState.scrollToItem(0)
        }
    }
    val loadMoreFocusIndex = remember { mutableStateOf(-1) }
    val restoringAfterLoadMore = remember { mutableStateOf(false) }
    // After Load More, the index of the first new item takes priority over the parent's
    // restoreFocusIndex until that restore has run.
    val targetIndex = if (restoringAfterLoadMore.value) loadMoreFocusIndex.value else restoreFocusIndex
    // Either source turns restoring on. restoreFocusRequester is attached only while one is
    // active, so an idle grid never pulls focus.
    val restoreActive = restoreFocusEnabled || restoringAfterLoadMore.value
    // Order matters. Pending results show Load More even during a load, and Loading only shows
    // when no results are pending. None removes the footer slot entirely.
    val footerState = when {
        pendingCount > 0 -> DiscoverFooterState.ShowPending
        isLoadingMore -> DiscoverFooterState.Loading
        canLoadMore -> DiscoverFooterState.LoadMore
        else -> DiscoverFooterState.None
    }
    // The footer takes one extra slot at index items.size. onFocused reports that index to the
    // parent, so restoring to it reaches the footer.
    val itemCount = items.size + (if (footerState != DiscoverFooterState.None) 1 else 0)
    val showFooter = footerState != DiscoverFooterState.None
    // Posters use a 2:3 ratio, so a 120dp width gives a 180dp height.
    val cardStyle = remember(posterCardStyle) {
        val width = posterCardStyle.width
        posterCardStyle.copy(width = width, height = width * 1.5f)
    }

    // Restores focus to targetIndex, either the poster remembered by the parent or the first
    // poster of a newly loaded page. The range check uses itemCount, so the footer slot at
    // items.size is a valid target.
    LaunchedEffect(restoreActive, targetIndex, itemCount) {
        if (!restoreActive || targetIndex < 0 || targetIndex >= itemCount) return@LaunchedEffect
        // Waits one frame so the grid has composed the target and its requester is attached.
        // Without this wait, requestFocus can run before any node holds the requester.
        withFrameNanos { }
        runCatching { restoreFocusRequester.requestFocus() }
        // The load-more state is cleared and the parent is notified even when the focus request
        // fails, so each restore is tried only once.
        restoringAfterLoadMore.value = false
        loadMoreFocusIndex.value = -1
        onRestoreFocusedItemHandled()
    }

    // pendingFocusIndex holds the old item count from when Load More was clicked. Once a page
    // arrives and that index exists, it hands the index to the restore effect above. For example,
    // with 40 items a click stores 40; when items grows to 60, focus moves to item 40, the first
    // new poster.
    LaunchedEffect(items.size, pendingFocusIndex.value) {
        val target = pendingFocusIndex.value ?: return@LaunchedEffect
        if (target < items.size) {
            loadMoreFocusIndex.value = target
            restoringAfterLoadMore.value = true
            pendingFocusIndex.value = null
        }
    }

    // Loading starts on its own once the last visible slot reaches the last item, or the footer
    // just past it. Keying on firstVisibleItemIndex re-checks this while scrolling. It never fires
    // while a load is running or when the list is empty.
    val shouldAutoLoad = canLoadMore && !isLoadingMore && items.isNotEmpty()
    LaunchedEffect(gridState.firstVisibleItemIndex, items.size, shouldAutoLoad) {
        if (!shouldAutoLoad) return@LaunchedEffect
        val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@LaunchedEffect
        if (lastVisible >= items.lastIndex) {
            onLoadMore()
        }
    }

    // Requesters are kept per index, not per item. Whatever item sits at an index shares that
    // requester across recompositions and result changes.
    val focusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
    // focusRestorer sends focus that re-enters the grid to the remembered poster. The requester is
    // created here if that index has not been composed yet, and the item reuses it through the
    // map.
    val restoreTarget = remember(restoreFocusIndex) {
        focusRequesters.getOrPut(restoreFocusIndex) { FocusRequester() }
    }
    val lastFocusedIndex = remember { mutableStateOf<Int?>(null) }

    // Adaptive fits as many columns as allow each cell at least the card width. For example,
    // 1000dp with 120dp cards and 10dp gaps gives 7 columns: 7×120 plus 6×10 is 900dp, while 8
    // columns would need 1030dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(cardStyle.width),
        modifier = Modifier
            .fillMaxSize()
            .focusRestorer { restoreTarget }
            .dpadGridNavigation(
                state = gridState,
                focusRequesterFor = { index: Int ->
                    lastFocusedIndex.value = index
                    focusRequesters[index]
                },
                onFocusedIndexChanged = { index: Int ->
                    lastFocusedIndex.value = index
                },
            ),
        state = gridState,
        contentPadding = PaddingValues(bottom = AppSpacing.gridBottomPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sectionGap),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // One card can hold up to three requesters: its own index requester,
        // firstItemFocusRequester when it is at index 0, and restoreFocusRequester when it is the
        // restore target.
        itemsIndexed(items) { index, item ->
            val itemFocusRequester = focusRequesters.getOrPut(index) { FocusRequester() }
            DiscoverPosterCard(
                item = item,
                posterCardStyle = cardStyle,
                isInLibrary = item.id in libraryKeys,
                isWatched = item.id in watchedKeys,
                modifier = Modifier
                    .focusRequester(itemFocusRequester)
                    .then(if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier)
                    .then(
                        if (restoreActive && index == targetIndex) {
                            Modifier.focusRequester(restoreFocusRequester)
                        } else {
                            Modifier
                        },
                    ),
                onFocused = { onItemFocused(index) },
                onClick = { onItemClick(item, index) },
                onLongClick = { onItemLongClick(item) },
            )
        }
        if (showFooter) {
            item {
                LoadMoreButton(
                    kind = footerState,
                    posterCardStyle = cardStyle,
                    modifier = Modifier,
                    focusRequester = if (restoreActive && targetIndex >= items.size) restoreFocusRequester else null,
                    onFocused = { onItemFocused(items.size) },
                    onClick = {
                        pendingFocusIndex.value = items.size
                        onLoadMore()
                    },
                )
            }
        }
    }
}

@Composable
fun DiscoverRoute(
    viewModel: DiscoverViewModel = hiltViewModel(),
    showTitle: Boolean,
    onNavigateToDetail: (String, String, String?) -> Unit,
) {
    val posterOptions = viewModel.posterOptions
    val uiState by viewModel.uiState.collectAsState()
    val libraryKeys by viewModel.libraryKeys.collectAsState()
    val watchedKeys by viewModel.watchedKeys.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val firstItemFocusRequester = remember { FocusRequester() }
    // Survives leaving for a detail screen, so focus can return to the same poster.
    var focusedItemIndex by rememberSaveable { mutableStateOf(0) }
    var restoreFocusPending by rememberSaveable { mutableStateOf(false) }
    var navigatedToDetail by rememberSaveable { mutableStateOf(false) }

    // Posters use a 2:3 ratio rounded to whole dp, for example 133 × 1.5 = 199.5, which becomes
    // 200dp.
    val posterCardStyle = remember(uiState.posterCardWidth, uiState.posterCardCornerRadius) {
        PosterCardStyle(
            width = uiState.posterCardWidth.dp,
            height = (uiState.posterCardWidth * 1.5f).roundToInt().dp,
            cornerRadius = uiState.posterCardCornerRadius.dp,
            focusedBorderWidth = DefaultPosterCardStyle.focusedBorderWidth,
            focusedScale = DefaultPosterCardStyle.focusedScale,
        )
    }

    // Loads only while discover is enabled, and checks again whenever the location changes.
    LaunchedEffect(uiState.discoverLocation) {
        if (uiState.discoverLocation != DiscoverLocation.OFF) {
            viewModel.ensureDiscoverLoaded()
        }
    }

    // The observer is registered once per lifecycle owner and reads the current flag through this
    // state.
    val latestNavigatedToDetail by rememberUpdatedState(navigatedToDetail)
    // Returning from the detail screen restores focus on the last focused poster
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && latestNavigatedToDetail) {
                restoreFocusPending = true
                navigatedToDetail = false
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (uiState.discoverLocation == DiscoverLocation.OFF) {
            EmptyState(
                title = stringResource(R.string.discover_disabled_title),
                subtitle = stringResource(R.string.discover_disabled_subtitle),
                icon = AppIcons.Discover,
            )
        } else {
            DiscoverContent(
                uiState = uiState,
                posterCardStyle = posterCardStyle,
                libraryKeys = libraryKeys,
                watchedKeys = watchedKeys,
                showTitle = showTitle,
                firstItemFocusRequester = firstItemFocusRequester,
                restoreFocusIndex = focusedItemIndex,
                restoreFocusEnabled = restoreFocusPending,
                filtersFocusLocked = restoreFocusPending || navigatedToDetail,
                onRestoreFocusedItemHandled = { restoreFocusPending = false },
                onNavigateToDetail = { id, type, catalogId ->
                    navigatedToDetail = true
                    onNavigateToDetail(id, type, catalogId)
                },
                onDiscoverItemFocused = { index ->
                    focusedItemIndex = index
                    viewModel.onDiscoverItemFocused(index, uiState.discoverResults.size)
                },
                onSelectType = { type ->
                    focusedItemIndex = 0
                    viewModel.selectDiscoverType(type)
                },
                onSelectCatalog = { catalogId ->
                    focusedItemIndex = 0
                    viewModel.selectDiscoverCatalog(catalogId)
                },
                onSelectGenre = { genre ->
                    focusedItemIndex = 0
                    viewModel.selectDiscoverGenre(genre)
                },
                onLoadMore = { viewModel.loadMoreDiscover() },
                onItemLongClick = { item, catalog -> viewModel.showPosterOptions(item, catalog) },
                modifier = Modifier.padding(top = AppSpacing.sectionGap),
            )
        }
    }

    PosterOptionsDialog(
        state = posterOptions.state.collectAsState().value,
        controller = posterOptions,
        onNavigateToDetail = { id, type, catalogId ->
            navigatedToDetail = true
            onNavigateToDetail(id, type, catalogId)
        },
    )
}

@Composable
fun DiscoverContent(
    uiState: SearchUiState,
    posterCardStyle: PosterCardStyle,
    libraryKeys: Set<String>,
    watchedKeys: Set<String>,
    showTitle: Boolean,
    firstItemFocusRequester: FocusRequester,
    restoreFocusIndex: Int,
    restoreFocusEnabled: Boolean,
    filtersFocusLocked: Boolean,
    onRestoreFocusedItemHandled: () -> Unit,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onDiscoverItemFocused: (Int) -> Unit,
    onSelectType: (String) -> Unit,
    onSelectCatalog: (String) -> Unit,
    onSelectGenre: (String) -> Unit,
    onLoadMore: () -> Unit,
    onItemLongClick: (DiscoverItem, DiscoverCatalog?) -> Unit,
    modifier: Modifier,
) {
    val selectedType = uiState.selectedDiscoverType
    val selectedCatalogId = uiState.selectedDiscoverCatalog
    val selectedGenre = uiState.selectedDiscoverGenre
    val selectedCatalog = uiState.discoverCatalogs.firstOrNull { it.id == selectedCatalogId }
    val catalogsForType = uiState.discoverCatalogs.filter { it.type == selectedType }
    val genres = selectedCatalog?.genres ?: emptyList()

    // Holds "type", "catalog" or "genre", so at most one of the three menus is open at a time.
    var activeFilter by remember { mutableStateOf<String?>(null) }
    val typeFocusRequester = remember { FocusRequester() }
    var gridHasFocus by remember { mutableStateOf(false) }
    // Back from the grid returns focus to the filters
    BackHandler(enabled = gridHasFocus) { typeFocusRequester.requestFocus() }

    val context = LocalContext.current
    val types = remember(uiState.discoverCatalogs) { uiState.discoverCatalogs.map { it.type }.distinct() }
    val selectedTypeLabel = CodeHelpers.localizedMediaType(context, selectedType)
    val selectedCatalogLabel = selectedCatalog?.name ?: stringResource(R.string.discover_select_catalog)
    val selectedGenreLabel = selectedGenre?.let { MiscHelpers.formatPrefix(it) }
        ?: stringResource(R.string.discover_genre_default)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
    ) {
        // The title is hidden with a transparent color instead of being removed, so it keeps its
        // height and the filters do not move.
        Text(
            text = stringResource(R.string.discover_title),
            color = if (showTitle) LocalAppColors.current.textPrimary else Color.Transparent,
            style = MaterialTheme.typography.headlineMedium,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
            verticalAlignment = Alignment.Top,
        ) {
            FilterSection(
                modifier = Modifier.weight(1f).focusRequester(typeFocusRequester),
                title = stringResource(R.string.discover_filter_type),
                subtitle = selectedTypeLabel,
                selectedValue = uiState.selectedDiscoverType,
                expanded = activeFilter == "type",
                options = types.map { type ->
                    DiscoverOption(
                        label = CodeHelpers.localizedMediaType(context, type),
                        value = type,
                    )
                },
                onExpandedChange = { expanded -> activeFilter = if (expanded) "type" else null },
                onOptionSelected = { type ->
                    onSelectType(type)
                    activeFilter = null
                },
                focusLocked = filtersFocusLocked,
            )
            FilterSection(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.discover_filter_catalog),
                subtitle = selectedCatalogLabel,
                selectedValue = uiState.selectedDiscoverCatalog,
                expanded = activeFilter == "catalog",
                options = catalogsForType.map { catalog ->
                    DiscoverOption(
                        label = catalog.name,
                        value = catalog.id,
                    )
                },
                onExpandedChange = { expanded -> activeFilter = if (expanded) "catalog" else null },
                onOptionSelected = { catalogId ->
                    onSelectCatalog(catalogId)
                    activeFilter = null
                },
                focusLocked = filtersFocusLocked,
            )
            FilterSection(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.discover_filter_genre),
                subtitle = selectedGenreLabel,
                selectedValue = selectedGenre ?: "__default__",
                expanded = activeFilter == "genre",
                options = buildList {
                    add(
                        DiscoverOption(
                            label = stringResource(R.string.discover_genre_default),
                            value = "__default__",
                        ),
                    )
                    addAll(
                        genres.map { genre ->
                            DiscoverOption(
                                label = MiscHelpers.formatPrefix(genre),
                                value = genre,
                            )
                        },
                    )
                },
                onExpandedChange = { expanded -> activeFilter = if (expanded) "genre" else null },
                onOptionSelected = { genre ->
                    onSelectGenre(genre)
                    activeFilter = null
                },
                focusLocked = filtersFocusLocked,
            )
        }

        if (selectedCatalog != null) {
            // Builds a line such as addon • type • genre. The type appears only when enabled and
            // not empty, and the genre only when one is set.
            val parts = buildList {
                add(selectedCatalog.addonName)
                if (uiState.showDiscoverTypeInSubtitle) {
                    val typeLabel = CodeHelpers.localizedMediaType(context, selectedCatalog.type)
                        .takeIf { it.isNotEmpty() }
                    if (typeLabel != null) {
                        add(typeLabel)
                    }
                }
                if (selectedGenre != null) {
                    add(MiscHelpers.formatPrefix(selectedGenre))
                }
            }
            Text(
                text = parts.joinToString(" \u2022 "),
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        when {
            // Order matters. The spinner shows only while loading with no results, and existing
            // results stay visible during later loads. The no-catalog state is checked before the
            // no-content state, and nothing shows before initialization.
            uiState.discoverLoading && uiState.discoverResults.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 28.dp, bottom = 28.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }

            uiState.discoverResults.isNotEmpty() -> {
                Box(modifier = Modifier.onFocusChanged { gridHasFocus = it.hasFocus }) {
                    PosterRow(
                        items = uiState.discoverResults,
                        posterCardStyle = posterCardStyle,
                        libraryKeys = libraryKeys,
                        watchedKeys = watchedKeys,
                        firstItemFocusRequester = firstItemFocusRequester,
                        restoreFocusIndex = restoreFocusIndex,
                        restoreFocusEnabled = restoreFocusEnabled,
                        onRestoreFocusedItemHandled = onRestoreFocusedItemHandled,
                        onItemFocused = onDiscoverItemFocused,
                        pendingCount = uiState.pendingDiscoverResults.size,
                        canLoadMore = uiState.discoverHasMore,
                        isLoadingMore = uiState.discoverLoadingMore,
                        onLoadMore = onLoadMore,
                        onItemClick = { item, _ -> onNavigateToDetail(item.id, item.type, selectedCatalog?.id) },
                        onItemLongClick = { item -> onItemLongClick(item, selectedCatalog) },
                        resetKey = "$selectedType|$selectedCatalogId|$selectedGenre",
                    )
                }
            }

            uiState.discoverInitialized && selectedCatalog == null -> {
                EmptyState(
                    title = stringResource(R.string.discover_empty_no_catalog_title),
                    subtitle = stringResource(R.string.discover_empty_no_catalog_subtitle),
                    icon = AppIcons.Discover,
                )
            }

            uiState.discoverInitialized && !uiState.discoverLoading && selectedCatalog != null -> {
                EmptyState(
                    title = stringResource(R.string.discover_empty_no_content_title),
                    subtitle = stringResource(R.string.discover_empty_no_content_subtitle),
                    icon = AppIcons.Discover,
                )
            }
        }
    }
}


// SearchRoute's poster options: the route opens none (its rows take no long press), and the
// dialog (posteroptions) is not in the build yet. These lines stand at the start and the end of
// SearchRoute's body.
/*
    val posterOptions = viewModel.posterOptions
    // This path sets returnedFromDetail without focusResultsOnReturn, so returning focuses the
    // search field.
    PosterOptionsDialog(
        state = posterOptions.state.collectAsState().value,
        controller = posterOptions,
        onNavigateToDetail = { id, type, catalogId ->
            returnedFromDetail = true
            onNavigateToDetail(id, type, catalogId)
        },
    )
*/
