/*
 * Removes every map entry whose key is not the id of an item in list. Variants 0 and 1 read
 * MetaPreview ids, and any other variant reads the id of each TrailerListItem's preview.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.CoroutineScope

class PruneIdsLambda<T>(
    val list: List<T>,
    val map: MutableMap<String, *>,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0, 1 -> {
                val ids = LinkedHashSet<String>()
                val items = list as Iterable<MetaPreview>
                for (item in items) {
                    ids.add(item.id)
                }
                // retainAll on the keys view removes the entries from map itself, so an empty list
                // clears the map. Duplicate ids collapse in the set first.
                map.keys.retainAll(ids)
            }
            else -> {
                val ids = LinkedHashSet<String>()
                val items = list as Iterable<TrailerListItem>
                for (item in items) {
                    ids.add(item.preview.id)
                }
                map.keys.retainAll(ids)
            }
        }
    }
}
