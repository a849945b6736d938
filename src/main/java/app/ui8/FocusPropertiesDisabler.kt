/*
 * Marks the focus properties it is applied to as unable to take focus.
 */
package app.ui8

import androidx.compose.ui.focus.FocusProperties

private object FocusPropertiesDisabler : (FocusProperties) -> Unit {
    override fun invoke(scope: FocusProperties) {
        scope.canFocus = false
    }
}
