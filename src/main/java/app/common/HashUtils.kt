package app.common

/** The data-class hashCode and toString steps that AliveProgress shares with other compiled classes. */
object HashUtils {
    /** Folds value into the running hash: (hash + value) * multiplier. */
    @JvmStatic
    fun mixHash(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** "Name(first=" + first + second label + second + third label, ready for the last field. */
    @JvmStatic
    fun startToString(first: Int, opening: String, secondLabel: String, thirdLabel: String, second: Int): StringBuilder =
        StringBuilder(opening).append(first).append(secondLabel).append(second).append(thirdLabel)
}
