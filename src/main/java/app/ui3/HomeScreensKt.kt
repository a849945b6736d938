package app.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import app.catalog.CatalogViewModel
import app.catalog.CollectionEditorScreen
import app.catalog.CollectionViewModel
import app.catalog.CollectionsImportViewModel
import app.catalog.CollectionsScreen
import app.catalog.FolderDetailScreen
import app.state.bridge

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
}
