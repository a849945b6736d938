package app.library2

import app.trakt.FoundResult
import app.trakt.MetaRepository
import com.teltavan.tv.domain.model.LibraryEntry
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * Fills what a saved title lacks (genres, year, rating, runtime) from its add-on meta, so the
 * library's genre and year filters and its sorts have something to read. Titles are asked at once;
 * one whose meta is not found stays as it was.
 */
suspend fun SearchFlows.enrich(entries: List<LibraryEntry>): List<LibraryEntry> = coroutineScope {
    val repository = this@enrich as? MetaRepository ?: return@coroutineScope entries
    entries.map { entry ->
        async {
            if (entry.genres.isNotEmpty() && entry.releaseInfo != null) return@async entry
            val meta = (repository.queryFlow(entry.type, entry.id, entry.addonBaseUrl).first() as? FoundResult)?.meta
                ?: return@async entry
            entry.copy(
                genres = entry.genres.ifEmpty { meta.genres },
                releaseInfo = entry.releaseInfo ?: meta.releaseInfo,
                imdbRating = entry.imdbRating ?: meta.imdbRating,
                runtimeMinutes = entry.runtimeMinutes ?: meta.runtime?.filter(Char::isDigit)?.toIntOrNull(),
            )
        }
    }.awaitAll()
}
