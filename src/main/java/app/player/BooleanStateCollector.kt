/*
 * Writes each emitted Boolean into AppState.loadingFlag, replacing its previous value.
 */
package app.player

import app.state.AppState
import kotlinx.coroutines.flow.FlowCollector

object BooleanStateCollector : FlowCollector<Boolean> {
    override suspend fun emit(boolean: Boolean) {
        AppState.loadingFlag.value = boolean
    }
}
