/*
 * Decides, from the variant chosen at construction, whether to start a QR login or force a
 * refresh, reading gate values from two shared state holders. Variant 0 only reads them; any other
 * variant also writes them.
 */
package app.callbacks

import com.teltavan.tv.domain.model.AuthState
import androidx.lifecycle.viewModelScope
import app.state.l1_2
import kotlinx.coroutines.launch

internal class AuthCheckLambda(
    private val variant: Int,
    private val enabled: Boolean,
    private val force: Boolean,
    private val viewModel: AuthViewModel,
    private val loadingFlag: l1_2<Boolean>,
    private val uiStateHolder: l1_2<Any?>,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                // Every later check in this branch must pass, or the call ends with nothing done.
                if (!enabled) return
                if (!loadingFlag.value) {
                    // Assumes uiStateHolder holds an AccountUiState in this variant; any other
                    // value throws ClassCastException.
                    val st = uiStateHolder.value as AccountUiState
                    if (st.authState !is AuthState.Loading) {
                        if (!force) {
                            val code = st.qrLoginCode
                            if (code == null || code.isBlank()) {
                                val err = st.error
                                if ((err == null || err.isBlank()) && !st.isLoading) {
                                    // The QR start runs in the view model's scope, so
                                    // invokeSuspend returns without waiting for it.
                                    viewModel.viewModelScope.launch {
                                        QrLoginStartLambda(viewModel).invokeSuspend()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                if (!enabled) return
                if (!loadingFlag.value) {
                    // A clear loadingFlag without force does nothing here.
                    if (!force) return
                    // Raising the flag before refresh makes a repeat call see it set and skip.
                    loadingFlag.value = true
                    uiStateHolder.value = true
                    viewModel.refresh()
                }
            }
        }
    }
}
