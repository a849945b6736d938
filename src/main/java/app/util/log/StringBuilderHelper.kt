package app.util.log

/** The opening of a data class's toString that the compiled form shares between classes. */
object StringBuilderHelper {
    @JvmStatic
    fun newBuilder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun concat(a: String?, b: String?, c: String?, d: String?, e: String?): String = newBuilder(a, b, c, d, e).toString()

    /** Two parts as one text, a key or a label: ("search_", 7) gives "search_7", (80, "%") "80%". */
    @JvmStatic
    fun concat(a: Any?, b: Any?): String = StringBuilder().append(a).append(b).toString()

    /** A prefix and a number, under the names other callers give the same step. */
    @JvmStatic
    fun cacheName(prefix: String?, value: Int): String = concat(prefix, value)

    @JvmStatic
    fun withPrefix(prefix: String?, value: Any?): String = concat(prefix, value)

    @JvmStatic
    fun prefixed(prefix: String?, value: Any?): String = concat(prefix, value)

    @JvmStatic
    fun appendInt(prefix: String?, value: Int): String = concat(prefix, value)

    /** Closes the text with the last Long field and the closing suffix. */
    @JvmStatic
    fun appendLong(value: Long, suffix: String?, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** Appends two Int fields, each followed by the label of the field after it. */
    @JvmStatic
    fun appendIntFields(builder: StringBuilder, first: Int, secondLabel: String?, second: Int, nextLabel: String?): StringBuilder =
        builder.append(first).append(secondLabel).append(second).append(nextLabel)
}

// The same concatenation as the player's log lines name it (MimeTypeProbeAction).
typealias LogFormat = StringBuilderHelper
