/*
 * Holds a window's bounds and density as a value type, so two metrics are equal and hash alike
 * exactly when both their bounds and their densities match.
 */
package app.metrics

import android.graphics.Rect

import app.windowcore.WindowBounds

class WindowMetrics(
    val _bounds: WindowBounds,
    val density: Float
) {
    constructor(bounds: Rect, density: Float) : this(
        WindowBounds(bounds), density
    )

    /**
     * Builds a new Rect on each read, so callers can change the returned Rect without touching the
     * stored bounds.
     */
    val boundsRect: Rect
        get() = Rect(_bounds.left, _bounds.top, _bounds.right, _bounds.bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (WindowMetrics::class.java != other?.javaClass) return false
        other as WindowMetrics
        if (_bounds != other._bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        return _bounds.hashCode() * 31 + density.hashCode()
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
