/*
 * Holds a fixed-point decimal as an integer plus a count of fractional digits. Comparison,
 * equality and printing all work by rescaling that integer, so 15 at scale 1 equals 150 at scale
 * 2; hashing always throws.
 */
package app.decimal

import kotlin.math.abs

class DecimalFraction(val value: Int, val scale: Int) : Comparable<DecimalFraction> {

    init {
        require(scale >= 0) { "Digits must be non-negative, but was $scale" }
    }

    /**
     * Example: value 125 at scale 2 gives 1250 at scale 3 and 12 at scale 1, because integer
     * division drops the last digit.
     */
    fun scaledTo(scale: Int): Int {
        if (scale == this.scale)
            return value
        return if (scale > this.scale)
        // scale up is multiplicative and does not lose precision
            value * AddonCatalogKey.powersOfTen[scale - this.scale]
        else
        // scale down is integral and *does* lose precision
            value / AddonCatalogKey.powersOfTen[this.scale - scale]
    }

    override operator fun compareTo(other: DecimalFraction): Int {
        // Comparing at the larger scale only multiplies and never truncates.
        val significantPrecision = maxOf(this.scale, other.scale)
        return this.scaledTo(significantPrecision).compareTo(other.scaledTo(significantPrecision))
    }

    override fun equals(other: Any?) = other is DecimalFraction &&
            other.compareTo(this) == 0

    override fun hashCode(): Int = throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")

    override fun toString(): String {
        val factor = AddonCatalogKey.powersOfTen[scale]
        val integerPart = value / factor
        // Adding the factor before printing keeps leading zeros: with value 5 and scale 2, 5 + 100
        // gives "105", and removing the "1" leaves "05".
        val fractionalPart = (abs(value % factor) + factor).toString().removePrefix("1")
        // The integer part of -5 at scale 2 is 0 and carries no sign, so "-" is added here to
        // print "-0.05".
        val sign = if (value < 0 && integerPart == 0) "-" else ""
        return "$sign$integerPart.$fractionalPart"
    }
}
