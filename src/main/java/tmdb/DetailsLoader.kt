/*
 * Fetches a collection, list or person by id and turns it into import metadata: a non-blank name
 * plus an optional cover image URL. Each method reads the language setting and sends it with the
 * request. It throws with a localized message when the response has no body.
 */
package tmdb

import com.teltavan.tv.R
import kotlinx.coroutines.flow.first

internal class DetailsLoader {

    suspend fun loadCollection(repo: TmdbCollectionRepository, collectionId: Int): TmdbSourceImportMetadata {
        // first() waits for one value from the settings flow and uses only that value, so a later
        // language change does not affect a call already running.
        val language = repo.settingsStore.settingsFlow.first().language
        val body = repo.api.getCollectionDetails(collectionId, "YOUR_TMDB_API_KEY", language).body()
            ?: error(repo.resolveString(R.string.tmdb_error_collection_not_found))
        val title = body.name?.takeIf { value -> value.isNotBlank() }
        // The poster at w500 is tried first. If that gives null, the backdrop at w1280 is used, so
        // the cover is null only when both are.
        val imageUrl = TmdbCollectionRepository.imageUrl(body.posterPath, "w500") ?: TmdbCollectionRepository.imageUrl(body.backdropPath, "w1280")
        return TmdbSourceImportMetadata(title = title, coverImageUrl = imageUrl)
    }

    suspend fun loadList(repo: TmdbCollectionRepository, listId: Int): TmdbSourceImportMetadata {
        val language = repo.settingsStore.settingsFlow.first().language
        val body = repo.api.getListDetails(listId, "YOUR_TMDB_API_KEY", language, 1).body()
            ?: error(repo.resolveString(R.string.tmdb_error_list_not_found))
        val title = body.name?.takeIf { value -> value.isNotBlank() }
        // Lists never get a cover image from this loader.
        return TmdbSourceImportMetadata(title = title, coverImageUrl = null)
    }

    suspend fun loadPerson(repo: TmdbCollectionRepository, personId: Int): TmdbSourceImportMetadata {
        val language = repo.settingsStore.settingsFlow.first().language
        val body = repo.api.getPersonDetails(personId, "YOUR_TMDB_API_KEY", language).body()
            ?: error(repo.resolveString(R.string.tmdb_error_person_not_found))
        val title = body.name?.takeIf { value -> value.isNotBlank() }
        val imageUrl = TmdbCollectionRepository.imageUrl(body.profilePath, "w500")
        return TmdbSourceImportMetadata(title = title, coverImageUrl = imageUrl)
    }
}
