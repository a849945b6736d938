/*
 * Bundles several small single-argument lambdas into one class, chosen by mode. Most modes only
 * check the argument's type and return Unit or a value derived from it. Mode 2 also changes the
 * graphics layer it receives. A wrong argument type makes the cast throw rather than fall through
 * to another mode.
 */
package app.ui8

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.MetaPreview
import tracking.TrackingMembershipRemovalConfirmation
import tracking.TrackingProvider
import java.util.Locale
import kotlin.Unit
import kotlin.text.MatchResult

class SwitchLambda(
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // Modes 0, 1 and 3 exist only to accept and ignore a value of the given type; the
                // cast is their whole effect.
                value as Long
                return Unit
            }
            1 -> {
                value as MetaPreview
                return Unit
            }

            2 -> {
                value as GraphicsLayerScope
                // Sets the layer's compositing strategy to 1 on every call and returns Unit.
                value.setCompositingStrategy(1)
                return Unit
            }

            3 -> {
                value as Boolean
                return Unit
            }

            4 -> {
                value as Long
                // Returns the Long unchanged, an identity mapping.
                return value
            }

            5 -> {
                val tab = value as LibraryListTab
                // Maps a tab to its key, e.g. for use as a list or selection key.
                return tab.key
            }

            6 -> {
                value as TrackingMembershipRemovalConfirmation
                val provider = TrackingProvider.TRAKT
                // This yields "Ixrivo". Locale.ROOT keeps the uppercasing independent of the device
                // locale.
                return "ixrivo"[0].toString().uppercase(Locale.ROOT) + "ixrivo".substring(1)
            }

            // ktor's unescaping lambda (merged here): an escape gives the character it escapes.
            else -> return (value as MatchResult).value.takeLast(1)
        }
    }
}
