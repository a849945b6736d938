/*
 * Builds the home screen: it reads the view model's flows and chooses between a loading overlay,
 * empty or error messages, and one of three home layouts (modern, grid or classic). HomeScreen
 * computes every visibility flag from HomeUiState. Once-only saved flags hold back content until
 * it has settled, then fade it in the first time. The three route functions collect
 * layout-specific flows and pass view model method references down, so focus, paging and row
 * visibility all report back to the same HomeViewModel. The poster action, list picker and pending
 * list change dialogs are drawn on top, driven by local state or ui state.
 */
package app.home

import androidx.activity.compose.ReportDrawnWhen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ErrorState
import app.components.AppDialog
import app.ui8.PosterCardStyle
import app.components.defaultPosterCardStyle
import app.lists.ListChangesDialog
import app.loading.LoadingIndicator
import app.state.bridge
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AuthNotice
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.ui.theme.Dimens
import com.teltavan.tv.ui.theme.LocalThemeColors
import kotlin.math.roundToInt

/**
 * Collects the classic focus state and restore token with lifecycle awareness and forwards them,
 * with the view model's row focus indices, scroll offsets and callbacks, to ClassicHomeLayout. The
 * arguments are positional, so their order must match ClassicHomeLayout's parameter list exactly.
 */
@Composable
fun ClassicHomeRoute(
    viewModel: HomeViewModel,
    uiState: HomeUiState,
    cardStyle: PosterCardStyle,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    showPosterLabels: Boolean,
    onContinueWatchingClick: (String, String, String?) -> Unit,
    onRemoveContinueWatching: (String, String) -> Unit,
    isWatched: (String) -> Boolean,
    onItemLongPress: (MetaPreview, String?) -> Unit,
) {
    val focusState by viewModel.classicFocusState.collectAsStateWithLifecycle()
    val restoreFocusToken by viewModel.restoreFocusToken.collectAsStateWithLifecycle()
    // Row focus indices and scroll offsets are handed over as the view model's own objects rather
    // than as collected state, so the layout and the view model share them.
    ClassicHomeLayout(
        uiState,
        cardStyle,
        focusState,
        viewModel.rowFocusIndices,
        viewModel.rowScrollOffsets,
        onNavigateToDetail,
        onPlayItem,
        onOpenCatalog,
        onOpenAddon,
        showPosterLabels,
        onContinueWatchingClick,
        onRemoveContinueWatching,
        viewModel::onClassicItemFocused,
        isWatched,
        onItemLongPress,
        viewModel::loadMoreClassicRow,
        viewModel::onClassicHeroFocused,
        viewModel::onClassicFocusChanged,
        viewModel::saveClassicFocus,
        restoreFocusToken,
        viewModel::onClassicRowVisible,
    )
}

/**
 * Works like ClassicHomeRoute but reads gridFocusState and calls the grid callbacks. Here
 * cardStyle comes after onItemLongPress because GridHomeLayout's positional parameter order
 * differs from the classic one.
 */
@Composable
fun GridHomeRoute(
    viewModel: HomeViewModel,
    uiState: HomeUiState,
    cardStyle: PosterCardStyle,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    showPosterLabels: Boolean,
    onContinueWatchingClick: (String, String, String?) -> Unit,
    onRemoveContinueWatching: (String, String) -> Unit,
    isWatched: (String) -> Boolean,
    onItemLongPress: (MetaPreview, String?) -> Unit,
) {
    val focusState by viewModel.gridFocusState.collectAsStateWithLifecycle()
    val restoreFocusToken by viewModel.restoreFocusToken.collectAsStateWithLifecycle()
    GridHomeLayout(
        uiState,
        focusState,
        onNavigateToDetail,
        onPlayItem,
        onOpenCatalog,
        onOpenAddon,
        showPosterLabels,
        onContinueWatchingClick,
        onRemoveContinueWatching,
        viewModel::onGridItemFocused,
        isWatched,
        onItemLongPress,
        cardStyle,
        viewModel::loadMoreGridRow,
        viewModel::onGridSectionFocused,
        viewModel::saveGridFocus,
        restoreFocusToken,
    )
}

