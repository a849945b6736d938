package app.home

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di.SidebarWidthLocal
import app.state.bridge
import coil.compose.AsyncImage
import com.teltavan.tv.R
import network.CatalogKeys

/**
 * The home screen in its plain form, over this version's [HomeViewModel]: continue watching, then
 * each add-on catalog row's posters with titles. (HomeScreenComposables.kt holds another version's
 * screen, written against a view model this one is not.)
 */
@Composable
fun HomeRowsScreen(
    viewModel: HomeViewModel,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onContinueWatchingClick: (String, String, String?) -> Unit,
) {
    val uiState by viewModel.screenState.collectAsStateWithLifecycle()
    val continueWatching = uiState.activeItems + uiState.recentItems
    // The shell's content requester (the one it hands focus back to when the sidebar closes) sits on
    // the first card, which takes focus once shown, two frames on, so the D-pad starts on home.
    val contentFocus = SidebarWidthLocal.current
    val firstCatalogRow = if (continueWatching.isEmpty()) uiState.catalogRows.indexOfFirst { it.items.isNotEmpty() } else -1
    val hasCards = continueWatching.isNotEmpty() || firstCatalogRow >= 0
    LaunchedEffect(hasCards) {
        if (!hasCards) return@LaunchedEffect
        repeat(2) { withFrameNanos { } }
        runCatching { contentFocus.requestFocus() }
    }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            contentPadding = PaddingValues(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            if (continueWatching.isNotEmpty()) {
                item {
                    HomeRow(stringResource(R.string.continue_watching)) {
                        itemsIndexed(continueWatching) { index, entry ->
                            val focus = if (index == 0) Modifier.focusRequester(contentFocus) else Modifier
                            when (entry) {
                                is InProgressItem -> with(entry.progress) {
                                    HomeCard(title, poster, focus) { onContinueWatchingClick(contentId, contentType, videoId) }
                                }
                                is NextUpItem -> with(entry.info) {
                                    HomeCard(name, poster, focus) { onContinueWatchingClick(contentId, contentType, videoId) }
                                }
                            }
                        }
                    }
                }
            }
            // No item keys: the list keeps its place by index, so home stays at its top while rows
            // ahead of the one shown finish loading (a keyed list would follow the shown row down).
            itemsIndexed(uiState.catalogRows) { rowIndex, row ->
                // A placeholder row is a catalog the view model put off until the screen reaches it.
                if (row.isPlaceholder) {
                    LaunchedEffect(row.catalogId, row.addonId, row.apiType) {
                        viewModel.loadDeferredCatalog(CatalogKeys.catalogKey(row.addonId, row.apiType, row.catalogId))
                    }
                }
                HomeRow(row.title) {
                    itemsIndexed(row.items) { index, meta ->
                        // Reaching a row's last card asks for its next page.
                        if (row.hasMore && index == row.items.lastIndex) {
                            LaunchedEffect(row.items.size) {
                                viewModel.handle(OnLoadMoreCatalog(row.catalogId, row.addonId, row.apiType))
                            }
                        }
                        val focus = if (rowIndex == firstCatalogRow && index == 0) Modifier.focusRequester(contentFocus) else Modifier
                        HomeCard(meta.name, meta.poster, focus) {
                            onNavigateToDetail(meta.id, meta.apiType, row.addonBaseUrl)
                        }
                    }
                }
            }
        }
        uiState.errorMessage?.takeIf { uiState.catalogRows.isEmpty() }?.let {
            Text(it, Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onBackground)
        }
    }
}

@Composable
private fun HomeRow(title: String, content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit) {
    Column {
        Text(
            title,
            Modifier.padding(start = 48.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** A poster with its title below; the focused card gets a border in the theme's primary colour. */
@Composable
private fun HomeCard(title: String, poster: String?, modifier: Modifier, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier
            .width(120.dp)
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick),
    ) {
        AsyncImage(
            poster,
            contentDescription = title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(shape)
                .border(2.dp, if (focused) MaterialTheme.colorScheme.primary else Color.Transparent, shape),
        )
        Text(
            title,
            Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The home screen as the navigation graph's code in compiled form calls it (explicit composer and
 * $changed); a null view model means the one of the current back stack entry.
 */
object HomeScreenComposables {
    /**
     * The plain screen offers no play, catalog, add-on or remove-from-continue-watching control, so
     * [onPlayItem], [onOpenCatalog], [onOpenAddon] and [onRemoveContinueWatching] are not called yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun HomeScreen(
        viewModel: HomeViewModel?,
        onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
        onPlayItem: (Any?) -> Unit,
        onOpenCatalog: (Any?) -> Unit,
        onOpenAddon: (Any?) -> Unit,
        onContinueWatchingClick: (Any?, Any?, Any?) -> Unit,
        onRemoveContinueWatching: (Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        HomeRowsScreen(
            viewModel ?: hiltViewModel(),
            { id, type, addonBaseUrl -> onNavigateToDetail(id, type, addonBaseUrl) },
            { id, type, videoId -> onContinueWatchingClick(id, type, videoId) },
        )
    }
}
