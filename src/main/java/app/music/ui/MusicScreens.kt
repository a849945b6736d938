package app.music.ui

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.util.UnstableApi
import app.state.bridge
import com.teltavan.tv.ui.screens.music.MusicPlayerRoute
import com.teltavan.tv.ui.screens.music.MusicScreen
import com.teltavan.tv.ui.screens.music.MusicViewModel

/** Music home for the "music" route, as the navigation code in compiled form calls it. */
@UnstableApi
fun MusicHomeScreen(onOpenPlayer: () -> Unit, viewModel: MusicViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { MusicScreen(viewModel ?: hiltViewModel(), onOpenPlayer) }

/** Now playing for the "music_player" route. */
@UnstableApi
fun MusicDetailScreen(onBack: () -> Unit, viewModel: MusicViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { MusicPlayerRoute(viewModel ?: hiltViewModel(), onBack) }
