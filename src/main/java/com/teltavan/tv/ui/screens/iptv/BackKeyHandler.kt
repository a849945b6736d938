/*
 * Handles the Back key on key-up: the view model gets the first chance to step back, and the
 * navigation stack is popped only when vm.back() returns false.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.navigation.NavController
import iptv.IptvViewModel

private class BackKeyHandler(
    private val vm: IptvViewModel,
    private val navController: NavController,
) : (KeyEvent) -> Boolean {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Key-down events and all other keys are returned unconsumed.
        if (keyEvent.key != Key.Back || keyEvent.type != KeyEventType.KeyUp) return false
        if (!vm.back()) navController.popBackStack()
        return true
    }
}
