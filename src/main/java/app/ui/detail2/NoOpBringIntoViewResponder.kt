/*
 * Swallows bring-into-view requests: bringChildIntoView does nothing and every child rect is
 * reported to the parent as Rect.Zero.
 */
package app.ui.detail2

import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.geometry.Rect

class NoOpBringIntoViewResponder : BringIntoViewResponder {
    override suspend fun bringChildIntoView(
        localRect: () -> Rect?
    ) {
    }

    override fun calculateRectForParent(
        localRect: Rect
    ): Rect = Rect.Zero
}
