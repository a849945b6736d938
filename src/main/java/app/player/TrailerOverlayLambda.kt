/*
 * Composable row for the post-play trailer button, used inside an animated visibility block. It
 * places a spacer of the given padding, then an image button whose label reflects the trailer
 * state. The button's width follows the observed screen size. Focus movement around the button is
 * set by FocusPropertiesSetter, built from the focus requesters, the UI state and a focused flag.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R

internal class TrailerOverlayLambda(
    private val padding: Dp,
    private val state: PostPlayRecommendationUiState,
    private val painter: AsyncImagePainter,
    private val onClick: () -> Unit,
    private val buttonStyle: FocusRequester,
    private val focusedState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val nextFocusRequester: FocusRequester,
    private val screenSize: State<Dp>,
) {
        @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        Row {
            Spacer(Modifier.width(padding))
            val countdownSeconds = state.countdownSeconds
            // Playing takes precedence over the countdown. With isTrailerPlaying true and
            // countdownSeconds 5, the playing string is shown. With false and 5, the countdown
            // string is formatted with 5. With false and null, the plain trailer string is used.
            val description = when {
                state.isTrailerPlaying -> stringResource(R.string.player_post_play_trailer_playing)
                countdownSeconds != null -> stringResource(R.string.player_post_play_trailer_countdown, countdownSeconds)
                else -> stringResource(R.string.player_post_play_trailer)
            }
            ImageButton(
                description,
                painter,
                false,
                onClick,
                focusRequester = buttonStyle,
                modifier = Modifier
                    .width(screenSize.value)
                    .focusProperties(FocusPropertiesSetter(focusRequester, state, nextFocusRequester, focusedState, 3)),
            )
        }
    }
    
}