/**
 * Shows the list picker in a 500 dp AppDialog and asks for focus on first composition. The same
 * FocusRequester goes to ListsDialogContent, so that content is where the first request lands.
 */
@Composable
fun HomeListsDialog(
    title: String,
    lists: List<LibraryListTab>,
    membership: Map<String, Boolean>,
    isLoading: Boolean,
    errorMessage: String?,
    onToggle: (LibraryListTab) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested only once, when the dialog first enters composition,
    // and not on each recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    AppDialog(
        onDismiss = onDismiss,
        title = title,
        subtitle = stringResource(R.string.detail_lists_subtitle),
        width = 500.dp,
    ) {
        ListsDialogContent(errorMessage, lists, membership, isLoading, onToggle, focusRequester, onRetry)
    }
}

/**
 * Follows the same focus-on-open pattern as HomeListsDialog. All flags are passed through
 * unchanged to PosterDialogActions, which decides which actions to offer.
 */
@Composable
fun PosterActionsDialog(
    title: String,
    isSaved: Boolean,
    isInCollection: Boolean,
    isRemoteLibrary: Boolean,
    isMovie: Boolean,
    isSeries: Boolean,
    isWatched: Boolean,
    isHidden: Boolean,
    onDismiss: () -> Unit,
    onViewDetails: () -> Unit,
    onToggleLibrary: () -> Unit,
    onToggleWatched: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    AppDialog(
        onDismiss = onDismiss,
        title = title,
        subtitle = stringResource(R.string.home_poster_dialog_subtitle),
    ) {
        // The arguments are positional and in a different order from this function's parameters,
        // so any reordering must follow PosterDialogActions' signature.
        PosterDialogActions(
            onViewDetails,
            focusRequester,
            isInCollection,
            onToggleLibrary,
            isMovie,
            isSeries,
            isHidden,
            onToggleWatched,
            isRemoteLibrary,
            isSaved,
            isWatched,
        )
    }
}

