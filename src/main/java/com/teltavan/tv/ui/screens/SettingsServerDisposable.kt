/*
 * A Compose disposable-effect result that stops the given server, if any, when the effect leaves
 * composition.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.teltavan.tv.server.SettingsConfigServer

class SettingsServerDisposable(private val server: SettingsConfigServer?) : DisposableEffectResult {
    override fun dispose() {
        server?.stop()
    }
}
