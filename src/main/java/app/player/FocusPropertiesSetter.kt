/*
 * Hands one of two focus requesters to the focus properties' a, choosing it from a post-play
 * recommendation state and a Boolean flag; the mode decides whether a playing trailer suppresses
 * the choice.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesSetter(
    private val focusRequesters: FocusRequester,
    private val classDef: PostPlayRecommendationUiState,
    private val fontSize: FocusRequester,
    private val previousFocusRef: MutableState<Boolean>,
    private val _name: Int
) : Function1<FocusProperties, Unit> {

    /**
     * Fixes mode 0 and swaps the first two arguments into their slots.
     */
    constructor(
        classDef: PostPlayRecommendationUiState,
        focusRequesters: FocusRequester,
        fontSize: FocusRequester,
        previousFocusRef: MutableState<Boolean>
    ) : this(focusRequesters, classDef, fontSize, previousFocusRef, 0)

    override fun invoke(p0: FocusProperties) {
        when (_name) {
            0 -> {
                val state = classDef
                // Only mode 0 leaves the properties untouched while a trailer is playing.
                if (state.isTrailerPlaying) return
                val overlayVisible = previousFocusRef.value
                // The flag wins; the second requester is used only when the flag is false and no
                // trailer has auto-played, otherwise nothing is set.
                if (overlayVisible) {
                    p0.a(focusRequesters)
                } else if (!state.hasAutoPlayedTrailer) {
                    p0.a(fontSize)
                }
            }
            else -> {
                val state = classDef
                if (previousFocusRef.value) {
                    p0.a(focusRequesters)
                } else if (!state.hasAutoPlayedTrailer) {
                    p0.a(fontSize)
                }
            }
        }
    }
}
