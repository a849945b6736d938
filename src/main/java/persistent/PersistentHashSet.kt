/*
 * Read-only set backed by a PersistentHashMap from each element to its SetEntry. Size and
 * membership come straight from the map, while iteration starts at root and follows the links
 * stored in the entries.
 */
package persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import immutable.PersistentSet
import markers.ChainEnd

class PersistentHashSet<E>(
    val root: Any?,
    val rootSize: Any?,
    val map: PersistentHashMap<E, SetEntry>,
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int get() = map.size

    override fun contains(element: E): Boolean =
        map.containsKey(element)

    override fun iterator(): Iterator<E> =
        PersistentHashSetIterator(map, root)

    companion object {
        val EMPTY = PersistentHashSet<Nothing>(ChainEnd, ChainEnd, PersistentHashMap.emptyOf())
    }
}
