package app.library

/** How the library orders its titles; DEFAULT keeps the source's order (newest first on a list). */
enum class LibrarySortOption { DEFAULT, NAME_ASC, RATING_DESC, RELEASE_YEAR_DESC, RUNTIME_DESC }
