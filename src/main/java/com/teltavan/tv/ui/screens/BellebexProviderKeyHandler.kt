/*
 * Handles the confirm key for one provider option. On key-down of DPAD center or Enter, it sets
 * this handler's id as the selected provider.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.teltavan.tv.data.AppPreferences

class BellebexProviderKeyHandler(
    private val id: String,
    private val bellebexProviderState: MutableState<String>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyDown &&
            (event.key == Key.DirectionCenter || event.key == Key.Enter)
        ) {
            // Both the UI state and AppPreferences.bellebexProvider get the same id, so the shown
            // and stored choices match.
            setSelectedBellebexProvider(bellebexProviderState, id)
            AppPreferences.bellebexProvider = id
            return true
        }
        return false
    }
}
