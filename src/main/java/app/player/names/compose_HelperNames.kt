package app.compose

import androidx.compose.runtime.Composer
import app.util3.MiscHelpers

// A string resource read inside its own group, under the name the player's season label calls it by (SeasonCardContent).
object ComposeHelpers {
    @JvmStatic
    fun groupedStringResource(composer: Composer, groupKey: Int, resId: Int, resourceComposer: Composer, flag: Boolean): String =
        MiscHelpers.formatWithOptions(composer, groupKey, resId, resourceComposer, flag)
}
