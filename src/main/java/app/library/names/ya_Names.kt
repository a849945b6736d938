@file:Suppress("UNUSED_PARAMETER")

package ya

import androidx.compose.runtime.Composer
import app.library3.LibraryDetailViewModel
import app.state.bridge

// The library's entry actions under their compiled names (LibraryScreen: ya.r_2 the state, ya.q_2.c the dialog): the poster
// options of this version, over the view model's LibraryDetailViewModel.

typealias r_2 = app.library3.PosterOptionsState

object q_2 {
    @JvmStatic
    fun c(state: r_2, controller: LibraryDetailViewModel, onNavigateToDetail: (Any?, Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { posteroptions.PosterOptionsDialog(state, controller) { id, type, extra -> onNavigateToDetail(id, type, extra) } }
}
