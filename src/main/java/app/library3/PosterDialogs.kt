/*
 * Renders the poster options flow from a PosterOptionsState snapshot: an actions dialog for the
 * selected item, a list picker, and a confirmation for removals that affect tracking data.
 * PosterOptionsContent chooses the dialogs from the state's fields and sends each user action to a
 * LibraryDetailViewModel method. The dialogs keep no state of their own apart from their focus
 * requesters. The three checks are separate ifs rather than an if/else chain, so several dialogs
 * can be composed together when more than one condition holds.
 */
package app.library3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.dialogs.AppDialog
import app.home.CompanyListHelper
import app.home.PosterActionsDialogContent
import app.ui.detail2.ListPickerDialogContent
import app.ui3.CardContent
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import tracking.TrackingMembershipRemovalConfirmation
import tracking.TrackingType

@Composable
fun ListPickerDialog(
    title: String,
    tabs: List<LibraryListTab>,
    membership: Map<String, Boolean>,
    pending: Boolean,
    error: String?,
    onToggle: (String) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered so the same requester survives recomposition, and handed to the content so the
    // effect below moves focus to an element inside the dialog.
    val saveFocusRequester = remember { FocusRequester() }
    // Move focus into the dialog once it is shown.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time the dialog enters composition, so
        // recompositions do not pull focus back.
        saveFocusRequester.requestFocus()
    }
    AppDialog(
        onDismiss = onDismiss,
        title = title,
        subtitle = stringResource(R.string.detail_lists_subtitle),
        contentMaxWidth = 500,
    ) {
        ListPickerDialogContent(error, tabs, membership, pending, onToggle, saveFocusRequester, onSave, 2)
    }
}

@Composable
fun PosterActionsDialog(
    title: String,
    isInLibrary: Boolean,
    isLibraryPending: Boolean,
    showLibraryToggle: Boolean,
    isMovie: Boolean,
    isSeries: Boolean,
    isWatched: Boolean,
    isWatchedPending: Boolean,
    onDismiss: () -> Unit,
    onDetails: () -> Unit,
    onToggleLibrary: () -> Unit,
    onToggleWatched: () -> Unit,
) {
    val detailsFocusRequester = remember { FocusRequester() }
    // Move focus into the dialog once it is shown.
    LaunchedEffect(Unit) {
        detailsFocusRequester.requestFocus()
    }
    AppDialog(
        onDismiss = onDismiss,
        title = title,
        subtitle = stringResource(R.string.home_poster_dialog_subtitle),
    ) {
        PosterActionsDialogContent(
            onDetails,
            detailsFocusRequester,
            isLibraryPending,
            onToggleLibrary,
            isMovie,
            isSeries,
            isWatchedPending,
            onToggleWatched,
            showLibraryToggle,
            isInLibrary,
            isWatched,
            1,
        )
    }
}

@Composable
fun PosterOptionsContent(
    state: PosterOptionsState,
    controller: LibraryDetailViewModel,
    onNavigateToDetail: (String, String, String?) -> Unit,
) {
    val target = state.target
    val promptTitle = state.listPickerTitle

    if (target != null) {
        // The type check ignores case, so "Movie" counts as a movie. "series", "tv" and "anime"
        // all count as series, and any other type leaves both flags false.
        val isMovie = target.apiType.equals("movie", ignoreCase = true)
        val isSeries = target.apiType.equals("series", ignoreCase = true) ||
            target.apiType.equals("tv", ignoreCase = true) ||
            target.apiType.equals("anime", ignoreCase = true)

        // Each callback is wrapped in remember so the dialog gets the same lambda instance across
        // recompositions until one of its keys changes.
        PosterActionsDialog(
            title = target.name,
            isInLibrary = state.isInLibrary,
            isLibraryPending = state.isLibraryPending,
            showLibraryToggle = state.librarySourceMode != LibrarySourceMode.LOCAL,
            isMovie = isMovie,
            isSeries = isSeries,
            isWatched = state.isWatched,
            isWatchedPending = state.isWatchedPending,
            onDismiss = remember(controller) { { controller.checkLibraryStatus() } },
            onDetails = remember(onNavigateToDetail, target, state, controller) {
                { onNavigateToDetail(target.id, target.apiType, state.originalItemId) }
            },
            onToggleLibrary = remember(state, controller) { { controller.posterShowError() } },
            onToggleWatched = remember(isMovie, controller) {
                {
                    // Movies flip their seen status, and every other type goes through episode
                    // progress. Both calls receive checkLibraryStatus as a callback.
                    if (isMovie) {
                        controller.toggleSeenStatus(true, controller::checkLibraryStatus)
                    } else {
                        controller.updateEpisodeProgress(controller::checkLibraryStatus)
                    }
                }
            },
        )
    }

    if (state.listPickerActive) {
        // The "local" tab is always placed first, ahead of the filtered lists. For example, if
        // three lists exist and two support the content type, the picker shows three rows.
        val localTab = LibraryListTab(
            "local",
            stringResource(R.string.trakt_library_source_teltavan),
            LibraryListTab.Type.WATCHLIST,
        )
        val tabs = listOf(localTab) + state.libraryListTabs.filter {
            // A null content type becomes an empty string before the support check.
            CompanyListHelper.supportsContentType(it, state.listPickerContentType.orEmpty())
        }
        ListPickerDialog(
            title = promptTitle.orEmpty(),
            tabs = tabs,
            membership = state.listPickerMembership,
            pending = state.listPickerPending,
            error = state.listPickerError,
            onToggle = remember(controller) { { controller.togglePosterListMembership(it) } },
            onSave = remember(controller) { { controller.savePosterLibraryChanges() } },
            onDismiss = remember(controller) { { controller.closeListPicker() } },
        )
    }

    // This dialog does not depend on listPickerActive. It appears whenever any confirmation is
    // queued, and it shares the picker's pending flag.
    if (state.removalConfirmations.isNotEmpty()) {
        RemovalConfirmDialog(
            itemTitle = promptTitle.orEmpty(),
            confirmations = state.removalConfirmations,
            isPending = state.listPickerPending,
            onConfirm = remember(controller) { controller::confirmPosterListRemovals },
            onDismiss = remember(controller) { controller::swapBlockedRemovalsForPendingSaves },
        )
    }
}

@Composable
fun RemovalConfirmDialog(
    itemTitle: String,
    confirmations: List<TrackingMembershipRemovalConfirmation>,
    isPending: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // joinToString uses its default ", " separator, so lists "A" and "B" become "A, B".
    val listNames = confirmations.joinToString { it.listName }
    val impacts = confirmations.flatMap { it.impacts }.toSet()
    // The label is picked from the exact set of impacts after duplicates are removed.
    // {WATCHED_HISTORY} gives the history text and {RATING} gives the rating text. Both together,
    // or an empty set, fall to the combined text.
    val actionLabel = when (impacts) {
        setOf(TrackingType.WATCHED_HISTORY) -> stringResource(R.string.tracking_removal_impact_history)
        setOf(TrackingType.RATING) -> stringResource(R.string.tracking_removal_impact_rating)
        else -> stringResource(R.string.tracking_removal_impact_history_rating)
    }
    // Clicks outside the dialog are set not to dismiss it, so a stray click cannot run the
    // onDismiss swap.
    AppDialog(
        onDismiss = onDismiss,
        title = stringResource(R.string.tracking_removal_title, listNames),
        subtitle = stringResource(R.string.tracking_removal_message, itemTitle, listNames, actionLabel),
        contentMaxWidth = 560,
        dismissOnClickOutside = false,
    ) {
        CardContent(10, onConfirm, onDismiss, isPending)
    }
}
