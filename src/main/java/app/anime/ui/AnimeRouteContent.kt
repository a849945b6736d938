package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.NavActionHandler
import app.navigation.ScreenNavAction
import com.teltavan.tv.ui.screens.anime.AnimeDetailScreen
import com.teltavan.tv.ui.screens.anime.AnimeSearchScreen
import com.teltavan.tv.ui.screens.anime.AnimeStreamScreen

// The anime routes ComposableRouteContent calls, in compiled form (explicit composer and $changed);
// each hands on to its composable in ui/screens/anime.
@Suppress("UNCHECKED_CAST")
private fun bridge(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/**
 * Route anime_search: a null view model is the graph's. A result opens with the route's NavController,
 * which [onOpen] carries, after the anime view model looks it up (AnimeSearchGridItemContent).
 */
@Suppress("UNUSED_PARAMETER")
fun renderRow(viewModel: AnimeSearchViewModel?, onOpen: kotlin.jvm.functions.Function1<Any?, Unit>, composer: Composer, changed: Int) =
    bridge(composer) {
        val vm = viewModel ?: hiltViewModel()
        // Back leaves the route as the system back does.
        val dispatcher = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        AnimeSearchScreen(vm, hiltViewModel<AnimeHomeViewModel>(), (onOpen as NavActionHandler).navController) { dispatcher?.onBackPressed() }
    }

/**
 * Route anime_detail: a null view model is the graph's (it reads the route's animeId); [onOpenAnime]
 * opens another title by its id, [onEpisode] an episode's streams (the anime_stream route's values).
 */
@Suppress("UNUSED_PARAMETER")
fun renderDetailScreen(
    viewModel: AnimeStreamViewModel?,
    onBack: () -> Any?,
    onOpenAnime: kotlin.jvm.functions.Function1<Any?, Unit>,
    onEpisode: Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>,
    composer: Composer,
    changed: Int,
) = bridge(composer) {
    // The anime view model looks up the title's related titles; their cards open with the route's NavController,
    // single-top (ItemContent): the entry stays, so its view model is keyed by the title the route now names.
    val entry = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current as? androidx.navigation.NavBackStackEntry
    AnimeDetailScreen(viewModel ?: hiltViewModel(key = entry?.arguments?.getString("animeId")), hiltViewModel<AnimeHomeViewModel>(), (onBack as ScreenNavAction).navigator, { onBack() }) { id, episode, title, poster, backdrop, episodeTitle, total, adult ->
        onEpisode(id, episode, title, poster, backdrop, episodeTitle, total, adult)
    }
}

/** Route anime_stream: a null view model is the graph's (it reads the route's values); [onStream] plays a picked stream. */
@Suppress("UNUSED_PARAMETER")
fun renderStreamPicker(viewModel: AnimeDetailViewModel?, onBack: () -> Any?, onStream: (Any?) -> Unit, composer: Composer, changed: Int) =
    bridge(composer) {
        AnimeStreamScreen(viewModel ?: hiltViewModel(), { onBack() }) { onStream(it) }
    }
