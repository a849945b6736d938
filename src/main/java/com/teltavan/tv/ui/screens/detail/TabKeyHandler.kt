/*
 * Key callback that steps a caller-owned selected-tab index left and right within tabNames and
 * calls onDismiss on Back. Because the index is a MutableIntState, writes here update whatever
 * reads it.
 */
package com.teltavan.tv.ui.screens.detail

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class TabKeyHandler(
    private val tabNames: List<String>,
    private val onDismiss: () -> Unit,
    private val selectedTabIndex: MutableIntState,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Key-ups are ignored, so each press moves the index once.
        if (event.type != KeyEventType.KeyDown) return false
        return when (event.key) {
            Key.DirectionLeft -> {
                if (selectedTabIndex.intValue > 0) {
                    selectedTabIndex.intValue = selectedTabIndex.intValue - 1
                    true
                } else false
            }
            Key.DirectionRight -> {
                // With three tabs lastIndex is 2, so Right at 2 returns false and passes on; with
                // no tabs lastIndex is -1 and nothing moves.
                if (selectedTabIndex.intValue < tabNames.lastIndex) {
                    selectedTabIndex.intValue = selectedTabIndex.intValue + 1
                    true
                } else false
            }
            // Back is always consumed.
            Key.Back -> { onDismiss(); true }
            else -> false
        }
    }
}
