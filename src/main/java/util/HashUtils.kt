package util

/** Steps of a data class's hashCode and toString that the compiled form shares between classes. */
object HashUtils {
    /** One field folded into a data-class hash: the hash is added before multiplying. */
    @JvmStatic
    fun combineFloatHash(value: Float, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic
    fun finishBuilder(builder: StringBuilder, value: String?, suffix: String?): String =
        builder.append(value).append(suffix).toString()
}
