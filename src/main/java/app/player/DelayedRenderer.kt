package app.player

import androidx.media3.exoplayer.ForwardingRenderer
import androidx.media3.exoplayer.Renderer

/**
 * A text renderer that shows its cues later by the subtitle delay (earlier when it is negative) and by the audio
 * delay, so subtitles stay with speech that is played late: it renders the stream at the position less both.
 * The providers are read at each render, so a change shows at once.
 */
class DelayedRenderer(
    delegate: Renderer,
    private val subtitleDelayUsProvider: () -> Long,
    private val audioDelayUsProvider: () -> Long,
) : ForwardingRenderer(delegate) {
    private fun shifted(positionUs: Long) = positionUs - subtitleDelayUsProvider() - audioDelayUsProvider()

    override fun render(positionUs: Long, elapsedRealtimeUs: Long) = super.render(shifted(positionUs), elapsedRealtimeUs)

    override fun getDurationToProgressUs(positionUs: Long, elapsedRealtimeUs: Long) =
        super.getDurationToProgressUs(shifted(positionUs), elapsedRealtimeUs)
}
