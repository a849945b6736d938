package app.browse

/** The entity browse screen's waiting state, before its load gives a SuccessResult or ErrorResult. */
typealias HandleEventTask = TmdbEntityBrowseUiState.Loading
