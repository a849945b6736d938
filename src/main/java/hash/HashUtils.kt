package hash

/** Fields folded into a data-class hash: the hash is added before multiplying. */
object HashUtils {
    @JvmStatic
    fun combineFloat(value: Float, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic
    fun combineInt(value: Int, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor
}
