/*
 * Builds two kinds of lists on a list receiver. `GenreListContent` may first add a fixed
 * "genre_all" entry, then adds all genres through one `q` call. `LibraryListContent` adds its
 * items through one `q` call. Each `q` call gets the item count, a key provider, a content-type
 * provider and an item renderer wrapped in `s_2`.
 */
package app.catalog

import app.ui2.j2_2
import content.GenreItemContent
import app.profileselect.i_2
import genre.AllGenresItemContent
import genre.GenreContentType
import genre.GenreItemKey
import keys.ItemKeySelector
import app.ui.detail2.LibraryTabItemRenderer
import lists.IndexedContentType
import lists.IndexedItemKey
import o1.s_2
import z1.x_2
import kotlin.jvm.internal.Ref

class GenreListContent(
    private val mode: Boolean,
    private val genres: List<Any?>,
    private val selectedGenre: String,
    private val onGenreSelected: (Any?) -> Unit,
    private val callbacks: x_2,
) : (i_2) -> Unit {
    override fun invoke(lazyColumn: i_2) {
        // Number of items placed before the genre list, read by the item content.
        val itemCount = Ref.IntRef()
        // When mode is false there is no "all genres" entry, and the counter stays at 0.
        if (mode) {
            val allGenres = AllGenresItemContent(selectedGenre, onGenreSelected, callbacks, 5)
            i_2.p(lazyColumn, "genre_all", s_2(182427667, allGenres, true), 2)
            // Raised after the entry is added, so it ends at 1 with the entry present.
            // `GenreItemContent` receives this same `Ref` object, not a copy of its value.
            itemCount.element++
        }
        val keySelector = j2_2(21)
        // The count is read once here, and the same list is handed to the key, content-type and
        // renderer objects.
        val size = genres.size
        val key = GenreItemKey(keySelector, genres, 29)
        val contentType = GenreContentType(genres, 26)
        val content = GenreItemContent(genres, itemCount, selectedGenre, onGenreSelected, callbacks, 3)
        lazyColumn.q(size, key, contentType, s_2(2039820996, content, true))
    }
}

class LibraryListContent(
    private val items: List<Any?>,
    private val selected: String,
    private val mode: Boolean,
    private val callbacks: x_2,
    private val onSelected: (Any?) -> Unit,
) : (i_2) -> Unit {
    override fun invoke(lazyColumn: i_2) {
        val keySelector = ItemKeySelector(7)
        val size = items.size
        val key = IndexedItemKey(keySelector, items, 5)
        val contentType = IndexedContentType(items, 8)
        // Receives the selected value and mode so that each item can be rendered against the
        // current selection.
        val content = LibraryTabItemRenderer(items, selected, mode, items, callbacks, onSelected, 3)
        lazyColumn.q(size, key, contentType, s_2(802480018, content, true))
    }
}
