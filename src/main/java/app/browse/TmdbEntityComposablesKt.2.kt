package app.browse

// The poster options overlay of the entity browse page (overlay.OverlayHost, this version's
// app.library3.PosterOptionsDialog), which is not in the build yet: these lines stand in
// TmdbEntityBrowseScreen's Box after the Crossfade, before the back button. A long press on a card
// opens the options on it (overlayController, the view model's posterOptions); the overlay shows them.

/*
import overlay.OverlayHost

        val overlayState by overlayController.state.collectAsStateWithLifecycle()
        OverlayHost(overlayState, overlayController) { id, type, title ->
            onNavigateToDetail(id, type, title)
        }

*/
