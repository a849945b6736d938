package app.settings

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

// Library members under the R8 names the settings' focus retry (PollingCoroutine) calls.

/** The pending target waits in the hub's content requesters, keyed by category (SettingsScreenKt). */
typealias FocusTarget = SettingsCategory

/** requestFocus in the form that reports whether focus moved. */
fun FocusRequester.a(): Boolean = requestFocus(FocusDirection.Enter)

/** The focus owner's moveFocus(direction, wrapAround) is internal; the public moveFocus stands for it. Directions are numbered from Next = 1 as FocusDirection numbers them. */
fun FocusManager.i(direction: Int, wrapAround: Boolean): Boolean =
    moveFocus(listOf(FocusDirection.Next, FocusDirection.Previous, FocusDirection.Left, FocusDirection.Right, FocusDirection.Up, FocusDirection.Down, FocusDirection.Enter, FocusDirection.Exit)[direction - 1])
