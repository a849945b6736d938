package foundation

import androidx.compose.foundation.lazy.grid.LazyGridState

/** The library grid's state (LibraryScreen's gridState), as app.library's RetryLoop names it. */
typealias FolderContext = LazyGridState
