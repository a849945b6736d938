package g0

import androidx.compose.runtime.Composer

object h1_2 {
    /** A when's missing branch: its empty group, then the exception to throw. */
    @JvmStatic
    fun n(composer: Composer, key: Int, unused: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /** A data class's toString end: the last int, the closing text, the string. */
    @JvmStatic
    fun i(value: Int, suffix: String?, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}
