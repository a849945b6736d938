/*
 * Builds the search screen as an ordered series of slots and items in a ContentBuilder. The search
 * input slot is added first every time. After it, one path is taken through a chain of checks, and
 * each early return shuts out everything below it. The possible outcomes are recent searches or a
 * start placeholder, a short-query slot, loading placeholders, an error slot, an empty state, or
 * the result list with optional network-results and loading-more slots around it. Search state is
 * re-read from searchState at each check, and the constructor values are handed on to the child
 * content lambdas.
 */
package app.discover

import app.navigation.CatalogRowLambda
import app.callbacks.ServerDialogContent
import app.ui4.ComposeContentLambda2
import app.ui4.ComposeLambdaBlock
import app.profileselect.ContentBuilder
import app.state.MutableState
import app.state.State
import app.ui5.LambdaDispatcher
import o1.KeyedLambda
import app.player.ListItemTypeMapper
import app.trakt.TraktMappingFunction
import v2.ConfirmCallback
import app.ui8.PosterCardStyle
import androidx.compose.ui.focus.FocusRequester
class SearchScreenContent2(
    val showRecent: Boolean,
    val recentEnabled: Boolean,
    val query: String,
    val isNetworkLoading: Boolean,
    val suggestions: List<Any?>,
    val isFiltered: Boolean,
    val showKeyboard: Boolean,
    val onSearchSubmit: FocusRequester,
    val onClear: FocusRequester,
    val onQueryChanged: (String) -> Unit,
    val onItemClick: (Any) -> Unit,
    val searchState: MutableState<Any?>,
    val onDismiss: () -> Unit,
    val viewModel: DiscoverViewModel,
    val onCancel: () -> Unit,
    val focusRequester: ConfirmCallback,
    val onVoiceSearch: FocusRequester,
    val recentState: MutableState<Any?>,
    val catalogState: MutableState<Any?>,
    val genreState: MutableState<Any?>,
    val typeState: MutableState<Any?>,
    val onSuggestionClick: MutableState<Any?>,
    val onFilterChanged: (Any?) -> Unit,
    val filterState: MutableState<Any?>,
    val itemsFlow: PosterCardStyle,
    val itemContent: (Any?, Any?, Any?) -> Any?,
    val idToMetaMap: Map<String, Any?>,
    val idToTypeMap: Map<String, Any?>,
    val idToNameMap: Map<String, Any?>,
    val loadingState: MutableState<Any?>,
    val idToPosterMap: Map<String, Any?>,
    val headerContent: (Any?, Any?, Any?) -> Any?,
    val footerContent: (Any?, Any?, Any?) -> Any?,
    val pagingItems: State<Any?>,
    val pagingLoader: State<Any?>,
    val countState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val emptyState: MutableState<Any?>,
) : Function1<Any?, Any> {
    // Read on each access so the current search state is observed where it is used
    private val state: SearchUiState
        get() = searchState.value as SearchUiState

    // p1 must be the ContentBuilder, and the order of the calls below is the order in which
    // sections are added.
    override fun invoke(p1: Any?): Any {
        val builder = p1 as ContentBuilder

        builder.addSlot(
            key = "search_input",
            content = KeyedLambda(
                1760126735,
                AddonSyncSuspendLambda(
                    isFiltered = isFiltered,
                    showKeyboard = showKeyboard,
                    onSearchSubmit = onSearchSubmit,
                    onClear = onClear,
                    onQueryChanged = onQueryChanged,
                    onItemClick = onItemClick,
                    searchState = searchState,
                    onDismiss = onDismiss,
                    viewModel = viewModel,
                    onCancel = onCancel,
                    focusRequester = focusRequester,
                    showAction = recentEnabled,
                    onVoiceSearch = onVoiceSearch,
                    recentState = recentState,
                    catalogState = catalogState,
                    genreState = genreState,
                    typeState = typeState,
                    onSuggestionClick = onSuggestionClick,
                ),
                true,
            ),
        )

        // When showRecent is set, only the input plus either the recent-searches slot
        // (recentEnabled true) or the start placeholder is added, with nothing about the query or
        // its results.
        if (showRecent) {
            if (recentEnabled) {
                builder.addSlot(
                    key = "recent_searches",
                    content = KeyedLambda(
                        -1965393319,
                        ComposeContentLambda2(
                            onFilterChanged = onFilterChanged,
                            onAction = viewModel,
                            showAction = onVoiceSearch,
                            onItemClick = searchState,
                            onDismiss = filterState,
                            state = 14,
                        ),
                        true,
                    ),
                )
            } else {
                builder.addSlot(
                    key = "search_start",
                    content = DiscoverUiKt.placeholderLambda,
                )
            }
            return Unit
        }

        // Queries shorter than two characters skip the results unless a network load is running.
        // For "a" with no load this slot is shown; for "ab", or for "a" during a load, the checks
        // below run instead.
        if (query.length < 2 && !isNetworkLoading) {
            builder.addSlot(
                content = KeyedLambda(
                    -1801950477,
                    ServerDialogContent(
                        recentEnabled = recentEnabled,
                        onFilterChanged = onFilterChanged,
                        onAction = viewModel,
                        showAction = onVoiceSearch,
                        onItemClick = searchState,
                        onDismiss = filterState,
                    ),
                    true,
                ),
            )
            return Unit
        }

        // Taking local copies means every later check and the item list work from the same
        // suggestions list and poster style.
        val itemsList = suggestions
        val itemsFlowValue = itemsFlow

        // While a search from either source is running and there are no suggestions yet, two
        // placeholder items stand in for results.
        if ((isNetworkLoading || state.isSearching) && itemsList.isEmpty()) {
            builder.addItems(
                count = 2,
                key = TraktMappingFunction(29),
                content = KeyedLambda(
                    463616961,
                    CatalogRowLambda(
                        dataIndex = itemsFlowValue,
                        index = searchState,
                        item = 2,
                    ),
                    true,
                ),
            )
            return Unit
        }

        // The error gets a full slot only while there are no catalog rows; when rows exist, the
        // checks below run instead.
        if (state.error != null && state.catalogRows.isEmpty()) {
            builder.addSlot(
                content = KeyedLambda(
                    -927793685,
                    ComposeLambdaBlock(
                        viewModel = viewModel,
                        currentFilter = searchState,
                        state = 15,
                    ),
                    true,
                ),
            )
            return Unit
        }

        // The empty state needs all four conditions: no local search, no network load, no
        // suggestions and no network results. If network results exist, the result path below runs
        // even with zero suggestions.
        if (!state.isSearching && !isNetworkLoading && itemsList.isEmpty() && state.networkResults.isEmpty()) {
            builder.addSlot(
                content = DiscoverUiKt.emptyStateLambda,
            )
            return Unit
        }

        // Network results go in one keyed slot above the suggestion items, and only when there are
        // some.
        if (state.networkResults.isNotEmpty()) {
            builder.addSlot(
                key = "network_search_results",
                content = KeyedLambda(
                    1610428879,
                    SelectionHandler(
                        row = itemContent,
                        currentFilter = searchState,
                        state = 1,
                    ),
                    true,
                ),
            )
        }

        // One item per suggestion. The list can only be empty here when network results exist, and
        // in that case the network-results slot stands alone.
        builder.addItems(
            count = itemsList.size,
            key = IndexedItemMapper(
                count = LambdaDispatcher(23),
                itemIndex = itemsList,
                offset = 0,
            ),
            type = ListItemTypeMapper(
                watchedIds = itemsList,
                state = 7,
            ),
            content = KeyedLambda(
                2039820996,
                CatalogRowRenderer(
                    watchedIds = itemsList,
                    selectedIds = idToMetaMap,
                    idToTypeMap = idToTypeMap,
                    idToNameMap = idToNameMap,
                    loadingIds = loadingState,
                    onAction = viewModel,
                    onDismiss = idToPosterMap,
                    showAction = headerContent,
                    onItemClick = footerContent,
                    onLongClick = itemsFlowValue,
                    onLoadMore = pagingItems,
                    onRetry = pagingLoader,
                    showRecent = searchState,
                    onQueryChanged = typeState,
                    onFilterChanged = countState,
                    focusRequester = errorState,
                    onVoiceSearch = emptyState,
                ),
                true,
            ),
        )

        // Appended after the items while a search or network load is still running, so partial
        // results show with a trailing loading slot.
        if (state.isSearching || isNetworkLoading) {
            builder.addSlot(
                key = "search_loading_more",
                content = KeyedLambda(
                    1437078456,
                    ComposeLambdaBlock(
                        viewModel = itemsFlowValue,
                        currentFilter = searchState,
                        state = 16,
                    ),
                    true,
                ),
            )
        }

        return Unit
    }
}
