package keyscroll

import app.util.log.StringBuilderHelper

/** Equality, hash and text are based on [cacheKey] only. */
class BlurCacheKey {
    val cacheKey = StringBuilderHelper.cacheName("stack_blur_", 25)

    /**
     * Two instances are equal whenever cacheName gave both the same text.
     */
    override fun equals(other: Any?)= this === (other) || other is BlurCacheKey && cacheKey == other.cacheKey

    override fun hashCode()= cacheKey.hashCode()

    override fun toString()="${this::class.simpleName}(cacheKey=$cacheKey)"
}
