/*
 * Focus callback that copies a component's focus flag into a Boolean state, true only while it
 * holds focus.
 */
package com.teltavan.tv.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FocusChangeHandler(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) { isFocused.value = state.isFocused }
}
