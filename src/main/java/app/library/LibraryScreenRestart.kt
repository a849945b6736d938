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
