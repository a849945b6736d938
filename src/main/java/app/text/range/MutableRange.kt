package app.text.range

import checks.Preconditions
import helpers.HashUtils

/**
 * Int.MIN_VALUE in end means unset. Because end is mutable and equals and hashCode include it,
 * changing end changes both.
 */
class MutableRange(
    @JvmField val tag: String,
    @JvmField val start: Int,
    @JvmField var end: Int,
    @JvmField val item: Any?
) {
    // bit 8 of mask selects the empty tag, bit 4 leaves the end unset
    constructor(item: RangeItem?, start: Int, end: Int, mask: Int) : this(
        if ((mask and 8) != 0) "" else "androidx.compose.foundation.text.inlineContent",
        start,
        if ((mask and 4) != 0) Int.MIN_VALUE else end,
        item
    )

    /**
     * Converts this mutable range to an immutable one.
     *
     * @param fallbackEnd The value for end of the range if it has never been set.
     */
    fun toRange(fallbackEnd: Int): Range {
        // The fallback is used only while end is unset. If it is also Int.MIN_VALUE, checkFailed
        // runs, and Range still rejects an end below start.
        val end = if (this.end != Int.MIN_VALUE) this.end else fallbackEnd
        if (end == Int.MIN_VALUE) {
            Preconditions.checkFailed("Item.end should be set first")
        }
        return Range(tag, start, end, item)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableRange) return false
        if (item != other.item) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = (item?.hashCode() ?: 0) * 31
        result = HashUtils.mix(start, result, 31)
        result = HashUtils.mix(end, result, 31)
        return tag.hashCode() + result
    }

    override fun toString(): String {
        return com.fasterxml.jackson.annotation.a_2.k(
            StringBuilder("MutableRange(item=").append(item)
                .append(", start=").append(start).append(", end=").append(end).append(", tag="),
            tag,
            ')'
        )
    }
}
