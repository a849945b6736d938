/*
 * Holds an immutable tagged span from start to end with an attached item, and rejects reversed
 * spans at construction. Equality and hashing combine item, start, end and tag, so two ranges
 * match only when all four do. The companion copy builds a new Range, so the same check runs again
 * on the copied values.
 */
package app.text.range

import checks.Preconditions
import helpers.HashUtils

class Range(
    @JvmField val tag: String,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val item: Any?
) {
    init {
        // A start equal to end passes and gives an empty range; only start greater than end
        // reaches requireFailed.
        if (start > end) {
            Preconditions.requireFailed("Reversed range is not supported")
        }
    }

    /**
     * This three-argument form sets an empty tag.
     */
    constructor(item: Any?, start: Int, end: Int) : this("", start, end, item)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Range) return false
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
            StringBuilder("Range(item=").append(item).append(", start=")
                .append(start).append(", end=").append(end).append(", tag="),
            tag,
            ')'
        )
    }

    companion object {
        /** Copies [range], keeping its item when bit 1 of [mask] is set and its end when bit 4 is set. */
        @JvmStatic
        fun copy(range: Range, item: RangeItem?, end: Int, mask: Int): Range {
            val newItem = if ((mask and 1) != 0) range.item else item
            val start = range.start
            val newEnd = if ((mask and 4) != 0) range.end else end
            val tag = range.tag
            // A new end taken from the end argument can be smaller than range.start, in which case
            // this constructor call fails its init check.
            return Range(tag, start, newEnd, newItem)
        }
    }
}
