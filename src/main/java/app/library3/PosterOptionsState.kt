package app.library3

import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.MetaPreview
import tracking.TrackingMembershipRemovalConfirmation

/**
 * A null target hides the poster actions dialog. listPickerMembership maps tab ids to whether the
 * item is in that list.
 */
data class PosterOptionsState(
    val target: MetaPreview?,
    val originalItemId: String?,
    val addonBaseUrl: String,
    val isInLibrary: Boolean,
    val isWatched: Boolean,
    val isLibraryPending: Boolean,
    val isWatchedPending: Boolean,
    val librarySourceMode: LibrarySourceMode,
    val libraryListTabs: List<LibraryListTab>,
    val listPickerActive: Boolean,
    val listPickerTitle: String?,
    val listPickerContentType: String?,
    val listPickerMembership: Map<String, Boolean>,
    val listPickerPending: Boolean,
    val listPickerError: String?,
    val removalConfirmations: List<TrackingMembershipRemovalConfirmation>,
)
