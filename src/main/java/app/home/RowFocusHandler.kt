/*
 * Tracks which row and index have focus and passes each focus event on to onRowFocused. The
 * movement delay is set from the time since the last row or index change, and the remembered index
 * per row key is kept up to date. When the event carries focus it also records the last selected
 * index and clears any pending poster. All current values are read through State and written
 * through the setter lambdas, so the owner keeps the storage.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
class RowFocusHandler(
    private val currentRowKey: State<String?>,
    private val currentRowIndex: State<Int>,
    private val lastSwitchTimeMs: State<Long>,
    private val setMovementDelayMs: (Long) -> Unit,
    private val setLastSwitchTimeMs: (Long) -> Unit,
    private val setRowKey: (String) -> Unit,
    private val setRowIndex: (Int) -> Unit,
    private val indexByRowKey: MutableMap<String, Int>,
    private val lastSelectedIndex: State<Int>,
    private val setLastSelectedIndex: (Int) -> Unit,
    private val pendingItem: MutableState<MetaPreview?>,
    private val setPendingItem: (MetaPreview?) -> Unit,
    private val onRowFocused: (String, Int, Boolean) -> Unit,
) : (String, Int, Boolean) -> Unit {

    override fun invoke(rowKey: String, index: Int, focused: Boolean) {
        val sameRow = currentRowKey.value == rowKey
        val indexChanged = currentRowIndex.value != index
        // The timing and position setters run only when the row key or the index changes, so a
        // repeated event for the same position leaves the timestamp alone.
        if (!sameRow || indexChanged) {
            val now = System.currentTimeMillis()
            val elapsed = now - lastSwitchTimeMs.value
            // Switches that follow each other quickly use the shorter delay
            val delayMs = if (lastSwitchTimeMs.value != 0L && 1L <= elapsed && elapsed < 130L) 400L else 450L
            setMovementDelayMs(delayMs)
            setLastSwitchTimeMs(now)
            setRowKey(rowKey)
            setRowIndex(index)
        }
        val storedIndex = indexByRowKey[rowKey]
        // The map is written only when the stored index is missing or different.
        if (storedIndex == null || storedIndex != index) {
            indexByRowKey[rowKey] = index
        }
        if (focused) {
            if (lastSelectedIndex.value != index) {
                setLastSelectedIndex(index)
            }
            if (pendingItem.value != null) {
                setPendingItem(null)
            }
        }
        // onRowFocused is called on every event, whether or not anything changed.
        onRowFocused(rowKey, index, focused)
    }
}
