package app.util.log

/** The opening of a data class's toString that the compiled form shares between classes. */
object StringBuilderHelper {
    @JvmStatic
    fun newBuilder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun concat(a: String?, b: String?, c: String?, d: String?, e: String?): String = newBuilder(a, b, c, d, e).toString()

    /** Closes the text with the last Long field and the closing suffix. */
    @JvmStatic
    fun appendLong(value: Long, suffix: String?, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** Appends two Int fields, each followed by the label of the field after it. */
    @JvmStatic
    fun appendIntFields(builder: StringBuilder, first: Int, secondLabel: String?, second: Int, nextLabel: String?): StringBuilder =
        builder.append(first).append(secondLabel).append(second).append(nextLabel)
}
