package posteroptions

import androidx.compose.runtime.Composable
import app.library3.LibraryDetailViewModel
import app.library3.PosterOptionsContent
import app.library3.PosterOptionsState

/** Discover's and search's poster options dialog is this version's; opening the title closes it. */
@Composable
fun PosterOptionsDialog(state: PosterOptionsState, controller: LibraryDetailViewModel, onNavigateToDetail: (String, String, String?) -> Unit) =
    PosterOptionsContent(state, controller) { id, type, extra ->
        controller.reset()
        onNavigateToDetail(id, type, extra)
    }
