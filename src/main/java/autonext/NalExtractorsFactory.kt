package autonext

import android.net.Uri
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import matroska.MatroskaSubtitleExtractor

/** Wraps extractors to add NAL interception to video tracks. */
internal class NalExtractorsFactory(
    private val delegate: DefaultExtractorsFactory,
    private val config: DolbyVisionConversionConfig,
    private val subtitleFix: Boolean,
    private val nalRewrite: Boolean,
) : ExtractorsFactory {

    private fun wrapExtractor(extractor: Extractor): Extractor {
        // Dedicated MKV path: use the subtitle-repairing Matroska extractor.
        //   - The Dolby Vision config is forwarded only while it is active.
        //   - While DV conversion is active, subtitle repair is skipped.
        //   - nalRewrite (video NAL rewrite) passes through unchanged.
        if (extractor.javaClass.name == "androidx.media3.extractor.mkv.MatroskaExtractor") {
            return MatroskaSubtitleExtractor(
                DefaultSubtitleParserFactory(),
                MatroskaConfig(
                    dvConfig = if (config.active) config else DolbyVisionConversionConfig(-1, false, false, false, false),
                    fixSubtitles = subtitleFix && !config.active,
                    nalRewrite = nalRewrite,
                ),
            )
        }

        // With every feature off, non-MKV extractors are returned unchanged.
        if (!config.active && !subtitleFix && !nalRewrite) return extractor

        val className = extractor.javaClass.name

        // MP4 and fragmented MP4 carry length-prefixed NAL units. MPEG-TS carries Annex B
        // start-code units.
        val format = when {
            // Only wrap extractors that can reach the video NAL-filtering path.
            className.contains("FragmentedMp4Extractor") -> NalFormat.LENGTH_DELIMITED
            className.contains("Mp4Extractor") -> NalFormat.LENGTH_DELIMITED
            className.contains("TsExtractor") -> NalFormat.ANNEX_B
            else -> return extractor
        }
        return NalFilteringExtractor(extractor, config, format, subtitleFix, nalRewrite)
    }

    override fun createExtractors(): Array<Extractor> = createWrapped { delegate.createExtractors() }

    override fun createExtractors(
        uri: Uri,
        responseHeaders: MutableMap<String, MutableList<String>>,
    ): Array<Extractor> = createWrapped { delegate.createExtractors(uri, responseHeaders) }

    /**
     * Each extractor is wrapped in place, keeping the delegate's order.
     */
    private fun createWrapped(create: () -> Array<Extractor>): Array<Extractor> =
        create().map { wrapExtractor(it) }.toTypedArray()
}
