/*
 * Starts the controller in viewModelScope, so its coroutines are cancelled when this ViewModel is
 * cleared.
 */
package app.library3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class PosterOptionsViewModel(
    private val controller: LibraryDetailViewModel,
) : ViewModel() {
    init {
        controller.start(viewModelScope)
    }
}
