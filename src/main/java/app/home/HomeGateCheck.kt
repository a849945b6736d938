/*
 * Decides when the home gate is released by setting resolvedState. Any addons latch showState on.
 * Release then waits until the gate is unresolved, shown, not loading, enabled and addonsState is
 * set.
 */
package app.home

import android.util.Log
import androidx.compose.runtime.MutableState

internal class HomeGateCheck(
    private val enabled: Boolean,
    private val cwEnabled: Boolean,
    private val catalogsState: MutableState<HomeUiState>,
    private val showState: MutableState<Boolean>,
    private val resolvedState: MutableState<Boolean>,
    private val addonsState: MutableState<Boolean>,
) {
    fun runCheck() {
        // This class only ever sets showState to true and never clears it.
        if (catalogsState.value.addonCount > 0) showState.value = true
        if (!HomeScreenComposables.readFlagState(resolvedState) && showState.value && !catalogsState.value.isLoading && addonsState.value && enabled) {
            // With cwEnabled false, release happens only when there are no addons.
            if (cwEnabled || catalogsState.value.addonCount == 0) {
                Log.d("HomeGate", "RELEASE: catalogs=$cwEnabled cwResolved=${addonsState.value} cwItems=${catalogsState.value.catalogs.size} addons=${catalogsState.value.addonCount}")
                resolvedState.value = true
            }
        }
    }
}
