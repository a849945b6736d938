package app.home

import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.domain.model.LibrarySourceMode
import tracking.TrackingSourceSelection

/**
 * The selection with every source that no connected tracking provider serves replaced: watch
 * progress moves to the first connected provider, a tracker's library falls back to the local one.
 * [connectedKeys] holds the connected providers' names (TRAKT, IXRIVO).
 */
fun TrackingSourceSelection.normalized(connectedKeys: Set<String>): TrackingSourceSelection {
    // With no provider connected the category stays: there is nothing to move it to.
    val progressSource = watchProgressSource.takeIf { it.name in connectedKeys }
        ?: LibraryCategory.entries.firstOrNull { it.name in connectedKeys }
        ?: watchProgressSource
    val sourceMode = when (librarySourceMode) {
        LibrarySourceMode.TRAKT, LibrarySourceMode.IXRIVO ->
            librarySourceMode.takeIf { it.name in connectedKeys } ?: LibrarySourceMode.LOCAL
        else -> librarySourceMode
    }
    return TrackingSourceSelection(progressSource, sourceMode)
}
