/*
 * Walks the set's elements as a linked chain. Each next() returns the current key, looks up its
 * SetEntry in the map and moves to that entry's next key, stopping after map.size elements.
 */
package persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentHashSetIterator<E>(
    val map: Map<E, SetEntry>,
    var nextKey: Any?,
) : Iterator<E> {

    var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val key = nextKey as E
        // The counter advances before the lookup, so hasNext is bounded by the map's size even if
        // the chain links are inconsistent.
        index++
        val next = map[key]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($nextKey) has changed after it was added to the persistent set."
            )
        nextKey = next.next
        return key
    }
}
