/*
 * Display data for a tracking connection, a colour held as a Long plus subtitle and value strings,
 * with equality and hashing over all three fields.
 */
package app.settings

import app.lambda.Color2
import app.util3.MiscHelpers

class TrackingConnectionPresentation(
    val color: Long,
    val subtitle: String,
    val value: String,
) {
    /**
     * Strings are compared before the colour, and instances built separately with equal fields
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TrackingConnectionPresentation) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (color != other.color) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the subtitle and value hashes, then adds the color's unsigned hash.
        val partial = MiscHelpers.combineHashString(subtitle.hashCode() * 31, 31, value)
        return color.toULong().hashCode() + partial
    }

    /**
     * The colour is printed through Color2.describe rather than as the raw Long.
     */
    override fun toString(): String {
        val colorText = Color2.describe(color)
        return "TrackingConnectionPresentation(subtitle=$subtitle, value=$value, color=$colorText)"
    }
}
