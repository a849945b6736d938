package app.music.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import app.di.ServiceContainer
import app.music.player.MusicService
import app.music.player.PlayerController
import app.state.bridge
import com.teltavan.tv.ui.screens.music.MusicScreen
import com.teltavan.tv.ui.screens.music.MusicViewModel
import dagger.hilt.internal.GeneratedComponentManager

/** Music home for the "music" route, as the navigation code in compiled form calls it. */
@UnstableApi
fun MusicHomeScreen(onOpenPlayer: () -> Unit, viewModel: MusicViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { MusicScreen(viewModel ?: musicViewModel(), onOpenPlayer) }

/** Now playing for the "music_player" route: the first commit's NowPlayingContent over the shared player. */
@UnstableApi
fun MusicDetailScreen(onBack: () -> Unit, viewModel: MusicViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { NowPlayingScreen((viewModel ?: musicViewModel()).playerController, onBack) }

/**
 * The shared player's track, queue, times and modes as the states NowPlayingContent reads, its focus holders, and
 * the width it lays out by; play/pause takes focus first. BACK leaves, as the header's back button does.
 */
@UnstableApi
@Composable
private fun NowPlayingScreen(controller: PlayerController, onBack: () -> Unit) {
    remember(controller) { controller.ensurePlayer() }
    BackHandler(onBack = onBack)
    val focus = remember { List(10) { FocusRequester() } }
    val listState = rememberLazyListState()
    val content = NowPlayingContent(
        focus[0], controller, onBack, focus[1], focus[2], held(controller.queue), held(controller.currentTrack), focus[3],
        held(controller.duration), held(controller.position), focus[4], focus[5], focus[6], focus[7], focus[8],
        held(controller.shuffleMode), held(controller.isPlaying), held(controller.loading), held(controller.repeatMode),
        held(controller.error), listState,
    )
    BoxWithConstraints(Modifier.fillMaxSize().background(Color(0xFF0B0B12))) { content(this, currentComposer, 0) }
    LaunchedEffect(Unit) { focus[4].requestFocus() }
}

/** A state that follows [flow], untyped as NowPlayingContent keeps its states. */
@Composable
private fun held(flow: StateFlow<Any?>): MutableState<Any?> {
    val state = remember(flow) { mutableStateOf(flow.value) }
    LaunchedEffect(flow) { flow.collect { state.value = it } }
    return state
}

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
