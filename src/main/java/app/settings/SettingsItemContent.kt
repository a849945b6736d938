/*
 * Renders one settings row in a lazy list with the shared item icon and the given text. It picks
 * its click action by kind: 0 gets a StateToggleAction and any other value a StateClickAction,
 * both over the same boolean state.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui7.MediaUtils

internal class SettingsItemContent(
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
    private val onCheckedChange: Function1<Boolean, Unit>,
    private val state: MutableState<Boolean>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val pInstance = MediaUtils.itemIcon()
        val onClick: Function0<Unit> = if (kind == 0) {
            remember { StateToggleAction(state, 27) }
        } else {
            remember { StateClickAction(state, 6) }
        }
        SettingsAction(pInstance, title, subtitle, enabled, onCheckedChange, onClick, false, null, 0L)
    }
}
