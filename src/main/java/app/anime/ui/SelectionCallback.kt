/*
 * Adapts a callback taking Any?: based on the kind code, it casts the selected value and passes on
 * either an identifier or the item itself.
 */
package app.anime.ui

import app.home.LibraryItem
import app.manga.Manga
import com.teltavan.tv.core.anime.model.AnimeMedia

class SelectionCallback(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 passes the anime's slug, or its id as text when the slug is blank. Kind 1 passes
        // the LibraryItem unchanged. Kinds 2 and 3, and any other code, pass the Manga's id. A
        // value of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val m = value as AnimeMedia
                callback(m.slug.ifBlank { m.id.toString() })
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val downloadedAnime = value as LibraryItem
                callback(downloadedAnime)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val m = value as Manga
                callback(m.id)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val downloadedManga = value as Manga
                callback(downloadedManga.id)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val highlight = value as Manga
                callback(highlight.id)
            }
        }
    }
}
