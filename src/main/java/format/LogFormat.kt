package format

/** log.LogFormat's toString step under the name PlaybackBufferInput calls. */
object LogFormat {
    @JvmStatic
    fun appendLong(builder: StringBuilder, label: String?, value: Long, nextLabel: String?) = log.LogFormat.appendLong(builder, label, value, nextLabel)
}
