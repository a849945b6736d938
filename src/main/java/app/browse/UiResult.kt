package app.browse

/** What the entity browse screen shows: its load result (SuccessResult, ErrorResult) or the waiting state. */
sealed interface UiResult
