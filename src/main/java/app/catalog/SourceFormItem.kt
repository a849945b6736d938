/*
 * Renders the source editor form for a collection, with the button text set to save when isEdit is
 * true and to add otherwise. Kind 0 passes sourceForm a delete callback only for production
 * sources and sets all four flags to false. Any other kind always passes onDelete, sets the second
 * and third flags to true and uses different trailing ints. Both kinds forward the form state and
 * every field-change callback unchanged.
 */
package app.catalog

import app.profileselect.MeasureBounds
import app.state.Composer
import app.state.ComposerImpl
import keyscroll.StringResources
import com.teltavan.tv.R
import e1.shouldExecute

class SourceFormItem(
    val form: CollectionEditorUiState,
    val onNameChange: (String) -> Unit,
    val onUrlChange: (String) -> Unit,
    val onTypeChange: (EditorSourceType) -> Unit,
    val onLogoChange: (String) -> Unit,
    val onGenreChange: (String) -> Unit,
    val onDismiss: () -> Unit,
    val onDelete: () -> Unit,
    val isEdit: Boolean,
    val kind: Int,
) : Function3<MeasureBounds, Composer, Int, Unit> {
    override operator fun invoke(
        p1: MeasureBounds, p2: Composer, p3: Int
    ) {
        when (kind) {
            0 -> {
                val impl = p2 as ComposerImpl
                // When shouldExecute returns false for the change flags in p3, nothing is drawn
                // and the group is skipped.
                if (impl.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    // For any builder mode other than production, sourceForm receives null in
                    // place of the delete callback.
                    val state = form
                    // The delete action is only offered for production sources.
                    val onCancel = if (state.tmdbBuilderMode == EditorSourceType.PRODUCTION) onDelete else null
                    val buttonText = StringResources.stringResource(
                        if (isEdit) R.string.collections_editor_save_source
                        else R.string.collections_editor_add_source, p2
                    )
                    CollectionEditorComponents.sourceForm(
                        state, onNameChange, onUrlChange, onTypeChange, onLogoChange, onGenreChange,
                        onDismiss, onCancel, buttonText, false, false, false, false, p2, 0, 0, 7680
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                val impl = p2 as ComposerImpl
                if (impl.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    val buttonText = StringResources.stringResource(
                        if (isEdit) R.string.collections_editor_save_source
                        else R.string.collections_editor_add_source, p2
                    )
                    // Unlike kind 0, this call passes onDelete whatever the form's builder mode
                    // is.
                    CollectionEditorComponents.sourceForm(
                        form, onNameChange, onUrlChange, onTypeChange, onLogoChange, onGenreChange,
                        onDismiss, onDelete, buttonText, false, true, true, false, p2, 805306368, 438, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
