package app.hash

/** A float field folded into a data-class hash: the hash is added before multiplying. */
object HashUtils {
    @JvmStatic
    fun combineHashFloat(value: Float, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    /** The same step for a Boolean field (PlaybackInput2). */
    @JvmStatic
    fun combine(hash: Int, factor: Int, value: Boolean): Int = (value.hashCode() + hash) * factor
}
