/*
 * Declines a pending settings change on a confirm press. On key-down of the centre D-pad button or
 * Enter, it asks the current server, if one exists, to reject the change by id, then clears the
 * shown pending change. Other events return false.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.teltavan.tv.server.SettingsConfigServer

class RejectChangeKeyListener(
    private val change: SettingsConfigServer.PendingChange,
    private val serverState: MutableState<SettingsConfigServer?>,
    private val pendingChangeState: MutableState<SettingsConfigServer.PendingChange?>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        if (event.key != Key.DirectionCenter && event.key != Key.Enter) return false
        serverState.value?.rejectChange(change.id)
        // This is cleared even when the server state is null, so the prompt still closes.
        pendingChangeState.value = null
        return true
    }
}
