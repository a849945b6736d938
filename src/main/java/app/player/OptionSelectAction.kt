package app.player

import app.state.MutableState
import collection.CollectionViewModel
import com.teltavan.tv.domain.model.Subtitle
import kotlin.jvm.functions.Function2

/**
 * Action run when an option is selected.
 *
 * Records the option ID in the selection states, switches the selection mode to
 * [CollectionViewModel.OPTION], forwards the selected value and sets the visibility flag.
 *
 * @param onSelected Callback executed with the selected value.
 * @param selectedId MutableState holding the currently selected option ID.
 * @param selectionsMap MutableState holding the map of selected option IDs per key.
 * @param keyState MutableState holding the current key in [selectionsMap].
 * @param lastOptionId MutableState holding the last selected option ID.
 * @param pendingOptionId MutableState holding the pending option ID.
 * @param selectionMode MutableState holding the current selection mode.
 * @param visibleState MutableState holding the visibility flag.
 * @param kind 0 when the value is an [Int], any other value when it is a [Subtitle].
 */
class OptionSelectAction(
    private val onSelected: (Any) -> Unit,
    private val selectedId: MutableState<String>,
    private val selectionsMap: MutableState<Map<String, String>>,
    private val keyState: MutableState<String>,
    private val lastOptionId: MutableState<String>,
    private val pendingOptionId: MutableState<String>,
    private val selectionMode: MutableState<CollectionViewModel>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : Function2<String, Any, Unit> {

    /**
     * Invokes the selection action.
     *
     * @param optionId The ID of the selected option.
     * @param value The value object of the selected option.
     */
    override fun invoke(optionId: String, value: Any) {
        when (kind) {
            0 -> {
                // With kind 0 the value must be an Int. Any other type makes this cast throw
                // ClassCastException before any state is written.
                val selectedValue = value as Int
                selectedId.value = optionId
                // Adding the pair builds a new map, so the state receives a fresh instance. An
                // existing entry for the same key is replaced, not duplicated.
                selectionsMap.value =
                    selectionsMap.value + (keyState.value to optionId)
                lastOptionId.value = optionId
                pendingOptionId.value = optionId
                selectionMode.value = CollectionViewModel.OPTION
                // This runs after the IDs and mode are written, so the callback already sees the
                // new selection. The visibility flag is set only after it returns.
                onSelected(selectedValue)
                StateUtils.setFlag(visibleState, true)
            }

            else -> {
                // Every kind other than 0 expects a Subtitle. The steps below match the Int branch
                // one for one.
                val selectedSubtitle = value as Subtitle
                selectedId.value = optionId
                selectionsMap.value =
                    selectionsMap.value + (keyState.value to optionId)
                lastOptionId.value = optionId
                pendingOptionId.value = optionId
                selectionMode.value = CollectionViewModel.OPTION
                onSelected(selectedSubtitle)
                StateUtils.setFlag(visibleState, true)
            }
        }
    }

}
