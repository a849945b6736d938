package app.library3

import androidx.compose.runtime.Composable

/**
 * The person page's poster options dialog (CastDetailScreen calls it under this package): this version's
 * dialog, posteroptions.PosterOptionsDialog. Its details action's third value (the item's original id, null
 * before any) reaches the page's (String, String, String) as empty.
 */
@Composable
fun PosterOptionsDialog(state: PosterOptionsState, controller: LibraryDetailViewModel, onNavigateToDetail: (String, String, String) -> Unit) =
    posteroptions.PosterOptionsDialog(state, controller) { id, type, extra -> onNavigateToDetail(id, type, extra.orEmpty()) }
