/*
 * On an Up-arrow key-down, moves focus to one of two fields, picked by the shared mode state, and
 * consumes the key. Every other event returns false so it keeps propagating.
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

internal class AddPortalDialogFocusUpAltHandler(
    private val rowScope: RowScope,
    private val passFocus: FocusRequester,
    private val m3uNameFocus: FocusRequester,
    private val modeDelegate: MutableState<Int>,
) : (KeyEvent) -> Boolean {
    override fun invoke(ev: KeyEvent): Boolean {
        if (ev.type == KeyEventType.KeyDown && ev.key == Key.DirectionUp) {
            // Mode 0 focuses passFocus and any other value focuses m3uNameFocus. runCatching
            // swallows any exception from requestFocus, so the key is consumed even when focus
            // cannot move.
            runCatching { if (modeDelegate.value == 0) passFocus.requestFocus() else m3uNameFocus.requestFocus() }
            return true
        }
        return false
    }
}
