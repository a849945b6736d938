/*
 * Resets a selection that is no longer among the available choices. For index 0 it falls back to
 * the first entry's category, or to APPEARANCE when the list is empty. Otherwise it treats the
 * selection as a string and resets it to "all".
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.filters.FilterOptions

class EnsureSelectionCoroutine(
    val selectionState: List<*>,
    val selectionMode: MutableState<Any?>,
    val index: Int,
) {
    suspend fun run() {
        when (index) {
            0 -> if (selectionState.none { (it as SettingsSectionEntry).category == selectionMode.value }) {
                val entry = selectionState.firstOrNull() as SettingsSectionEntry?
                selectionMode.value = entry?.category ?: LibraryCategory.APPEARANCE
            }
            else -> {
                val filterOptions = FilterOptions.options
                if ((selectionMode.value as String) !in selectionState) selectionMode.value = "all"
            }
        }
    }
}
