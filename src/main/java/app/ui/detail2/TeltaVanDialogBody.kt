/*
 * Renders a card's action area. The first button fills its slot, is tied to the given focus handle
 * and is labelled by SelectionStateLabel. A click runs primaryAction when selected and
 * secondaryAction when not. A second button, running progressAction, is added below it.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import app.dispatch.CardScope
import app.callbacks.SelectionStateLabel
import ui.theme.ActionButton
import ui.theme.ButtonDefaults2
import androidx.compose.ui.Modifier
import app.theme2.ThemeColors
import z1.FocusHandle
import z1.FocusModifiers

@Composable
fun CardScope.TeltaVanDialogBody(selected: Boolean, primaryAction: () -> Unit, secondaryAction: () -> Unit, borderStyle: FocusHandle, showProgress: Boolean, progressCount: Int, progressAction: () -> Unit) {
    val colors = ButtonDefaults2.colors(ThemeColors.current.primary, ThemeColors.current.muted)
    ActionButton(onClick = if (selected) primaryAction else secondaryAction, modifier = FocusModifiers.withFocusHandle(b_2.f(Modifier, 1.0f), borderStyle), colors = colors, leadingContent = { SelectionStateLabel(selected) })
    // The progress button needs both conditions. A progressCount of zero or less hides it even
    // when showProgress is true.
    if (showProgress && progressCount > 0) {
        val colors = ButtonDefaults2.colors(ThemeColors.current.primary, ThemeColors.current.muted)
        ActionButton(onClick = progressAction, modifier = b_2.f(Modifier, 1.0f), colors = colors, leadingContent = (DetailDialogLambdas.subtitleStyleCard))
    }
}
