/*
 * Pushes a new focus state to one of three places chosen by branch: the primary or the secondary
 * focus flow of a CatalogViewModel, or a HomeViewModel's own focus update. Branches 0 and 1 build
 * a HomeScreenFocusState and assign it only when it differs from the flow's current value.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import app.home.HomeViewModel
import app.home.HomeScreenFocusState

class CatalogStateUpdater(
    val viewModel: ViewModel,
    val branch: Int
) : Function7<Int, Int, String?, Map<Int, Int>, Map<Int, Int>, Int, Int, Unit> {
    override fun invoke(
        firstArg: Int,
        secondArg: Int,
        raw: String?,
        intMap: Map<Int, Int>,
        intMap2: Map<Int, Int>,
        index: Int,
        fraction: Int
    ) {
        when (branch) {
            0 -> {
                val viewModelInstance = viewModel as CatalogViewModel
                val mapping = raw
                val heights = intMap
                val colors = intMap2
                // The arguments are reordered here: the second map goes last, after index and
                // fraction, while the other six keep their order.
                val newState = HomeScreenFocusState(firstArg, secondArg, mapping, heights, index, fraction, colors)
                val stateFlow = viewModelInstance.primaryFocusState
                val currentValue = stateFlow.value
                if (currentValue != newState) {
                    stateFlow.value = newState
                }
            }
            1 -> {
                val viewModelInstance = viewModel as CatalogViewModel
                val mapping = raw
                val heights = intMap
                val colors = intMap2
                val newState = HomeScreenFocusState(firstArg, secondArg, mapping, heights, index, fraction, colors)
                val stateFlow = viewModelInstance.secondaryFocusState
                val currentValue = stateFlow.value
                if (currentValue != newState) {
                    stateFlow.value = newState
                }
            }
            else -> {
                val viewModelInstance = viewModel as HomeViewModel
                val mapping = raw
                // Here all seven arguments pass on in the order received, and lastFocusedKey is
                // then set to raw, even when raw is null.
                viewModelInstance.updateFocusState(firstArg, secondArg, mapping, intMap, intMap2, index, fraction)
                viewModelInstance.lastFocusedKey = mapping
            }
        }
    }
}
