/*
 * Forwards every ExtractorOutput call to the delegate, except track creation, which wraps text
 * tracks in an AssTrackOutput.
 */
package app.player

import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import subtitles.AssRenderHandler

class SubtitleExtractorOutput(
    private val delegate: ExtractorOutput,
    private val assHandler: AssRenderHandler,
    private val extractor: AssExtractor
) : ExtractorOutput by delegate {

    override fun track(id: Int, type: Int): TrackOutput {
        // The delegate still creates and registers every track; other types return unchanged.
        val output = delegate.track(id, type)
        // Type 3 (C.TRACK_TYPE_TEXT) is routed through the ASS track output.
        return if (type == 3) {
            AssTrackOutput(output, assHandler, extractor)
        } else {
            output
        }
    }
}
