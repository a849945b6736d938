package app.home

/**
 * A row's focus to restore when home comes back: [enabled] while the saved focus is this row's,
 * [focusedIndex] the card focused in it now (-1 for none) and [savedIndex] the one saved.
 */
class FocusRestoreState(
    val enabled: Boolean,
    val focusedIndex: Int,
    val savedIndex: Int,
)
