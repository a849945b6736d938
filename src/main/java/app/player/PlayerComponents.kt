package app.player

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import app.state.bridge

/** The player screens as the navigation graph calls them, in compiled form (explicit composer and $changed). */
object PlayerComponents {
    /**
     * The player route's screen. [viewModel] is null from the route, which takes the entry's.
     * [onResetSourceSelection] clears restoreSourceSelection once this screen has read it; the two
     * play handlers take a StreamPlaybackInfo (another source of the same title) and have no control
     * here yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PlayerScreen(
        viewModel: PlayerViewModel?,
        startFromBeginning: Boolean,
        restoreSourceSelection: Boolean,
        onResetSourceSelection: () -> Unit,
        onBack: () -> Unit,
        onPlaySource: (Any?) -> Unit,
        onReplaceSource: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) { PlayerScreen(viewModel ?: hiltViewModel(), restoreSourceSelection, onResetSourceSelection, onBack) }

    @Composable
    private fun PlayerScreen(viewModel: PlayerViewModel, restoreSourceSelection: Boolean, onResetSourceSelection: () -> Unit, onBack: () -> Unit) {
        val status by viewModel.getStatusFlow().collectAsState()
        // The stored flag is read once per visit; it is set again by whoever sends the player back.
        LaunchedEffect(restoreSourceSelection) { if (restoreSourceSelection) onResetSourceSelection() }
        BackHandler(onBack = onBack)
        Box(Modifier.fillMaxSize().background(Color.Black).testTag("player")) {
            AndroidView(
                factory = { context -> PlayerView(context).also(viewModel::attachSurface) },
                modifier = Modifier.fillMaxSize(),
            )
            // The surface is let go with the screen so the player does not draw into a dead view.
            DisposableEffect(viewModel) { onDispose { viewModel.attachSurface(null) } }
            status.title?.let {
                Text(it, color = Color.White, style = MaterialTheme.typography.titleLarge, modifier = Modifier.align(Alignment.TopStart).padding(24.dp))
            }
            if (status.isBuffering) CircularProgressIndicator(Modifier.align(Alignment.Center))
            status.errorMessage?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp))
            }
        }
    }
}
