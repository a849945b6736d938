package app.ui2

import androidx.compose.ui.graphics.Color
/** Ripple configuration with an unspecified color and no ripple alpha. */
class RippleConfig {
    @JvmField
    val color: Long = Color2.unspecified

    /**
     * Equality and hash use only color, which is always Color2.unspecified, so instances compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RippleConfig && color == other.color
    }

    override fun hashCode(): Int = color.hashCode() * 31

    override fun toString(): String = "RippleConfiguration(color=" + Color2.describe(color) + ", rippleAlpha=null)"
}
