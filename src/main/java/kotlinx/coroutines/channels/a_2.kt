package kotlinx.coroutines.channels

/** The toString step of a one-flag data class that the compiled form shares between classes. */
@Suppress("ClassName")
object a_2 {
    @JvmStatic
    fun e(prefix: String?, suffix: String?, value: Boolean): String = prefix + value + suffix
}
