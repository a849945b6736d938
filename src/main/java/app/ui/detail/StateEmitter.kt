/*
 * Writes collected values into the view model: kind 0 stores a number as an Int in visibleCount,
 * and any other kind stores a set in filters.
 */
package app.ui.detail

import kotlinx.coroutines.flow.FlowCollector

class StateEmitter(
    private val viewModel: PersonDetailViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.mutableVisibleCount.value = (value as Number).toInt()
            }
            else -> {
                val set = value as Set<*>
                viewModel.mutableFilters.value = set
            }
        }
    }
}
