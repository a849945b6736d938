package app.retry

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

// Two steps the compiled form shares (R8 outlines), under the name the library screen calls them by
// (LibraryComponents: app.retry.h1_2).

object h1_2 {
    /** A new FocusRequester, remembered in the composer's current slot. */
    @JvmStatic
    fun r(composer: Composer): FocusRequester = FocusRequester().also { composer.updateRememberedValue(it) }

    /** A when's missing branch: its empty group, then the exception to throw. */
    @JvmStatic
    fun n(composer: Composer, key: Int, unused: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
