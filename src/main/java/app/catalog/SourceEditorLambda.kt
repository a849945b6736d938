/*
 * Shows the editor for a collection source: a kind of 0 selects SourceEditorDialog, and any other
 * value selects SourceEditorRow. Both receive the same callbacks and a confirm label that reads
 * save or add, depending on isSave.
 */
package app.catalog

import androidx.compose.runtime.Composable
import app.profileselect.MeasureBounds
import com.teltavan.tv.R
import keyscroll.StringResources.stringResource

class SourceEditorLambda(val source: CollectionEditorUiState, val onNameChange: (String) -> Unit,
    val onUrlChange: (String) -> Unit, val onTypeChange: (String) -> Unit, val onAction: (String) -> Unit,
    val onDismiss: (String) -> Unit, val onConfirm: () -> Unit, val isSave: Boolean, val kind: Int) {
    @Composable
    operator fun MeasureBounds.invoke() { if (kind == 0) {
        // A NETWORK builder mode enables only the network option and disables TMDB; any other mode
        // reverses both.
        val networkOnly = source.tmdbBuilderMode == EditorSourceType.NETWORK
        val confirmLabel = stringResource(
            if (isSave) R.string.collections_editor_save_source else R.string.collections_editor_add_source,
        )
        // In the dialog branch, confirm is always enabled and advanced options are always off.
        SourceEditorDialog(source, onNameChange, onUrlChange, onTypeChange, onAction, onDismiss, onConfirm,
            confirmEnabled = true, confirmLabel = confirmLabel,
            advancedEnabled = false, tmdbEnabled = !networkOnly, networkEnabled = networkOnly)
    } else {
        val confirmLabel = stringResource(
            if (isSave) R.string.collections_editor_save_source else R.string.collections_editor_add_source,
        )
        SourceEditorRow(source, onNameChange, onUrlChange, onTypeChange, onAction, onDismiss, onConfirm,
            confirmLabel = confirmLabel)
    } }
}
