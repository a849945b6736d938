package app.library3

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

// The poster options dialog (PosterDialogs) is another version's, over this version's
// LibraryDetailViewModel; these are the controller's members it calls, each pointed at what this
// version does for it.

/** The options' state, as the screens that show the dialog read it. */
val LibraryDetailViewModel.state: StateFlow<PosterOptionsState> get() = uiState

/** Closing the options (BACK, or a toggle done): this version's dismiss. */
fun LibraryDetailViewModel.checkLibraryStatus() {
    LibraryActionFunction(this, 0).invoke()
}

/**
 * The library toggle, shown where the library is a tracker's: the list picker opens on the title,
 * as this version's library action does outside the local library.
 */
fun LibraryDetailViewModel.posterShowError() {
    LibraryPairFunction(uiState.value, this, 0).invoke()
}

/** A movie marked watched: this version's refresh of the title's progress, then [onDone]. */
fun LibraryDetailViewModel.toggleSeenStatus(watched: Boolean, onDone: () -> Unit) {
    requestRefresh()
    onDone()
}

/** A series marked watched: its episodes' progress refreshed, then [onDone]. */
fun LibraryDetailViewModel.updateEpisodeProgress(onDone: () -> Unit) {
    requestRefresh()
    onDone()
}

/** A list row in the picker flips the title's wanted membership of that list. */
fun LibraryDetailViewModel.togglePosterListMembership(key: String) {
    _uiState.update { it.copy(listPickerMembership = it.listPickerMembership + (key to (it.listPickerMembership[key] != true))) }
}

/** The picker's Save: this version's apply of the pending list changes. */
fun LibraryDetailViewModel.savePosterLibraryChanges() {
    LibraryActionFunction(this, 1).invoke()
}

/** The removals confirmed: the confirmations close and the changes are applied. */
fun LibraryDetailViewModel.confirmPosterListRemovals() {
    _uiState.update { it.copy(removalConfirmations = emptyList()) }
    savePosterLibraryChanges()
}

/** The removals refused: the confirmations close and the lists stay as they were. */
fun LibraryDetailViewModel.swapBlockedRemovalsForPendingSaves() {
    _uiState.update { it.copy(removalConfirmations = emptyList()) }
}
