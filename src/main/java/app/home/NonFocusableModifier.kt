/*
 * A singleton focus-properties lambda that sets canFocus to false.
 */
package app.home

import androidx.compose.ui.focus.FocusProperties

object NonFocusableModifier : (FocusProperties) -> Unit {
    override fun invoke(focusScope: FocusProperties) {
        focusScope.canFocus = false
    }
}
