/*
 * Collects flow values into DetailViewModel state. Variant 0 stores a number in indexState as an
 * Int, and any other variant puts a string map into the detailsMap of uiState.
 */
package app.ui.detail2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class StateFlowUpdater<T>(
    val state: DetailViewModel,
    val variant: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (variant) {
            0 -> {
                // toInt truncates, so a Double of 3.7 is stored as 3.
                state.indexState.value = (value as Number).toInt()
            }
            else -> {
                val candidate = (value as Map<String, String>)
                val stateFlow: MutableStateFlow<DetailUiState> = state.uiState
                var current: DetailUiState
                var next: DetailUiState
                // Reading, copying and calling compareAndSet retries whenever another writer
                // changed uiState in between. An equal map keeps the current instance, so nothing
                // is copied.
                do {
                    current = stateFlow.value
                    next = current
                    if (next.detailsMap != candidate) {
                        next = next.copy(detailsMap = candidate)
                    }
                } while (!stateFlow.compareAndSet(current, next))
            }
        }
    }
}
