package app.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import app.ui8.DefaultPosterCardStyle
import app.ui8.PosterCard
import app.ui8.PosterCardStyle

/**
 * Route folder_detail/{collectionId}/{folderId} (a collection's folder card on home, TaggedFunction2 kind 0): a row
 * per tab of the folder, each its catalogue's items, paged at its end. A plain screen: the first commit's own folder
 * composables are in no file.
 */
@Composable
fun FolderDetailScreen(onOpen: (id: String, type: String, addonBaseUrl: String?) -> Unit, viewModel: CatalogViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val colors = ThemeWrapper.ColorsLocal.current
    val style = PosterCardStyle(
        state.posterCardWidthDp.toFloat(), state.posterCardHeightDp.toFloat(), state.posterCardCornerRadiusDp.toFloat(),
        DefaultPosterCardStyle.focusedBorderWidth.value, DefaultPosterCardStyle.focusedScale,
    )
    val firstCard = remember { FocusRequester() }
    LazyColumn(
        Modifier.fillMaxSize().background(colors.background),
        contentPadding = PaddingValues(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { Text(state.collectionTitle + " · " + state.folder?.title.orEmpty(), color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall) }
        itemsIndexed(state.tabs) { tabIndex, tab ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(tab.label, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                tab.error?.let { Text(it, color = colors.error) }
                val items = tab.catalogRow?.items.orEmpty()
                LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp), contentPadding = PaddingValues(vertical = 8.dp)) {
                    itemsIndexed(items) { index, item ->
                        // The row's end asks for the add-on's next page.
                        if (index == items.lastIndex) LaunchedEffect(items.size) { viewModel.loadPage(tabIndex) }
                        // Focus starts on the first card once it is there.
                        if (tabIndex == 0 && index == 0) LaunchedEffect(Unit) { runCatching { firstCard.requestFocus() } }
                        PosterCard(
                            item = item, style = style,
                            modifier = if (tabIndex == 0 && index == 0) Modifier.focusRequester(firstCard) else Modifier,
                            onClick = { onOpen(item.id, item.apiType, tab.catalogRow?.addonBaseUrl) },
                        )
                    }
                }
            }
        }
    }
}
