/*
 * Swaps the Matroska handling in the extractor list from the wrapped factory. Each
 * MatroskaExtractor becomes an AssExtractor with no delegate. Each MatroskaSubtitleExtractor
 * becomes an AssExtractor wrapping that extractor's delegate, and both share the subtitle settings
 * and the track provider. Other extractors keep their slots, so the order is unchanged.
 */
package app.player

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mkv.MatroskaExtractor
import app.extractor.MatroskaSubtitleExtractor
import app.subtitle.AssRenderHandler

class WrappedExtractorsFactory(
    val extractorsFactory: ExtractorsFactory,
    val subtitleSettings: SubtitleSettings,
    val subtitleTrackProvider: AssRenderHandler
) : ExtractorsFactory {

    override fun createExtractors(): Array<Extractor> {
        val extractors = extractorsFactory.createExtractors()

        // The array returned by the wrapped factory is modified in place and then returned.
        extractors.forEachIndexed { index, extractor ->
            if (extractor is MatroskaExtractor) {
                extractors[index] = AssExtractor(subtitleSettings, subtitleTrackProvider, delegate = null)
            }

            if (extractor is MatroskaSubtitleExtractor) {
                extractors[index] = AssExtractor(subtitleSettings, subtitleTrackProvider, delegate = extractor.delegate)
            }
        }

        return extractors
    }
}
