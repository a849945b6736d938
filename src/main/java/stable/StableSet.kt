package stable

/** A read-only set that Compose may treat as stable (see [StableMap]). */
class StableSet<E>(private val set: Set<E> = emptySet()) : Set<E> by set {
    override fun equals(other: Any?): Boolean = set == other
    override fun hashCode(): Int = set.hashCode()
    override fun toString(): String = set.toString()
}
