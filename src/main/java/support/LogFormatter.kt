package support

/** A toString step the compiled form shares (R8 outline): two Boolean fields, each after its label. */
object LogFormatter {
    @JvmStatic
    fun appendBooleans(builder: StringBuilder, label: String?, value: Boolean, nextLabel: String?, next: Boolean) {
        builder.append(label).append(value).append(nextLabel).append(next)
    }
}
