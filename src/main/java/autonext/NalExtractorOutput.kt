/*
 * Passes extractor output calls to the delegate, except that video tracks get the delegate's
 * TrackOutput wrapped in a NalTrackOutput with the NAL format, SEI-strip and rewrite flags.
 */
package autonext

import androidx.media3.common.C
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

/** Wraps ExtractorOutput to intercept video track output. */
internal class NalExtractorOutput(
    private val delegate: ExtractorOutput,
    private val config: DolbyVisionConversionConfig,
    private val nalFormat: NalFormat,
    private val stripSei: Boolean,
    private val nalRewrite: Boolean,
) : ExtractorOutput {
    override fun track(id: Int, type: Int): TrackOutput {
        // The delegate track is created for every id and type, including video tracks that get
        // wrapped.
        val output = delegate.track(id, type)
        return if (type == C.TRACK_TYPE_VIDEO) {
            NalTrackOutput(output, config, nalFormat, stripSei, nalRewrite)
        } else {
            output
        }
    }

    /**
     * Ending tracks and seek maps are not intercepted.
     */
    override fun endTracks() = delegate.endTracks()
    override fun seekMap(seekMap: SeekMap) = delegate.seekMap(seekMap)
}
