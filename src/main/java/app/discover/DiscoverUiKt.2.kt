package app.discover

// The poster options dialog (posteroptions.PosterOptionsDialog) of this version, which is not in the
// build yet: these lines stand in DiscoverRoute (its first line at the start of the body, the dialog
// after the screen's Box) and at the start and the end of SearchRoute's body.

import posteroptions.PosterOptionsDialog
import app.util3.MiscHelpers

// DiscoverRoute:
/*
    val posterOptions = viewModel.posterOptions
    PosterOptionsDialog(
        state = posterOptions.state.collectAsState().value,
        controller = posterOptions,
        onNavigateToDetail = { id, type, catalogId ->
            navigatedToDetail = true
            onNavigateToDetail(id, type, catalogId)
        },
    )
*/

// SearchRoute's poster options: the route opens none (its rows take no long press), and the
// dialog (posteroptions) is not in the build yet. These lines stand at the start and the end of
// SearchRoute's body.
/*
    val posterOptions = viewModel.posterOptions
    // This path sets returnedFromDetail without focusResultsOnReturn, so returning focuses the
    // search field.
    PosterOptionsDialog(
        state = posterOptions.state.collectAsState().value,
        controller = posterOptions,
        onNavigateToDetail = { id, type, catalogId ->
            returnedFromDetail = true
            onNavigateToDetail(id, type, catalogId)
        },
    )
*/
