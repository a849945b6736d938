package app.music.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import app.di.ServiceContainer
import app.music.player.MusicService
import app.music.player.PlayerController
import app.state.bridge
import com.teltavan.tv.ui.screens.music.MusicPlayerRoute
import com.teltavan.tv.ui.screens.music.MusicScreen
import com.teltavan.tv.ui.screens.music.MusicViewModel
import dagger.hilt.internal.GeneratedComponentManager

/** Music home for the "music" route, as the navigation code in compiled form calls it. */
@UnstableApi
fun MusicHomeScreen(onOpenPlayer: () -> Unit, viewModel: MusicViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { MusicScreen(viewModel ?: musicViewModel(), onOpenPlayer) }

/** Now playing for the "music_player" route. */
@UnstableApi
fun MusicDetailScreen(onBack: () -> Unit, viewModel: MusicViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { MusicPlayerRoute(viewModel ?: musicViewModel(), onBack) }

/**
 * The music screens' view model, one per activity: now playing is its own route and shows the queue
 * the home started. The graph's view-model map has only this package's MusicViewModel, so this one
 * is made from the graph's music service and the shared player.
 */
@Composable
private fun musicViewModel(): MusicViewModel {
    val activity = LocalActivity.current as ComponentActivity
    return viewModel(activity) {
        val graph = (activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceContainer
        MusicViewModel(graph.musicServiceProvider.get() as MusicService, graph.playerControllerProvider.get() as PlayerController)
    }
}
