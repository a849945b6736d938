@file:Suppress("UNUSED_PARAMETER")

package ya

import androidx.compose.runtime.Composer
import app.library3.LibraryDetailViewModel
import app.state.bridge

// The library's entry actions dialog under its compiled name (LibraryScreen: ya.q_2.c): the poster
// options of this version, over the view model's LibraryDetailViewModel.

object q_2 {
    @JvmStatic
    fun c(state: app.library3.PosterOptionsState, controller: LibraryDetailViewModel, onNavigateToDetail: (Any?, Any?, Any?) -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { posteroptions.PosterOptionsDialog(state, controller) { id, type, extra -> onNavigateToDetail(id, type, extra) } }
}
