/*
 * Sends focus upward on a Up-arrow key-down to passFocus when the mode state is 0, or to
 * m3uNameFocus otherwise, and reports the key as handled. Other keys and key-up events return
 * false.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class AddPortalDialogFocusUpHandler(
    private val rowScope: RowScope,
    private val passFocus: FocusRequester,
    private val m3uNameFocus: FocusRequester,
    private val modeDelegate: MutableState<Int>,
) : (KeyEvent) -> Boolean {
    override fun invoke(ev: KeyEvent): Boolean {
        if (ev.type == KeyEventType.KeyDown && ev.key == Key.DirectionUp) {
            // A failed focus request is ignored and the event still counts as handled.
            runCatching { if (modeDelegate.value == 0) passFocus.requestFocus() else m3uNameFocus.requestFocus() }
            return true
        }
        return false
    }
}
