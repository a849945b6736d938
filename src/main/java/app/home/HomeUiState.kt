package app.home

import com.teltavan.tv.domain.model.HomeLayout

/**
 * What the home screen shows. Every field has a default, so HomeUiState() is the empty screen; a
 * collection folder that follows the home layout keeps one too (FolderDetailUiState).
 */
data class HomeUiState(
    val catalogsLoaded: Boolean = false,
    val homeLayout: HomeLayout = HomeLayout.MODERN,
    val hideUnreleasedContent: Boolean = false,
    val showFullReleaseDate: Boolean = false,
)
