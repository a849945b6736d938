package artwork

import app.home.ClassicFocusArtwork

/**
 * The snapshot home's artwork gradient follows (ArtworkCollector's snapshotFlow; in no first-commit file): the focus
 * artwork and the two Boolean switches HeroBannerContent hands as getters, as the Triple ResolveWithDelay takes
 * (it acts on a settled, fresh value only). A switch not given reads as off.
 */
class ArtworkSnapshot(
    private val artworkProvider: () -> Any?,
    private val firstSource: Function0<*>?,
    private val secondSource: Function0<*>?,
) : () -> Triple<ClassicFocusArtwork?, Boolean, Boolean> {
    override fun invoke() = Triple(
        artworkProvider() as ClassicFocusArtwork?,
        firstSource?.invoke() == true,
        secondSource?.invoke() == true,
    )
}
