package app.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.state.bridge

/** The display mode overlay ([showDisplayModeInfo]) as its restart lambda in compiled form (ChoiceAction kinds 0-2) calls it. */
object FaceDetails {
    @JvmStatic
    fun DisplayModeOption(info: DisplayModeInfo?, visible: Boolean, onAnimationComplete: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        bridge(composer) { showDisplayModeInfo(info, visible, onAnimationComplete, modifier) }
}
