/*
 * Provides two helpers with the same name: a card-scoped composable action button and a Modifier
 * extension that builds a draw-cache value from composition state.
 */
package app.library

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import ui.theme.ActionButton
import app.ui.status.ActionButtonDefaults
import app.theme2.ThemeWrapper
import app.dispatch.CardScope
import app.ui.status.f_2
import app.ui.status.g1_2
import y1.g_2

@Composable
fun CardScope.DialogContentLambda(onClick: () -> Unit, highlighted: Boolean) {
    // The button is disabled while highlighted is true, and its content slot is empty.
    ActionButton(
        onClick = onClick,
        colors = ActionButtonDefaults.colors(
            containerColor = Color(0xFF4A2323),
            contentColor = ThemeWrapper.ColorsLocal.current.muted
        ),
        modifier = Modifier.fillMaxWidth(),
        enabled = !highlighted
    ) {
    }
}

fun Modifier.DialogContentLambda(onClick: () -> Unit, highlighted: Boolean): Modifier = composed {
    val color = g1_2.a.current.a
    // This value is rebuilt only when the color, the callback or the highlighted flag changes;
    // otherwise the remembered value is reused across recompositions.
    val onBuildDrawCache = remember(color, onClick, highlighted) { f_2(color, onClick, highlighted) }
    g_2.e(this, onBuildDrawCache)
}
