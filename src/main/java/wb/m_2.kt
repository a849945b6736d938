package wb

import androidx.compose.runtime.Composer

/** stringResource(id) as code in compiled form calls it (keyscroll.StringResources). */
object m_2 {
    @JvmStatic
    fun M(id: Int, composer: Composer): String = keyscroll.StringResources.stringResource(id, composer)
}
