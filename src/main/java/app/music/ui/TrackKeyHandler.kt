package app.music.ui

import androidx.compose.ui.input.key.KeyEvent
import app.music.MusicTrack

internal class TrackKeyHandler(
    private val viewModel: MusicViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 and 1 expect a MusicTrack; other kinds expect a KeyEvent and return whether
     * the key was handled.
     */
    override fun invoke(data: Any?): Any? = when (kind) {
        0, 1 -> {
            val track = data as MusicTrack
            viewModel.selectTrack(track)
            kotlin.Unit
        }
        else -> {
            val event = (data as KeyEvent).nativeKeyEvent
            var handled = false
            // Key down only: 23 = D-pad center, 66 = enter, 21/22 = D-pad left/right
            if (event.action == 0) {
                handled = when (event.keyCode) {
                    23, 66 -> {
                        viewModel.togglePlayPause()
                        true
                    }
                    21 -> {
                        // Ten seconds back; seekBy clamps the target at zero, so near the start
                        // this restarts the track.
                        viewModel.seekBy(-10_000L)
                        true
                    }
                    22 -> {
                        viewModel.seekBy(10_000L)
                        true
                    }
                    else -> false
                }
            }
            // Key-up events and unlisted keys return false.
            handled
        }
    }
}
