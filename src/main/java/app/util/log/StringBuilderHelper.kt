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
}