/**
 * The view model defaults to a Hilt-provided instance. Navigation and continue-watching actions
 * are passed in by the caller, while everything else is routed to the view model.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    onContinueWatchingClick: (String, String, String?) -> Unit,
    onRemoveContinueWatching: (String, String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed on dispose. Without the removal, each recomposition with a new owner would add
    // another observer and cause extra onScreenResumed calls. Lifecycle brings a newly added
    // observer up to the current state, so if the owner is already resumed, onScreenResumed also
    // runs right after registration.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.onScreenResumed()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val modernHomeState by viewModel.modernHomeState.collectAsStateWithLifecycle()
    val hasLoadedOnce by viewModel.hasLoadedOnce.collectAsStateWithLifecycle()
    viewModel.restoreFocusToken.collectAsStateWithLifecycle()
    // A plain Flow collected with an initial value, so labels stay off until the first emission.
    val showPosterLabels by viewModel.showPosterLabels.collectAsStateWithLifecycle(initialValue = false)

    // A row only counts if it has at least one item. hasAnyContent below, by contrast, treats any
    // non-empty catalogRows list as content, even when every row has no items.
    val hasCatalogItems = uiState.catalogRows.any { it.items.isNotEmpty() }
    val hasCatalogSections = uiState.homeSections.any { it is CatalogSection }
    // These flags feed showContent. In the modern layout with an empty carousel, content is shown
    // only when the hero is enabled, continue watching has items, and there are no catalog items
    // or catalog sections. For example, if the hero is on, one continue-watching entry exists and
    // there are no catalogs, it shows. Adding a single catalog item hides it.
    val continueWatchingEmpty = uiState.continueWatching.isEmpty()
    val hasContinueWatching = !continueWatchingEmpty
    // The modern layout stays hidden while its carousel is empty and there is nothing else to show.
    val showContent = !(
        uiState.homeLayout == HomeLayout.MODERN &&
            modernHomeState.carousel.items.isEmpty() &&
            (!uiState.heroEnabled || continueWatchingEmpty || hasCatalogItems || hasCatalogSections)
        )

    // Saved across configuration changes, so a recreated screen neither replays the entrance
    // animation nor waits again for settling.
    var contentVisible by rememberSaveable { mutableStateOf(false) }
    var hasAnimatedIn by rememberSaveable { mutableStateOf(false) }
    var isContentReady by rememberSaveable { mutableStateOf(false) }
    var hasSettled by rememberSaveable { mutableStateOf(false) }
    // Plain remember, so an open poster dialog is not restored after recreation.
    var posterDialogTarget by remember { mutableStateOf<PosterActionTarget?>(null) }

    LaunchedEffect(uiState.homeLayout) {
    }
    LaunchedEffect(Unit) {
        viewModel.onHomeOpened()
    }

    val watchedMap = uiState.watchedMap
    // The callbacks handed down read the map through this updated state, so they see the newest
    // watched map. A key that is missing or false counts as not watched.
    val latestWatchedMap by rememberUpdatedState(watchedMap)
    val isWatched: (String) -> Boolean = { key -> latestWatchedMap[key] == true }
    // Opening the dialog both sets the local target, which composes PosterActionsDialog below, and
    // notifies the view model.
    val onItemLongPress: (MetaPreview, String?) -> Unit = { meta, addonBaseUrl ->
        posterDialogTarget = PosterActionTarget(meta, addonBaseUrl)
        viewModel.onPosterDialogOpened(meta)
    }
    val onItemFocused = viewModel::onItemFocused

    // Runs again whenever any key changes, but the hasSettled guard means the flags are set at
    // most once. Afterwards isContentReady stays true even if loading starts again.
    LaunchedEffect(
        uiState.isLoading,
        hasCatalogItems,
        hasCatalogSections,
        hasContinueWatching,
        hasLoadedOnce,
        showContent,
    ) {
        // Settles once content may be shown and either catalog items exist, loading has stopped,
        // or a load has finished before. For example, isLoading true with no items and
        // hasLoadedOnce false waits. It settles on the next key change that makes any of these
        // true.
        if (!hasSettled && showContent && (hasCatalogItems || !uiState.isLoading || hasLoadedOnce)) {
            hasSettled = true
            isContentReady = true
        }
    }
    // Checked only on first composition, using the values seen then. It marks content ready
    // without touching hasSettled, so the effect above can still run once.
    LaunchedEffect(Unit) {
        if (hasCatalogItems && hasLoadedOnce && !uiState.isLoading) {
            isContentReady = true
        }
    }

    // Poster height is always width times 1.5, rounded. For example, width 121 gives 181.5, which
    // becomes 182. Focus border and scale come from defaultPosterCardStyle. The style is rebuilt
    // only when width or corner radius change.
    val cardStyle = remember(uiState.posterWidth, uiState.posterCornerRadius) {
        PosterCardStyle(
            uiState.posterWidth,
            (uiState.posterWidth * 1.5f).roundToInt(),
            uiState.posterCornerRadius,
            defaultPosterCardStyle.focusBorderWidth,
            defaultPosterCardStyle.focusScale,
        )
    }

    val noAddonsError = stringResource(R.string.home_error_no_addons)
    val noCatalogAddonsError = stringResource(R.string.home_error_no_catalog_addons)
    // False only when there are no catalog rows, recommendations are off or empty, continue
    // watching is empty, and there are no catalog sections.
    val hasAnyContent = !(
        uiState.catalogRows.isEmpty() &&
            (!uiState.recommendationsEnabled || uiState.recommendations.isEmpty()) &&
            uiState.continueWatching.isEmpty() &&
            !hasCatalogSections
        )

    // Mirrors the when-branches below. It is on before initialization, while loading with no
    // content, and for the two no-addon messages until content is ready. For the generic error
    // with no rows, the leading null-or-rows check makes it false, so ErrorState shows uncovered.
    // Otherwise it stays on until isContentReady, showContent and contentVisible are all true.
    val showLoadingOverlay = !uiState.isInitialized ||
        uiState.isLoading && !hasAnyContent ||
        if (uiState.errorMessage == noAddonsError && uiState.catalogRows.isEmpty()) {
            !isContentReady
        } else if (uiState.errorMessage == noCatalogAddonsError && uiState.catalogRows.isEmpty() &&
            !hasCatalogSections && continueWatchingEmpty
        ) {
            !isContentReady
        } else {
            (uiState.errorMessage == null || uiState.catalogRows.isNotEmpty()) &&
                if (!uiState.isLoading && !hasAnyContent) {
                    !isContentReady
                } else {
                    !isContentReady || !showContent || !contentVisible
                }
        }
    // Reports the screen as fully drawn to the activity once the overlay condition clears.
    ReportDrawnWhen { !showLoadingOverlay }

    Box(modifier = Modifier.fillMaxSize()) {
        // Branches are checked in order. The first two draw nothing and leave the overlay alone on
        // screen. The empty-state texts appear only after isContentReady, so they never flash
        // before settling.
        when {
            !uiState.isInitialized -> Unit
            uiState.isLoading && !hasAnyContent -> Unit
            // Matched by comparing the error text with the localized resource string, so the view
            // model must emit exactly that string for this branch to be chosen.
            uiState.errorMessage == noAddonsError && uiState.catalogRows.isEmpty() -> {
                if (isContentReady) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.home_no_addons),
                            color = LocalThemeColors.current.textSecondary,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
            uiState.errorMessage == noCatalogAddonsError && uiState.catalogRows.isEmpty() &&
                !hasCatalogSections && continueWatchingEmpty -> {
                if (isContentReady) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.home_no_catalog_addons),
                            color = LocalThemeColors.current.textSecondary,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
            // Any other error with no catalog rows shows ErrorState with retry, even when continue
            // watching or sections exist.
            uiState.errorMessage != null && uiState.catalogRows.isEmpty() -> {
                ErrorState(
                    message = uiState.errorMessage ?: stringResource(R.string.error_generic),
                    onRetry = viewModel::retry,
                )
            }
            // Reached only when nothing above matched, so this is a finished load with no content
            // and no error for empty rows.
            !uiState.isLoading && !hasAnyContent -> {
                if (isContentReady) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.web_no_catalogs),
                            color = LocalThemeColors.current.textSecondary,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
            else -> {
                // Content is composed only after settling and only while showContent holds. Until
                // then the overlay stays on.
                if (isContentReady && showContent) {
                    // Runs when this branch first enters composition, so contentVisible flips from
                    // false to true after AnimatedVisibility has started hidden, and the enter
                    // transition runs.
                    LaunchedEffect(Unit) {
                        contentVisible = true
                    }
                    // Marks the animation as done once visible, so later recompositions and
                    // restored screens use EnterTransition.None.
                    LaunchedEffect(contentVisible) {
                        if (contentVisible) {
                            hasAnimatedIn = true
                        }
                    }
                    // Only the first appearance is animated.
                    val enterTransition = if (hasAnimatedIn) {
                        EnterTransition.None
                    } else {
                        fadeIn(animationSpec = tween(320)) +
                            slideInVertically(animationSpec = tween(320)) { it / 10 }
                    }
                    // The first entry fades in over 320 ms while sliding up from a tenth of its
                    // height. For example, 1000 px of content starts 100 px lower.
                    AnimatedVisibility(visible = contentVisible, enter = enterTransition) {
                        // Any layout other than MODERN or GRID falls through to the classic route.
                        // The modern route takes no card style or continue-watching click handler.
                        when (uiState.homeLayout) {
                            HomeLayout.MODERN -> ModernHomeRoute(
                                viewModel,
                                uiState,
                                onNavigateToDetail,
                                onPlayItem,
                                onOpenCatalog,
                                onOpenAddon,
                                showPosterLabels,
                                onRemoveContinueWatching,
                                isWatched,
                                onItemLongPress,
                            )
                            HomeLayout.GRID -> GridHomeRoute(
                                viewModel,
                                uiState,
                                cardStyle,
                                onNavigateToDetail,
                                onPlayItem,
                                onOpenCatalog,
                                onOpenAddon,
                                showPosterLabels,
                                onContinueWatchingClick,
                                onRemoveContinueWatching,
                                isWatched,
                                onItemLongPress,
                            )
                            else -> ClassicHomeRoute(
                                viewModel,
                                uiState,
                                cardStyle,
                                onNavigateToDetail,
                                onPlayItem,
                                onOpenCatalog,
                                onOpenAddon,
                                showPosterLabels,
                                onContinueWatchingClick,
                                onRemoveContinueWatching,
                                isWatched,
                                onItemLongPress,
                            )
                        }
                    }
                }
            }
        }

        // Drawn after the content inside the same Box, so it covers whatever the branch above
        // composed.
        if (showLoadingOverlay) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        }

        // Drawn last, so the notice sits above both content and overlay. It is pinned at the top
        // center below the header height, on a fixed background color.
        uiState.authNotice?.let { notice ->
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = Dimens.headerHeight)
                    .background(Color(0xFF5A1C1C), RoundedCornerShape(10.dp))
                    .padding(horizontal = 18.dp, vertical = 10.dp),
            ) {
                // An exhaustive when used as an expression, so any new AuthNotice value needs its
                // own message here before the code compiles.
                val message = when (notice) {
                    AuthNotice.ACCOUNT -> stringResource(R.string.auth_notice_teltavan_logged_out)
                    AuthNotice.TRAKT -> stringResource(R.string.auth_notice_trakt_logged_out)
                }
                Text(
                    text = message,
                    color = LocalThemeColors.current.textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    // ── Poster actions dialog ──────────────────────────────────────────────
    posterDialogTarget?.let { target ->
        val preview = target.meta
        // The same key is used to look up saved, collection, watched and hidden state.
        val key = metaKey(preview.id, preview.apiType)
        val isMovie = preview.apiType.equals("movie", ignoreCase = true)
        // Types "series", "tv" and "anime" count as series, ignoring case. Any type other than
        // these and "movie" leaves both flags false.
        val isSeries = preview.apiType.equals("series", ignoreCase = true) ||
            preview.apiType.equals("tv", ignoreCase = true) ||
            preview.apiType.equals("anime", ignoreCase = true)
        // The view details action clears the target before navigating. The toggle actions call the
        // view model first and then clear the target, so the dialog closes after each action.
        PosterActionsDialog(
            title = preview.name,
            isSaved = uiState.savedMap[key] == true,
            isInCollection = uiState.collectionKeys.contains(key),
            isRemoteLibrary = uiState.librarySourceMode != LibrarySourceMode.LOCAL,
            isMovie = isMovie,
            isSeries = isSeries,
            isWatched = watchedMap[key] == true,
            isHidden = uiState.hiddenKeys.contains(key),
            onDismiss = { posterDialogTarget = null },
            onViewDetails = {
                posterDialogTarget = null
                onNavigateToDetail(preview.id, preview.apiType, target.addonBaseUrl)
            },
            onToggleLibrary = {
                viewModel.toggleLibrary(preview, target.addonBaseUrl, uiState.librarySourceMode)
                posterDialogTarget = null
            },
            onToggleWatched = {
                viewModel.toggleWatched(preview, isMovie)
                posterDialogTarget = null
            },
        )
    }

    // ── Library list picker dialog ─────────────────────────────────────────
    if (uiState.showListsDialog) {
        // A fixed local tab is always placed first and is not subject to the filter.
        val localTab = LibraryListTab(
            "local",
            stringResource(R.string.trakt_library_source_teltavan),
            LibraryListTab.Type.WATCHLIST,
        )
        // A null filter becomes an empty query before matchesListQuery is applied to each library
        // tab.
        val query = uiState.listFilter ?: ""
        val filteredTabs = uiState.libraryTabs.filter { matchesListQuery(it, query) }
        // Visibility, loading, error and membership all come from uiState. The view model handles
        // toggle, retry and dismiss, so closing the dialog depends on it clearing showListsDialog.
        HomeListsDialog(
            title = uiState.listsDialogTitle ?: stringResource(R.string.detail_lists_fallback),
            lists = listOf(localTab) + filteredTabs,
            membership = uiState.listMembership,
            isLoading = uiState.isListsLoading,
            errorMessage = uiState.listsError,
            onToggle = viewModel::toggleListMembership,
            onRetry = viewModel::retryListsLoad,
            onDismiss = viewModel::dismissListsDialog,
        )
    }

    // ── Pending list changes ───────────────────────────────────────────────
    if (uiState.pendingListChanges.isNotEmpty()) {
        // Shown whenever changes are pending, independently of showListsDialog, so both dialogs
        // can be composed at once. Confirming or dismissing has to empty pendingListChanges for
        // this dialog to go away.
        ListChangesDialog(
            uiState.listsDialogTitle ?: "",
            uiState.pendingListChanges,
            uiState.isListsLoading,
            viewModel::confirmListChanges,
            viewModel::dismissListChanges,
        )
    }
}

/**
 * Collects every modern-specific flow (carousel state, hero backdrop, focused item, trailers,
 * expanded rows) plus the restore token, and forwards them positionally to ModernHomeLayout.
 */
