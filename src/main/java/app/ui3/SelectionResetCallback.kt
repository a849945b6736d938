/*
 * Updates two shared states when a label is clicked; kind 0 may set the label as the selection,
 * and any other kind stores it in index and clears onClick.
 */
package app.ui3

import androidx.compose.runtime.MutableState
internal class SelectionResetCallback(
    private val enabled: String,
    private val index: MutableState<Any?>,
    private val onClick: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * This constructor always uses kind 1, the reset case.
     */
    constructor(index: MutableState<Any?>, enabled: String, onClick: MutableState<Any?>) : this(enabled, index, onClick, 1)

    override operator fun invoke(): Unit {
        when (kind) {
            0 -> {
                val isSelected = index.value as Boolean
                // The label is written unless a selection is active and another label is selected;
                // clicking the selected label writes it again.
                val selectedLabel = onClick.value as String?
                if (!isSelected || selectedLabel == null || enabled == selectedLabel) {
                    onClick.value = enabled
                }
            }

            else -> {
                // Stores the label in index and clears onClick, so a later kind 0 call sees no
                // selected label.
                index.value = enabled
                onClick.value = null
            }
        }
    }
}
