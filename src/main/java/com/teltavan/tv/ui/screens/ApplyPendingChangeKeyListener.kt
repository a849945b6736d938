/*
 * Turns a confirm press on a TV remote into applying one pending settings change. On key-down of
 * the centre D-pad button or Enter, it launches applyPendingChange in the given scope with this
 * change and the shared Compose states. Other keys and key-up events return false, so they pass on
 * to other handlers.
 */
package com.teltavan.tv.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.teltavan.tv.data.stremio.InstalledAddon
import com.teltavan.tv.server.SettingsConfigServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplyPendingChangeKeyListener(
    private val change: SettingsConfigServer.PendingChange,
    private val scope: CoroutineScope,
    private val isApplyingRemote: MutableState<Boolean>,
    private val context: Context,
    private val addons: MutableState<List<InstalledAddon>>,
    private val server: MutableState<SettingsConfigServer?>,
    private val pendingChange: MutableState<SettingsConfigServer.PendingChange?>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        if (event.key != Key.DirectionCenter && event.key != Key.Enter) return false
        val captured = change
        // The apply work runs asynchronously in the scope, so invoke does not wait for preferences
        // or addons to update.
        scope.launch {
            applyPendingChange(captured, isApplyingRemote, context, addons, server, pendingChange)
        }
        // True marks the key as handled at once, even while applying is still in progress.
        return true
    }
}
