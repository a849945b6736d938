package app.music.ui.player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.music.ui.ButtonIcon
import androidx.compose.runtime.State
import app.state.bridge

/**
 * Where focus goes from a now-playing control with two neighbours: the back button (kind 3: DOWN to the art, RIGHT
 * to the queue) and shuffle (kind 2: UP to the seek bar, RIGHT to previous).
 */
class FocusPairProperties(private val first: FocusRequester, private val second: FocusRequester, private val kind: Int) :
    Function1<FocusProperties, Unit> {
    override fun invoke(properties: FocusProperties) {
        if (kind == 3) properties.down = first else properties.up = first
        properties.right = second
    }
}

/**
 * Where focus goes from a control with three neighbours: the art and the seek bar (kinds 9 and 10: UP, DOWN,
 * RIGHT to the queue), the buttons of the controls row (7, 8, 11, 12: UP to the seek bar, LEFT, RIGHT).
 */
class FocusTripleProperties(
    private val first: FocusRequester,
    private val second: FocusRequester,
    private val third: FocusRequester,
    private val kind: Int,
) : Function1<FocusProperties, Unit> {
    override fun invoke(properties: FocusProperties) {
        properties.up = first
        if (kind == 9 || kind == 10) properties.down = second else properties.left = second
        properties.right = third
    }
}

/** Play/pause's content: a spinner while the track loads, else pause while playing and play while not. */
class PlayPauseContent(private val isPlaying: State<Any?>, private val isLoading: State<Any?>, private val kind: Int) :
    Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = bridge(composer) {
        with(scope) {
            if (isLoading.value == true) {
                CircularProgressIndicator(Modifier.align(Alignment.Center).size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else if (isPlaying.value == true) {
                ButtonIcon(Icons.Filled.Pause, "Pause")
            } else {
                ButtonIcon(Icons.Filled.PlayArrow, "Play")
            }
        }
    }
}
