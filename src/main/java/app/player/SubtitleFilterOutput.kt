package app.player

import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.text.TextOutput

/**
 * Wraps a [TextOutput]; while [enabled] returns true the cues are cleaned
 * by [SubtitleCleaner] before they are passed on.
 */
class SubtitleFilterOutput(
    private val delegate: TextOutput,
    private val enabled: () -> Boolean
) : TextOutput {
    /**
     * enabled is read on every call, so toggling it takes effect on the next cues. The
     * presentation time is kept unchanged.
     */
    override fun onCues(cueGroup: CueGroup) {
        if (!enabled()) {
            delegate.onCues(cueGroup)
            return
        }
        val list = SubtitleCleaner.clean(cueGroup.cues)
        delegate.onCues(CueGroup(list, cueGroup.presentationTimeUs))
    }

    /**
     * The plain list overload follows the same rule without a timestamp.
     */
    override fun onCues(cues: List<Cue>) {
        val list = if (enabled()) SubtitleCleaner.clean(cues) else cues
        delegate.onCues(list)
    }
}
