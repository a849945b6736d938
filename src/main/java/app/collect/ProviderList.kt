package app.collect

/**
 * The objects bound into one multibinding, in the order the graph lists them: registries take it as
 * a Set and reject duplicate ids themselves.
 */
open class ProviderList<T>(private val items: Set<T>) : AbstractSet<T>() {
    override val size: Int get() = items.size

    override fun iterator(): Iterator<T> = items.iterator()

    companion object {
        /** Read before a list is built so the class is loaded first; the value means nothing. */
        @JvmField
        val initToken: Any = Any()

        /** The given objects as one list; the first keeps its place first. */
        @JvmStatic
        fun <T> combine(vararg items: T): ProviderList<T> = ProviderList(linkedSetOf(*items))
    }
}

/** A multibinding that holds a single object. */
class SingletonProviderList<T>(item: T) : ProviderList<T>(setOf(item))
