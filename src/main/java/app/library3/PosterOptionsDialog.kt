package app.library3

import androidx.compose.runtime.Composable

/**
 * The person page's poster options dialog (CastDetailScreensKt): the same dialog as discover's and
 * search's, opening the title closes it. The page's third argument is a name it does not read, so
 * an item without an original id passes an empty one.
 */
@Composable
fun PosterOptionsDialog(state: PosterOptionsState, controller: LibraryDetailViewModel, onNavigateToDetail: (String, String, String) -> Unit) =
    posteroptions.PosterOptionsDialog(state, controller) { id, type, extra -> onNavigateToDetail(id, type, extra.orEmpty()) }
