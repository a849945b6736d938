package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import java.util.Locale

/**
 * The poster options' actions, in the order the dialog lists them: the title's page (which takes
 * focus), the library toggle (a tracker's library manages its lists), and the watched toggle for a movie
 * or a series; a toggle waits (disabled) while its change runs. [changed] is the compiled form's
 * trailing int, which nothing reads.
 */
@Composable
fun PosterActionsDialogContent(
    onDetails: () -> Unit,
    detailsFocusRequester: FocusRequester,
    isLibraryPending: Boolean,
    onToggleLibrary: () -> Unit,
    isMovie: Boolean,
    isSeries: Boolean,
    isWatchedPending: Boolean,
    onToggleWatched: () -> Unit,
    showLibraryToggle: Boolean,
    isInLibrary: Boolean,
    isWatched: Boolean,
    changed: Int,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onDetails, modifier = Modifier.fillMaxWidth().focusRequester(detailsFocusRequester)) {
            Text(stringResource(R.string.cw_action_go_to_details))
        }
        Button(onClick = onToggleLibrary, modifier = Modifier.fillMaxWidth(), enabled = !isLibraryPending) {
            // LibraryToggleButton's label: a tracker's library manages its lists, the local one adds or removes.
            Text(stringResource(if (showLibraryToggle) R.string.library_manage_lists else if (isInLibrary) R.string.hero_remove_from_library else R.string.hero_add_to_library))
        }
        if (isMovie || isSeries) {
            Button(onClick = onToggleWatched, modifier = Modifier.fillMaxWidth(), enabled = !isWatchedPending) {
                Text(stringResource(if (isWatched) R.string.hero_mark_unwatched else R.string.hero_mark_watched))
            }
        }
    }
}

/** The list rules the poster options' list picker asks. */
object CompanyListHelper {
    /** A tab that names no types takes every type; a series list also takes tv, show and anime. */
    fun supportsContentType(tab: LibraryListTab, contentType: String): Boolean {
        val types = tab.supportedTypes ?: return true
        return types.any {
            it.equals(contentType, ignoreCase = true) ||
                (it.equals("series", ignoreCase = true) && contentType.lowercase(Locale.ROOT) in setOf("tv", "show", "anime"))
        }
    }
}
