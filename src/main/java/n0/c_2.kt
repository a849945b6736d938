package n0

/** The hashCode step of a data class that the compiled form shares between classes. */
@Suppress("ClassName")
object c_2 {
    /** Adds the flag's hash to the running hash, then multiplies by the prime for the next field. */
    @JvmStatic
    fun e(hash: Int, prime: Int, value: Boolean): Int = (hash + value.hashCode()) * prime
    /** Adds the int's hash to the running hash, then multiplies by the prime for the next field. */
    @JvmStatic
    fun c(value: Int, hash: Int, prime: Int): Int = (hash + value.hashCode()) * prime
}
