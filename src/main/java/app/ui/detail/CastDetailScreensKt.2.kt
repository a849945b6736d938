package app.ui.detail

// The poster options dialog (app.library3.PosterOptionsDialog) of this version, which is not in the
// build yet: these lines stand at the end of CastDetailScreen's Box, after the photo viewer. A long
// press on a credit opens the options on it (LibraryDetailViewModel.open); the dialog shows them.

/*
import app.library3.PosterOptionsDialog

        val posterOptionsState = posterOptions.state.collectAsState().value
        PosterOptionsDialog(
            state = posterOptionsState,
            controller = posterOptions,
            onNavigateToDetail = { id, type, title -> onNavigateToDetail(id, type, title) },
        )
*/
