/*
 * Acts as a click handler that shifts one addon, found by its baseUrl, through
 * AddonCatalogViewModel.moveAddon with an offset of -1 or 1, then launches AddonSyncSuspendLambda
 * in the supplied scope.
 */
package app.ui4

import com.teltavan.tv.domain.model.Addon
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 moves the addon up by one place, any other mode moves it down by one place.
internal class AddonBaseUrlAction(
    private val model: AddonCatalogViewModel,
    private val addon: Addon,
    private val scope: CoroutineScope,
    private val callback: MutableInteractionSource,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val baseUrl = addon.baseUrl
                model.moveAddon(-1, baseUrl)
                // The move runs synchronously before the coroutine is launched, and the lambda
                // gets the same callback plus 0 here and 1 in the other branch.
                scope.launch(block = AddonSyncSuspendLambda(callback, 0))
            }
            else -> {
                val baseUrl = addon.baseUrl
                model.moveAddon(1, baseUrl)
                scope.launch(block = AddonSyncSuspendLambda(callback, 1))
            }
        }
    }
}
