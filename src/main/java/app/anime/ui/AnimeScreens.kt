package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.ScreenNavAction
import com.teltavan.tv.ui.screens.anime.AnimeScreen

/**
 * The anime routes as the navigation graph calls them, in compiled form (explicit composer and
 * $changed); each hands on to its composable in ui/screens/anime.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object AnimeScreensKt {
    private fun bridge(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    /**
     * Route anime. A null view model is the graph's; [onOpenDetail] opens a title by its id and
     * [onSearch] opens anime_search. The screen's item contents navigate with the route's
     * NavController themselves, which the search action carries (ScreenNavAction's navigator).
     */
    fun AnimeScreen(viewModel: AnimeHomeViewModel?, onOpenDetail: (Any?) -> Unit, onSearch: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) {
            val navController = (onSearch as ScreenNavAction).navigator
            AnimeScreen(viewModel ?: hiltViewModel(), navController, { navController.popBackStack() }, onSearch)
        }
}
