package strings

// Two steps the compiled form shares (R8 outlines), under the names ItemActionHandler calls them by.

object StringConcat {
    /** prefix, the number, the separator, the rest and the suffix, in a builder the caller goes on appending to. */
    @JvmStatic
    fun buildStringWithInt(number: Int, prefix: String, separator: String, rest: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(number).append(separator).append(rest).append(suffix)
}
