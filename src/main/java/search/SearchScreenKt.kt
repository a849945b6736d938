package search

import androidx.compose.runtime.Composer
import app.discover.SearchRoute
import app.state.bridge

/**
 * The search route as the navigation graph's code in compiled form calls it (explicit composer and
 * $changed): [SearchRoute] (DiscoverUiKt), the search screen with the same view model and the same
 * four callbacks: a title's page, a row's see-all, back, and a studio's page.
 */
@Suppress("UNCHECKED_CAST")
object SearchScreenKt {
    @JvmStatic
    fun SearchScreen(
        viewModel: SearchViewModel,
        onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
        onViewAll: (Any?, Any?, Any?) -> Unit,
        onBack: () -> Unit,
        onStudioClick: (Any?, Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        SearchRoute(viewModel, onNavigateToDetail, onViewAll, onBack, onStudioClick)
    }
}
