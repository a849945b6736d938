package a0

/** A count and its noun, as NowPlayingContent's queue header joins them. */
object f_2 {
    @JvmStatic
    fun e(count: Int, suffix: String): String = "$count$suffix"
}
