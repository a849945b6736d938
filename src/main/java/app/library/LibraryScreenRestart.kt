package app.library

import androidx.compose.runtime.Composer

/** LibraryScreen's restart: the same arguments again, with the changed flags the runtime asks for. */
class LibraryScreenRestart(
    private val viewModel: LibraryViewModel?,
    private val isScreenActive: Boolean,
    private val onNavigateToDetail: (String, String, String?) -> Unit,
    private val onPlayCloudFile: (Any?) -> Unit,
    private val changed: Int,
    @Suppress("unused") private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        LibraryScreen(
            viewModel, isScreenActive, onNavigateToDetail, onPlayCloudFile, composer,
            app.state.ComposerKt.updateChangedFlags(changed or 1),
        )
    }
}

/** cloudLibraryFilters' restart (the first commit's LibraryComposeAction variant 0): the same arguments again. */
class CloudLibraryFiltersRestart(
    private val providers: List<FilterOption>,
    private val types: List<FilterOption>,
    private val selectedProvider: String?,
    private val selectedType: app.cloud.progress.CloudType?,
    private val nextFocus: androidx.compose.ui.focus.FocusRequester,
    private val expandedDropdown: String?,
    private val onDropdownExpandedChange: (String, Boolean) -> Unit,
    private val onSelectProvider: (String) -> Unit,
    private val onSelectType: (String) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        cloudLibraryFilters(
            providers, types, selectedProvider, selectedType, nextFocus, expandedDropdown, onDropdownExpandedChange,
            onSelectProvider, onSelectType, composer, app.state.ComposerKt.updateChangedFlags(changed or 1),
        )
    }
}
