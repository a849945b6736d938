package app.discover

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.state.bridge

/**
 * The discover route as the navigation graph's code in compiled form calls it (explicit composer
 * and $changed): [DiscoverRoute] with its view model (null: the route's own), back, and a title's
 * page (id, type, add-on base URL).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object DiscoverUiKt {
    @JvmStatic
    fun DiscoverScreen(
        viewModel: DiscoverViewModel?,
        onBack: () -> Unit,
        onNavigateToDetail: (Any?, Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        DiscoverRoute(viewModel ?: hiltViewModel(), showTitle = true, onNavigateToDetail = onNavigateToDetail)
    }
}
