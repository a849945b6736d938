/*
 * Emits one placeholder card painted with a shimmer brush, passing enabled through, or skips when
 * the changed bits allow.
 */
package app.ui8

import app.browse.ComponentsKt
import app.profileselect.MeasureBounds
import androidx.compose.runtime.Composer
import e1.shouldExecute

class ToggleContent(
    private val enabled: Boolean
) : (MeasureBounds, Int, Composer?, Int) -> Unit {

    override fun invoke(card: MeasureBounds, index: Int, composer: Composer?, changed: Int) {
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, (changed and 129) != 128)) {
            // A new shimmer brush is obtained on each executed composition and passed straight to
            // placeholderCard.
            val brush = ComponentsKt.shimmerBrush(false, composer, 1)
            ComponentsKt.placeholderCard(null, enabled, brush, composer, 0)
            return
        }
        // The skipped path emits nothing new and keeps the previous card.
        composerImpl.skipToGroupEnd()
    }
}
