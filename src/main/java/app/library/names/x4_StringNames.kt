package x4

import androidx.compose.runtime.Composer

// A string resource read inside its own replace group, as the library's filter bar calls it (LibraryComponents: x4.a_2.c).

object a_2 {
    @JvmStatic
    fun c(composer: Composer, key: Int, resId: Int, composer2: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        val text = keyscroll.StringResources.stringResource(resId, composer2)
        composer.endReplaceGroup()
        return text
    }
}