@Composable
fun ModernHomeRoute(
    viewModel: HomeViewModel,
    uiState: HomeUiState,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onPlayItem: (MetaPreview) -> Unit,
    onOpenCatalog: (CatalogRow) -> Unit,
    onOpenAddon: (String) -> Unit,
    showPosterLabels: Boolean,
    onRemoveContinueWatching: (String, String) -> Unit,
    isWatched: (String) -> Boolean,
    onItemLongPress: (MetaPreview, String?) -> Unit,
) {
    // Reads classicFocusState, the same flow ClassicHomeRoute uses, so the modern and classic
    // layouts share one focus state in the view model.
    val focusState by viewModel.classicFocusState.collectAsStateWithLifecycle()
    val restoreFocusToken by viewModel.restoreFocusToken.collectAsStateWithLifecycle()
    val modernHomeState by viewModel.modernHomeState.collectAsStateWithLifecycle()
    val heroBackdropUrl by viewModel.heroBackdropUrl.collectAsStateWithLifecycle()
    val focusedItem by viewModel.focusedItem.collectAsStateWithLifecycle()
    val trailerUrls by viewModel.trailerUrls.collectAsStateWithLifecycle()
    val expandedRowKeys by viewModel.expandedRowKeys.collectAsStateWithLifecycle()
    // The argument order must match ModernHomeLayout's parameters. The row focus indices and
    // scroll offsets are the same shared objects passed to the classic layout.
    ModernHomeLayout(
        uiState,
        modernHomeState,
        focusState,
        heroBackdropUrl,
        focusedItem,
        trailerUrls,
        expandedRowKeys,
        viewModel.rowFocusIndices,
        viewModel.rowScrollOffsets,
        onNavigateToDetail,
        onPlayItem,
        onOpenCatalog,
        onOpenAddon,
        showPosterLabels,
        viewModel::onModernItemFocused,
        viewModel::onModernRowFocused,
        viewModel::onModernHeroFocused,
        isWatched,
        onItemLongPress,
        onRemoveContinueWatching,
        viewModel::loadMoreModernRow,
        viewModel::saveModernFocus,
        viewModel::onModernFocusChanged,
        viewModel::onModernBackdropChanged,
        restoreFocusToken,
        viewModel::onModernRowVisible,
    )
}
