package app.trakt

/** The account view model under the name the delayed library refresh (DelayedRefreshTask) takes: it holds the libraryPuller that task pulls through. */
typealias AuthUiState = app.callbacks.AuthViewModel
