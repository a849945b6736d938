/*
 * A carousel entry kind that wraps one library item.
 */
package app.home

data class ContinueWatching(val item: LibraryItem) : CarouselItemKind()
