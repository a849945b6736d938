/*
 * Feeds the captured collection editor state and callbacks to
 * CollectionEditorComponents.CollectionItem from a three-argument composable slot, ignoring the
 * MeasureBounds item argument.
 */
package app.catalog

import app.profileselect.MeasureBounds
import androidx.compose.runtime.Composer
import state.GroupComposer

class ItemContentLambda(
  val state: CollectionEditorUiState,
  val enabled: Boolean,
  val onSelect: (Long?) -> Unit,
  val onDelete: (Long?) -> Unit,
  val onRename: (Long?) -> Unit,
  val onMove: (Any?) -> Unit,
  val onShare: (Any?) -> Unit,
  val onPlay: (Long?) -> Unit,
  val onAction: () -> Unit,
  val onBack: () -> Unit,
) : Function3<MeasureBounds, Composer, Int, Unit> {
  override fun invoke(item: MeasureBounds, composer: Composer, i: Int) {
    // With mask 17, only values of i whose masked bits equal 16 count as unchanged: i = 16 gives
    // false, while 0, 1 or 17 give true.
    val parametersChanged = (i and 17) != 16
    val composerImpl = composer as GroupComposer
    if (composerImpl.shouldExecute(i and 1, parametersChanged)) {
      CollectionEditorComponents.CollectionItem(
        state,
        enabled,
        onSelect,
        onDelete,
        onRename,
        onMove,
        onShare,
        onPlay,
        onAction,
        onBack,
        composer,
        0,
      )
    } else {
      composerImpl.skipToGroupEnd()
    }
  }
}
