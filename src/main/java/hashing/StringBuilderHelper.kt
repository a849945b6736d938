package hashing

/** The data-class steps (R8 outlines) under the names PlaybackBufferInput calls; the same steps as text.StringBuilderHelper. */
object StringBuilderHelper {
    @JvmStatic
    fun hashLong(hash: Int, factor: Int, value: Long): Int = text.StringBuilderHelper.hashLong(hash, factor, value)

    @JvmStatic
    fun hashBoolean(hash: Int, factor: Int, value: Boolean): Int = text.StringBuilderHelper.hashBoolean(hash, factor, value)

    @JvmStatic
    fun startBuilder(value: Long, prefix: String?, nextLabel: String?): StringBuilder = text.StringBuilderHelper.builderWithLong(value, prefix, nextLabel)
}
