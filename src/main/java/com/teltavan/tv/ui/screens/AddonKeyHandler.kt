/*
 * Handles key presses for the addon-install field. On key-down of DPAD center or Enter, it
 * launches installAddonFromUrl in the given scope. It passes the same MutableState objects that
 * the install routine writes, so the handler and the installer share one set of UI state.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.teltavan.tv.data.stremio.InstalledAddon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddonKeyHandler(
    private val scope: CoroutineScope,
    private val urlState: MutableState<String>,
    private val installingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val successState: MutableState<String?>,
    private val addonsState: MutableState<List<InstalledAddon>>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyDown &&
            (event.key == Key.DirectionCenter || event.key == Key.Enter)
        ) {
            // The launch is skipped when the URL from getAddonUrl is blank or isInstalling reports
            // an install already under way.
            if (getAddonUrl(urlState).isNotBlank() && !isInstalling(installingState)) {
                scope.launch {
                    installAddonFromUrl(
                        installingState,
                        errorState,
                        successState,
                        urlState,
                        addonsState,
                    )
                }
            }
            // The confirm key is consumed even when nothing launches. Key-up and other keys return
            // false so they pass on.
            return true
        }
        return false
    }
}
