package catalog

import androidx.compose.runtime.Composer
import app.home.HomeViewModel
import app.state.bridge
import search.SearchViewModel

/**
 * The catalogue routes as the navigation graph's code in compiled form calls them (explicit
 * composer and $changed).
 */
@Suppress("UNUSED_PARAMETER")
object CatalogScreensKt {
    /**
     * A row's whole catalogue (see all): the search's row when it came from search, home's row
     * otherwise; the poster options view model is not passed by the route (null).
     */
    @JvmStatic
    fun CatalogSeeAllScreen(
        catalogId: String,
        addonId: String,
        type: String,
        searchViewModel: SearchViewModel?,
        homeViewModel: HomeViewModel,
        posterOptions: Any?,
        onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
        onBack: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        CatalogSeeAll(catalogId, addonId, type, searchViewModel, homeViewModel, onNavigateToDetail)
    }

    /** Route layout_selection (ComposableRoutes 18): the home layouts' choice, app.ui3's; the route passes no view model (null). */
    @JvmStatic
    fun CatalogOverview(viewModel: settings.HomeViewModel2?, onContinue: () -> Unit, composer: Composer, changed: Int) =
        app.ui3.HomeScreensKt.HomeSettingsScreen(viewModel, onContinue, composer, changed)
}
