/*
 * Focus-properties callback that lets the node take focus only while it has focus or is selected.
 */
package app.ui.detail

import app.ui.focus.FocusPropertiesScope

class FocusableLambda(
    private val hasFocus: Boolean,
    private val isSelected: Boolean,
) : (FocusPropertiesScope) -> Unit {

    override fun invoke(focusProperties: FocusPropertiesScope) {
        focusProperties.canFocus = hasFocus || isSelected
    }
}
