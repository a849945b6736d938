/*
 * Holds the snapshot PosterOptionsContent reads to decide which dialogs to show. Every field is a
 * val, so an update means building a new instance. The defaults describe the closed state: no
 * target, no picker, no confirmations, and LOCAL source mode, which hides the library toggle.
 */
package app.library3

import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MetaPreview
import tracking.TrackingMembershipRemovalConfirmation

/**
 * A non-null target opens the actions dialog, listPickerActive opens the picker, and a non-empty
 * removalConfirmations opens the confirmation.
 */
data class PosterOptionsState(
    val target: MetaPreview? = null,
    val originalItemId: String? = null,
    val addonBaseUrl: String = "",
    val isInLibrary: Boolean = false,
    val isWatched: Boolean = false,
    val isLibraryPending: Boolean = false,
    val isWatchedPending: Boolean = false,
    val librarySourceMode: LibrarySourceMode = LibrarySourceMode.LOCAL,
    val libraryListTabs: List<LibraryListTab> = emptyList(),
    val listPickerActive: Boolean = false,
    val listPickerTitle: String? = null,
    val listPickerContentType: String? = null,
    val listPickerMembership: Map<String, Boolean> = emptyMap(),
    /** The lists the open picker offers. */
    val listPickerLists: List<LibraryListTab> = emptyList(),
    val listPickerPending: Boolean = false,
    val listPickerError: String? = null,
    val removalConfirmations: List<TrackingMembershipRemovalConfirmation> = emptyList(),
)
