/*
 * Writes each reported focus state into a shared MutableState, so anything reading that state sees
 * true only while the element itself is focused.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PhotoRowFocusChanged(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
    }
}
