package stable

/**
 * A read-only map that Compose may treat as stable: it is never changed after it is built, so
 * presentation state holding it skips recomposition when the same instance comes again.
 */
class StableMap<K, V>(private val map: Map<K, V> = emptyMap()) : Map<K, V> by map {
    override fun equals(other: Any?): Boolean = map == other
    override fun hashCode(): Int = map.hashCode()
    override fun toString(): String = map.toString()
}
