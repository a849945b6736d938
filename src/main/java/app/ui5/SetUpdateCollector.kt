/*
 * Adds or removes one key in a shared concurrent set, then publishes an immutable snapshot of the
 * whole set to the owner's selectedKeys.
 */
package app.ui5

import java.util.concurrent.ConcurrentHashMap

class SetUpdateCollector(private val keys: ConcurrentHashMap.KeySetView<String,Boolean>,
                       private val owner: CatalogItemList) {
    
    suspend fun collect(it: String, selected: Boolean) {
        if (selected) keys.add(it) else keys.remove(it)
        owner.selectedKeys.value = keys.toSet()
    }
}
