package app.hashing

/**
 * The steps of a data class's hashCode and toString that the compiled sync results share: each
 * field folds into the running hash as (hash + field) * 31.
 */
object HashUtils {
    @JvmStatic
    fun combineInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun combineBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** "Name(first=" + first + second label + second + third label, ready for the next field. */
    @JvmStatic
    fun startToString(first: Int, opening: String, secondLabel: String, thirdLabel: String, second: Int): StringBuilder =
        StringBuilder(opening).append(first).append(secondLabel).append(second).append(thirdLabel)
}
