package app.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.settings.SelectLayout
import app.settings.SettingsChoiceRow
import app.catalog.CatalogViewModel
import app.catalog.CollectionEditorScreen
import app.catalog.CollectionViewModel
import app.catalog.CollectionsImportViewModel
import app.catalog.CollectionsScreen
import app.catalog.FolderDetailScreen
import app.state.bridge
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.HomeLayout
import settings.HomeViewModel2
import theme.LocalAppColors

/**
 * The collection routes as the navigation graph's code in compiled form calls them (explicit composer
 * and $changed): ComposableRoutes 7, 8 and 9. Their handlers say which screens they are: 7 opens an
 * editor by a collection's id (RouteHandler kind 2), 9 a title's page by (id, type, add-on base URL);
 * the routes do not pass the view model (null), so the screen's own is taken.
 */
@Suppress("UNUSED_PARAMETER")
object HomeScreensKt {
    /** Route collections: the profile's collections; one (or New, a blank id) opens its editor. */
    @JvmStatic
    fun HomeSelectScreen(viewModel: CollectionsImportViewModel?, onOpen: (Any?) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) {
            BackHandler(onBack = onBack)
            if (viewModel != null) CollectionsScreen(onOpen, viewModel) else CollectionsScreen(onOpen)
        }

    /** Route collection_editor?collectionId=: the collection's editor, [onBack] when it is done. */
    @JvmStatic
    fun HomeInfoScreen(viewModel: CollectionViewModel?, onBack: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) {
            if (viewModel != null) CollectionEditorScreen(onBack, viewModel) else CollectionEditorScreen(onBack)
        }

    /** Route folder_detail/{collectionId}/{folderId}: a collection folder's tabs; a card opens its title's page. */
    @JvmStatic
    fun HomeModesScreen(viewModel: CatalogViewModel?, onOpen: (Any?, Any?, Any?) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) {
            BackHandler(onBack = onBack)
            if (viewModel != null) FolderDetailScreen(onOpen, viewModel) else FolderDetailScreen(onOpen)
        }

    /**
     * Route layout_selection (ComposableRoutes 18, where an experience mode other than the essential one
     * leads, NavActionHandler kind 6): the home layouts' cards, the stored one checked; a card stores its
     * layout as the settings' cards do (SelectLayout), Continue goes on ([onContinue]: home, anew).
     */
    @JvmStatic
    fun HomeSettingsScreen(viewModel: HomeViewModel2?, onContinue: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { LayoutSelection(viewModel ?: hiltViewModel(), onContinue) }

    /** A home layout's card: its name, checked when it is the stored one (the settings' choice row), and what it is. */
    @JvmStatic
    @Composable
    fun LayoutOption(layout: HomeLayout, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SettingsChoiceRow(stringResource(layout.label()), selected, modifier, onClick)
            Text(stringResource(layout.description()), color = LocalAppColors.current.textSecondary, fontSize = 13.sp)
        }
    }
}

@Composable
private fun LayoutSelection(viewModel: HomeViewModel2, onContinue: () -> Unit) {
    val state by viewModel.uiStateFlow.collectAsState()
    val firstCard = remember { FocusRequester() }
    Column(
        Modifier.fillMaxSize().background(LocalAppColors.current.background).padding(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // In the settings' order (the layout category's cards).
        Column(Modifier.width(420.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            listOf(HomeLayout.MODERN, HomeLayout.GRID, HomeLayout.CLASSIC).forEachIndexed { index, layout ->
                HomeScreensKt.LayoutOption(layout, state.layout == layout, { viewModel.onEvent(SelectLayout(layout)) },
                    if (index == 0) Modifier.focusRequester(firstCard) else Modifier)
            }
        }
        Button(onClick = onContinue) { Text(stringResource(R.string.layout_selection_continue)) }
    }
    LaunchedEffect(Unit) { runCatching { firstCard.requestFocus() } }
}

/** A layout card's name and description (the first commit's layout card, app/ui3 CardContent kind 0). */
private fun HomeLayout.label() = when (this) {
    HomeLayout.CLASSIC -> R.string.layout_classic
    HomeLayout.GRID -> R.string.layout_grid
    HomeLayout.MODERN -> R.string.layout_modern
}

private fun HomeLayout.description() = when (this) {
    HomeLayout.CLASSIC -> R.string.layout_classic_desc
    HomeLayout.GRID -> R.string.layout_grid_desc
    HomeLayout.MODERN -> R.string.layout_modern_desc
}
