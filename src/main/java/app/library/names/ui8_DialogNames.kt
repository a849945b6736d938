@file:Suppress("UNUSED_PARAMETER")

package app.ui8

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dialog.TvDialog
import app.state.bridge

// The app's TV dialog as the library's cloud file picker calls it in compiled form (LibraryComponents: app.ui8.c1_2.B).

object c1_2 {
    /**
     * The slots the call sets: dismiss, title, a subtitle line, the width in dp, the close-button switch (slot 5) and
     * the content (a remembered composable lambda, o1.x_2.e); the others keep TvDialog's defaults (mask 16336).
     */
    @JvmStatic
    fun B(
        onDismiss: () -> Unit, title: String, subtitle: String?, width: Int, layoutVariant: Int, showCloseButton: Boolean,
        slot6: Boolean, slot7: Any?, slot8: Any?, slot9: Float, slot10: Float, slot11: Float, slot12: Float, slot13: Any?,
        content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = bridge(composer) {
        TvDialog(onDismiss, title, width.dp, showCloseButton) {
            if (!subtitle.isNullOrBlank()) {
                Text(subtitle, color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodyMedium)
            }
            (content as ComposableLambda).invoke(currentComposer, 0)
        }
    }
}
