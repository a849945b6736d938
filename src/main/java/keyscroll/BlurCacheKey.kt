package keyscroll

import android.graphics.Bitmap
import app.ui.common.BlurTransformation
import app.util.log.StringBuilderHelper
import coil3.size.Size
import coil3.transform.Transformation

/** Equality, hash and text are based on [cacheKey] only. */
class BlurCacheKey : Transformation() {
    override val cacheKey = StringBuilderHelper.cacheName("stack_blur_", 25)

    /**
     * Two instances are equal whenever cacheName gave both the same text.
     */
    override fun equals(other: Any?)= this === (other) || other is BlurCacheKey && cacheKey == other.cacheKey

    override fun hashCode()= cacheKey.hashCode()

    override fun toString()="${this::class.simpleName}(cacheKey=$cacheKey)"

    /**
     * Blurs the image home's poster preload asks blurred (a spoiler thumbnail) as the continue-watching card blurs
     * its artwork (app.ui.common.BlurTransformation), so the preloaded image is the one the card draws.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap = BlurTransformation().transform(input, coil.size.Size.ORIGINAL)
}
