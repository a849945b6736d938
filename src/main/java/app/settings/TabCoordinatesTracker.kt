/*
 * Records into variant the bounding box of each reported LayoutCoordinates, taken relative to the
 * coordinates stored in source. While source holds null, nothing is written.
 */
package app.settings

import androidx.compose.ui.layout.LayoutCoordinates

class TabCoordinatesTracker(
    val source: e1.l1_2<Any?>,
    val variant: e1.l1_2<Any?>,
    val target: Int
) : Function1<LayoutCoordinates, Unit> {

    // Stores the bounds of the given coordinates relative to the parent layout
    override fun invoke(coordinates: LayoutCoordinates) = when (target) {
        // Both target branches run the same code, so the value of target does not change the
        // outcome.
        0 -> {
            val parent = source.value as LayoutCoordinates?
            if (parent != null) {
                variant.value = parent.localBoundingBoxOf(coordinates, false)
            }
            Unit
        }

        else -> {
            val parent = source.value as LayoutCoordinates?
            if (parent != null) {
                variant.value = parent.localBoundingBoxOf(coordinates, false)
            }
            Unit
        }
    }
}
