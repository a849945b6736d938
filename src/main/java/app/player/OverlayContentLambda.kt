/*
 * Composable content chosen by an integer kind. Kind 0 draws the seek bar from the current
 * progress, and kind 1 shows the subtitle style editor pinned top-center in a full-size box. Any
 * other value renders a subtitle entry from the current UI state.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class OverlayContentLambda(
    private val kind: Int,
    private val owner: PlayerViewModel,
    private val stateHolder: MutableState<PlayerUiState>,
) {
        @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: Any?,
    ): Unit = when (kind) {
        0 -> drawSeekBar(owner, stateHolder.value.seekProgress)
        1 -> {
            Box(Modifier.fillMaxSize()) {
                SubtitleStyleEditor(stateHolder.value.subtitleStyle, EventForwarder(owner, 0), Modifier.align(Alignment.TopCenter))
            }
        }
        else -> with((scope as BoxScope)) {
            val aligned = Modifier.align(Alignment.TopCenter)
            with(stateHolder.value) {
                SubtitleEntry(
                    owner,
                    aligned,
                    subtitle,
                    subtitles,
                    durationMs,
                    languageName,
                    sourceName,
                    isSelected,
                    EventDispatcher(owner, 23),
                    EventForwarder(owner, 17),
                )
            }
        }
    }
    
}
