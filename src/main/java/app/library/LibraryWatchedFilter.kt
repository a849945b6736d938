package app.library

/** Which titles the library shows by watched state. */
enum class LibraryWatchedFilter { ALL, WATCHED, UNWATCHED }
