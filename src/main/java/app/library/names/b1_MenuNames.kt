@file:Suppress("UNUSED_PARAMETER")

package b1

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.state.bridge

// A dropdown menu as the library's filter dropdown calls it in compiled form (LibraryComponents: b1.r_2.a, material3's
// DropdownMenu slots). It is drawn in the screen's own window, below its anchor, as the app's TV dialogs are, so the
// remote's keys (which the activity dispatches) reach its items; BACK dismisses it.

object r_2 {
    /**
     * expanded, dismiss, modifier, offset (packed, unset), scroll state and popup properties (unset), shape, container
     * colour (packed), tonal and shadow elevation, border, then the content (a remembered composable lambda, o1.x_2.e).
     */
    @JvmStatic
    fun a(
        expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, offset: Long, scrollState: Any?,
        properties: Any?, shape: Shape, containerColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        if (expanded) {
            BackHandler(onBack = onDismissRequest)
            Column(
                modifier
                    .shadow(Dp(shadowElevation), shape)
                    .clip(shape)
                    .background(Color(containerColor.toULong()), shape)
                    .then(if (border != null) Modifier.border(border, shape) else Modifier)
                    .verticalScroll(rememberScrollState()),
            ) {
                (content as ComposableLambda).invoke(this, currentComposer, 0)
            }
        }
    }
}
