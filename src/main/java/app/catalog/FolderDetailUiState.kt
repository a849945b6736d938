package app.catalog

import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.FolderViewMode
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout
import app.home.HomeUiState

/**
 * Every field is required, so each construction lists them all and copy() changes single fields.
 * folder and followLayoutHomeState may be null.
 */
data class FolderDetailUiState(
    val folder: CollectionFolder?,
    val collectionTitle: String,
    val viewMode: FolderViewMode,
    val homeLayout: HomeLayout,
    val homeImdbRatingsVisibility: HomeImdbRatingsVisibility,
    val posterLabelsEnabled: Boolean,
    val catalogAddonNameEnabled: Boolean,
    val catalogTypeSuffixEnabled: Boolean,
    val hideUnreleasedContent: Boolean,
    val showFullReleaseDate: Boolean,
    val modernLandscapePostersEnabled: Boolean,
    val modernHeroFullScreenBackdropEnabled: Boolean,
    val focusedPosterBackdropExpandEnabled: Boolean,
    val focusedPosterBackdropExpandDelaySeconds: Int,
    val focusedPosterBackdropTrailerEnabled: Boolean,
    val focusedPosterBackdropTrailerMuted: Boolean,
    val focusedPosterBackdropTrailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
    val posterCardWidthDp: Int,
    val posterCardHeightDp: Int,
    val posterCardCornerRadiusDp: Int,
    val tabs: List<FolderTab>,
    val selectedTabIndex: Int,
    val isLoading: Boolean,
    val followLayoutHomeState: HomeUiState?,
    val movieWatchedStatus: Map<String, Boolean>,
)
