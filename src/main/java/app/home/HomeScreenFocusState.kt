package app.home

/**
 * Every field has a default, so HomeScreenFocusState() is the cleared state with no saved focus.
 */
data class HomeScreenFocusState(
    val verticalScrollIndex: Int = 0,
    val verticalScrollOffset: Int = 0,
    val focusedRowKey: String? = null,
    val focusedItemKeyByRow: Map<String, String?> = emptyMap(),
    val focusedRowIndex: Int = 0,
    val focusedItemIndex: Int = 0,
    val catalogRowScrollStates: Map<String, Pair<Int, Int>> = emptyMap(),
    val focusedItemKey: String? = null,
    val hasSavedFocus: Boolean = false,
    // Where the hero row stood; HomeContent reads it for a fresh start (this view model saves none).
    val heroItemIndex: Int = 0,
    val heroScrollOffset: Int = 0,
)
