package text

import hashing.LongHashHelper

/** Data-class steps the compiled form shares (R8 outlines), under the names PlaybackTimelineState calls. */
object StringBuilderHelper {
    @JvmStatic
    fun hashLong(hash: Int, factor: Int, value: Long): Int = LongHashHelper.combineLongHash(hash, factor, value)

    @JvmStatic
    fun hashBoolean(hash: Int, factor: Int, value: Boolean): Int = (value.hashCode() + hash) * factor

    /** The opening of a toString: the prefix, the first Long field and the next field's label. */
    @JvmStatic
    fun builderWithLong(value: Long, prefix: String?, nextLabel: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(nextLabel)
}
