package log

/** A toString step the compiled form shares (R8 outline): a field's label, its Long value, the next label. */
object LogFormat {
    @JvmStatic
    fun appendLong(builder: StringBuilder, label: String?, value: Long, nextLabel: String?) {
        builder.append(label).append(value).append(nextLabel)
    }
}
