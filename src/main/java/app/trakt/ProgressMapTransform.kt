/*
 * Turns a category and a map of items into provider keys, then hands those keys to the
 * repository's key resolver and returns whatever it resolves.
 */
package app.trakt

import app.home.ContentKeys
import com.elvarex.cloudstream3.utils.MapSelector
import com.teltavan.tv.data.local.LibraryCategory

class ProgressMapTransform(
    private val repository: ProgressRepository,
) {

    suspend operator fun invoke(category: LibraryCategory, items: Map<*, *>): Any? {
        val providerKeys = ContentKeys.toKeys(ContentKeys.select(category, MapSelector(items, 6)))
        return repository.keyResolver.resolve(providerKeys)
    }
}
