/*
 * Saved grid scroll position and focused item key, with empty defaults.
 */
package app.catalog

data class FolderDetailGridFocusState(
    val verticalScrollIndex: Int = 0,
    val verticalScrollOffset: Int = 0,
    val focusedItemKey: String? = null,
    val hasSavedFocus: Boolean = false,
)
