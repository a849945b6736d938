package z1

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

// Compose focus classes under the names the library and sync files call them by (NAMES.md: z1.).

typealias x_2 = androidx.compose.ui.focus.FocusRequester

/** Modifier.focusRequester as code in compiled form calls it (LibraryComponents: z1.d_2.d). */
object d_2 {
    @JvmStatic
    fun d(modifier: Modifier, focusRequester: x_2): Modifier = modifier.focusRequester(focusRequester)

    /** Modifier.focusProperties (the detail page's season cards: z1.d_2.b). */
    @JvmStatic
    fun b(modifier: Modifier, scope: (FocusProperties) -> Unit): Modifier = modifier.focusProperties(scope)

    /** Modifier.onFocusChanged (the detail page's season cards: z1.d_2.i). */
    @JvmStatic
    fun i(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onFocusChanged)

    /** The same, the callback cast to a bare Function1 (app.player SubtitleOptionItems, DelaySetItem). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmName("iAny")
    fun i(modifier: Modifier, onFocusChanged: Function1<*, *>): Modifier =
        modifier.onFocusChanged { state -> (onFocusChanged as (FocusState) -> Any?)(state) }
}
