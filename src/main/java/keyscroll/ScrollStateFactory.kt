/*
 * Exposes the FocusRequester constructor as a function reference.
 */
package keyscroll

import androidx.compose.ui.focus.FocusRequester

object ScrollStateFactory {
    val stateConstructor = ::FocusRequester
}
