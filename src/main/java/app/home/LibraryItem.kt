package app.home

/**
 * A continue-watching entry: a title watched part way ([InProgressItem]) or the next episode of a
 * series ([NextUpItem]). Sealed, so a `when` over it needs no else branch.
 */
sealed class LibraryItem
