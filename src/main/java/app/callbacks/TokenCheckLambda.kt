/*
 * Runs one of three checks chosen by variant, all gated on enabled and force. Variant 0 refreshes
 * the view model when a QR code is present, variant 1 starts a sync, and any other variant asks
 * for focus. scope and holder have no fixed type and are cast per variant.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import app.state.l1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TokenCheckLambda(
    private val variant: Int,
    private val enabled: Boolean,
    private val force: Boolean,
    private var scope: Any?,
    private val holder: Any?,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                // The cast happens before the enabled check, so a wrong holder type throws even
                // when disabled.
                val state = holder as l1_2<*>
                if (!enabled) return
                if (!force) return
                val code = (state.value as AccountUiState).qrLoginCode
                // A null code does nothing, and so does a blank one such as "  ".
                if (code != null) {
                    if (code.isBlank()) {
                        return
                    }
                    (scope as AuthViewModel).refresh()
                }
            }
            1 -> {
                val st = holder as l1_2<*>
                if (!enabled) return
                if (!force) return
                // No sync starts while the UI state reports loading.
                if ((st.value as AccountUiState).isLoading) return
                val vm = scope as AuthViewModel
                // The sync is launched in the view model's scope and not awaited.
                vm.viewModelScope.launch {
                    SyncLambda(vm).invokeSuspend()
                }
            }
            else -> {
                (scope as CoroutineScope)
                if (!enabled) return
                if (!force) return
                // Any other variant needs holder to be a z1.x_2.
                val req = holder as z1.x_2
                // Any exception from req.requestFocus() is caught and dropped, so a failure never escapes
                // this call.
                runCatching { req.requestFocus() }
            }
        }
    }
}
