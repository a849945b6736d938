package app.retry

/** toString steps that compiled data classes share (the Java callers name the class CodeHelpers). */
object CodeHelpers {
    /** Appends the last field and the closing text. */
    @JvmStatic
    fun finishToString(last: Int, closing: String, builder: StringBuilder): String = builder.append(last).append(closing).toString()
}
