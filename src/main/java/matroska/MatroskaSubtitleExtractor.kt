package matroska

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.text.SubtitleParser
import autonext.MatroskaConfig
import autonext.NalExtractorOutput
import autonext.NalFormat

/**
 * media3's Matroska extractor (its subtitles parsed by [parserFactory]) whose video tracks go through
 * NalTrackOutput when a config feature is on. Matroska hands its video on with start codes; the
 * subtitle fix strips the video's registered user-data SEI, as it does on the other containers'
 * path (NalExtractorsFactory hands it to NalFilteringExtractor the same way).
 */
internal class MatroskaSubtitleExtractor private constructor(
    val delegate: MatroskaExtractor,
    private val config: MatroskaConfig,
) : Extractor by delegate {
    constructor(parserFactory: SubtitleParser.Factory, config: MatroskaConfig) : this(MatroskaExtractor(parserFactory), config)

    override fun init(output: ExtractorOutput) = delegate.init(
        if (!config.dvConfig.active && !config.fixSubtitles && !config.nalRewrite) output
        else NalExtractorOutput(output, config.dvConfig, NalFormat.ANNEX_B, config.fixSubtitles, config.nalRewrite),
    )
}
