package app.library3

import androidx.compose.runtime.Composer
import app.state.bridge

/** PosterDialogs.kt's poster actions as the compiled form calls them (app.home.ContentToggleLambda): explicit composer and $changed. */
object PosterDialogs {
    @JvmStatic
    fun PosterActionsDialog(
        title: String, isInLibrary: Boolean, isLibraryPending: Boolean, showLibraryToggle: Boolean, isMovie: Boolean, isSeries: Boolean,
        isWatched: Boolean, isWatchedPending: Boolean, onDismiss: () -> Unit, onDetails: () -> Unit, onToggleLibrary: () -> Unit,
        onToggleWatched: () -> Unit, composer: Composer, changed: Int,
    ) = bridge(composer) {
        app.library3.PosterActionsDialog(title, isInLibrary, isLibraryPending, showLibraryToggle, isMovie, isSeries, isWatched,
            isWatchedPending, onDismiss, onDetails, onToggleLibrary, onToggleWatched)
    }
}
