package wb

import androidx.compose.runtime.Composer

/** stringResource(id[, args]) as code in compiled form calls it (keyscroll.StringResources). */
object m_2 {
    @JvmStatic
    fun M(id: Int, composer: Composer): String = keyscroll.StringResources.stringResource(id, composer)

    /** With format arguments. */
    @JvmStatic
    fun N(id: Int, formatArgs: Array<out Any>, composer: Composer): String = keyscroll.StringResources.stringResource(id, formatArgs, composer)
}
