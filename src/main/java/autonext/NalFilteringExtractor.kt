package autonext

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput

/** An MP4 or MPEG-TS extractor whose video tracks go through NalTrackOutput; all else is the wrapped one's. */
internal class NalFilteringExtractor(
    private val delegate: Extractor,
    private val config: DolbyVisionConversionConfig,
    private val format: NalFormat,
    private val stripSei: Boolean,
    private val nalRewrite: Boolean,
) : Extractor by delegate {
    override fun init(output: ExtractorOutput) = delegate.init(NalExtractorOutput(output, config, format, stripSei, nalRewrite))
}
