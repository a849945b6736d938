/*
 * Handles a click on one row item by always reporting the row key, index and flag to onSelect,
 * then calling onActivate when the held selection matches this item.
 */
package app.home

import androidx.compose.runtime.State

internal class ItemSelectAction(
    private val onSelect: (String, Int, Boolean) -> Unit,
    private val row: DoubleRowView,
    private val index: Int,
    private val flag: Boolean,
    private val selectedKey: State<String?>,
    private val selectedIndex: State<Int?>,
    private val onActivate: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val value = this.row.key
        this.onSelect(value, this.index, this.flag)
        // Selecting the item that is already selected activates it
        if (this.selectedKey.value == value && (this.selectedIndex.value ?: 0) == this.index) {
            this.onActivate()
        }
    }
}
