package catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.HomeViewModel
import app.profile.lock.ProfileIndexChecker
import app.theme2.ThemeWrapper
import app.ui3.CatalogLoadMoreCollector
import coil3.compose.AsyncImage
import search.SearchViewModel
import theme.AppSpacing

/**
 * One catalogue's titles in a grid, as far as its add-on has paged it: the row of the search (when
 * [searchViewModel] is given) or of home with that catalogue id, add-on id and type. Focus on the
 * last line asks the view model for the add-on's next page; a title opens its page with the row's
 * add-on (id, api type, add-on base URL).
 */
@Composable
fun CatalogSeeAll(
    catalogId: String,
    addonId: String,
    type: String,
    searchViewModel: SearchViewModel?,
    homeViewModel: HomeViewModel,
    onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
) {
    val rows = if (searchViewModel != null) {
        searchViewModel.uiState.collectAsState().value.catalogRows
    } else {
        homeViewModel.screenState.collectAsState().value.catalogRows
    }
    val row = rows.firstOrNull { it.catalogId == catalogId && it.addonId == addonId && it.apiType == type }
    val items = row?.items.orEmpty().filterNot { it.id.startsWith("__placeholder_") }
    val firstItem = remember { FocusRequester() }
    LaunchedEffect(items.isNotEmpty()) {
        if (items.isNotEmpty()) ProfileIndexChecker(listOf(firstItem), 0)(this)
    }
    // The first commit's collector asks for the next page once the last visible title is within 10 of the end.
    val gridState = rememberLazyGridState()
    LaunchedEffect(row) {
        snapshotFlow { (gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) to gridState.layoutInfo.totalItemsCount }
            .collect(CatalogLoadMoreCollector(row, searchViewModel != null, searchViewModel, homeViewModel))
    }
    val colors = ThemeWrapper.ColorsLocal.current
    Column(Modifier.fillMaxSize().background(colors.background).padding(top = AppSpacing.contentGap)) {
        Text(
            row?.let { "${it.title} \u2022 ${it.addonName}" }.orEmpty(),
            Modifier.padding(horizontal = AppSpacing.screenPadding),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
        )
        LazyVerticalGrid(
            columns = GridCells.Adaptive(140.dp),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(AppSpacing.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.contentGap),
        ) {
            itemsIndexed(items, key = { index, item -> "${item.id}#$index" }) { index, item ->
                var focused by remember { mutableStateOf(false) }
                val shape = RoundedCornerShape(12.dp)
                Column(
                    Modifier
                        .width(140.dp)
                        .then(if (index == 0) Modifier.focusRequester(firstItem) else Modifier)
                        .onFocusChanged { focused = it.isFocused }
                        .clickable { onNavigateToDetail(item.id, item.apiType, row?.addonBaseUrl) },
                ) {
                    AsyncImage(
                        item.poster,
                        contentDescription = item.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(210.dp)
                            .clip(shape)
                            .border(2.dp, if (focused) colors.focus else Color.Transparent, shape),
                    )
                    Text(
                        item.name,
                        Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
