package app.text

import app.util.log.StringBuilderHelper.concat

/** The toString of a data class with one Long field (SeekPastBufferedEdge): the R8 outline under the name it calls. */
object StringBuilderHelper {
    @JvmStatic
    fun format(value: Long, prefix: String?, suffix: String?): String = concat(concat(prefix, value), suffix)
}
