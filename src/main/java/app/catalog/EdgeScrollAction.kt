package app.catalog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Click action tied to one row index. Mode 0 works on folders and any other value works on
 * collections. The remembering runs in the view model's scope, so it is cancelled when the view
 * model is cleared.
 */
class EdgeScrollAction(
    val viewModel: CollectionsImportViewModel,
    val index: Int,
    val mode: Int,
) :
    () -> Unit {
    override fun invoke() {
        when (mode) {
            // Index 0 launches nothing.
            0 -> if (index > 0) {
                viewModel.viewModelScope.launch {
                    viewModel.rememberVisibleFolder(index)
                }
            }

            else -> {
                // The list is read when the action runs, not when it was built. On an empty list
                // lastIndex is -1, so nothing launches.
                val collections = viewModel.state.value.collections
                if (index <= collections.lastIndex) {
                    viewModel.viewModelScope.launch {
                        viewModel.rememberVisibleCollection(collections[index])
                    }
                }
            }
        }
    }
}
