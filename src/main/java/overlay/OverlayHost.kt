package overlay

import androidx.compose.runtime.Composable
import app.library3.LibraryDetailViewModel
import app.library3.PosterOptionsContent
import app.library3.PosterOptionsState

/** The entity page's overlay host is this version's poster options dialog; opening the title closes it. */
@Composable
fun OverlayHost(state: PosterOptionsState, controller: LibraryDetailViewModel, onNavigateToDetail: (String, String, String?) -> Unit) =
    PosterOptionsContent(state, controller) { id, type, extra ->
        controller.reset()
        onNavigateToDetail(id, type, extra)
    }
