/*
 * Packs three small carousel behaviours into one no-argument function object: kind picks the
 * behaviour, and the three untyped slots and the flag are read back with unchecked casts. Kind 0
 * answers whether the exit settings show, kind 1 routes a poster click, and every other kind
 * closes the provider menu and disconnects one account.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.player.PosterItem
import app.settings.IxrivoAuthViewModel
import app.settings.TraktViewModel
import kotlin.Unit

class CarouselActions(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Slot types must match the kind; a mismatched argument fails with ClassCastException when
        // invoked, not when constructed.
        return when (kind) {
            0 -> {
                val nativeModeEnabled = first as State<Boolean>
                val dynamicSettingExit = second as State<Boolean>
                val showExitSettings = third as MutableState<Boolean>
                // Example: flag true, native mode false, dynamic exit true and showExitSettings
                // true gives true, while flag false always gives false.
                flag && (nativeModeEnabled.value || dynamicSettingExit.value) && showExitSettings.value
            }
            1 -> {
                val onExternalClick = first as (PosterItem) -> Unit
                val item = second as PosterItem
                val onItemClick = third as (PosterItem) -> Unit
                if (flag) {
                    onExternalClick(item)
                } else {
                    onItemClick(item)
                }
                // Kinds other than 0 return Unit, so only kind 0 yields a Boolean.
                Unit
            }
            else -> {
                val traktViewModel = first as TraktViewModel
                val ixrivoViewModel = second as IxrivoAuthViewModel
                val providerMenuItem = third as MutableState<String?>
                // The provider menu closes before the disconnect starts. flag picks Trakt, and
                // false picks Ixrivo.
                providerMenuItem.value = null
                if (flag) {
                    traktViewModel.viewModelScope.launch { traktViewModel.disconnect() }
                } else {
                    ixrivoViewModel.viewModelScope.launch { ixrivoViewModel.disconnect() }
                }
                Unit
            }
        }
    }
}
