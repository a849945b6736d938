package app.text

/** The toString steps of a data class with a Long field that the compiled form shares between classes. */
@Suppress("unused")
object HashUtils {
    /** Opens the text: prefix, the value, then the next field's label. */
    @JvmStatic
    fun startBuilder(value: Long, prefix: String?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)

    /** The whole text of a one-field class. */
    @JvmStatic
    fun formatDelta(value: Long, prefix: String?, suffix: String?): String = startBuilder(value, prefix, suffix).toString()
}
