/*
 * Reports a card as selected when its key matches the current selection and the stored index
 * equals its index, with null counted as 0. It also reports selected when it is available and its
 * index is playing; with storedIndex null, index 0 passes.
 */
package app.home

import androidx.compose.runtime.State

class SelectionStateCheck(
    private val currentSelection: State<Any?>,
    private val target: CardItem,
    private val storedIndex: State<Int?>,
    private val index: Int,
    private val isAvailable: () -> Boolean,
    private val playingIndex: State<Int>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val trackSelected = currentSelection.value == target.key &&
                (storedIndex.value ?: 0) == index
        val isPlayable = isAvailable() && playingIndex.value == index
        return trackSelected || isPlayable
    }
}
