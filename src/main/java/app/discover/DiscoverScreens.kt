package app.discover

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.SidebarWidthLocal
import app.profile.lock.ProfileIndexChecker
import app.state.bridge

/**
 * The discover route as the navigation graph's code in compiled form calls it (explicit composer
 * and $changed): [DiscoverRoute] with its view model (null: the route's own), back, and a title's
 * page (id, type, add-on base URL). The screen is one focus group under the shell's content
 * requester, which focus enters at its first filter (also two frames after it opens), so the D-pad
 * starts there.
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
        val contentRequester = SidebarWidthLocal.current
        Box(Modifier.focusRequester(contentRequester).focusGroup()) {
            DiscoverRoute(viewModel ?: hiltViewModel(), showTitle = true, onNavigateToDetail = onNavigateToDetail)
        }
        LaunchedEffect(Unit) { ProfileIndexChecker(listOf(contentRequester), 0)(this) }
    }
}
