package actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.home.FocusPosition
import app.home.itemIndex
import app.home.rowIndex
import app.home.rowKey
import app.home.HomeUiState
import app.home.items

/**
 * A continue-watching card taking focus: home's saved focus ([focusPosition]), its focused row key
 * ([focusedRowKey]) and card ([focusedIndex]) follow it, [contentFocused] says home's content has
 * focus (its back handling reads it), and [onIndex] gets the card's place in the row.
 */
@Suppress("UNCHECKED_CAST")
class ContinueWatchingActionHandler(
    val focusPosition: FocusPosition,
    val focusedRowKey: MutableState<*>,
    val focusedIndex: MutableIntState,
    val onIndex: (Any?) -> Any?,
    val uiState: HomeUiState,
    val contentFocused: MutableState<*>,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val index = uiState.items.indexOf(item)
        onIndex(index)
        (contentFocused as MutableState<Boolean>).value = true
        (focusedRowKey as MutableState<String?>).value = ROW_KEY
        focusedIndex.intValue = index
        focusPosition.rowKey = ROW_KEY
        focusPosition.rowIndex = -1
        focusPosition.itemIndex = index
        return Unit
    }

    private companion object {
        const val ROW_KEY = "continue_watching"
    }
}
