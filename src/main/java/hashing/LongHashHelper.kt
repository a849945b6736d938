package hashing

/** A packed colour (a long) folded into a data-class hash: the hash is added before multiplying. */
object LongHashHelper {
    @JvmStatic
    fun combineLongHash(hash: Int, factor: Int, value: Long): Int = (value.hashCode() + hash) * factor
}
