package text

/** A key joined from its parts as compiled code builds it (MultiLambda tag 8: a row's card key by its index). */
object KeyFormat {
    /** The row's key, the separator, then the index: "movies_top_3" for index 3 of row "movies_top". */
    @JvmStatic
    fun join(index: Int, prefix: String, separator: String): String = prefix + separator + index
}
