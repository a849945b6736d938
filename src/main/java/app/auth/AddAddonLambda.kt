package app.auth

import app.ui3.ExperienceLayoutViewModel
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend blocks launched by [kind] (one class in the first commit). Kind 2, the experience chooser's
 * (app.ui3.ExperienceModeLauncher): the view model applies the chosen mode, then [third] takes the mode
 * on (the navigation's kind 6 opens home or the layout selection by it). The other kinds' launchers are
 * not in the build.
 */
class AddAddonLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val mode = second as ExperienceMode
                (first as ExperienceLayoutViewModel).applyMode(mode)
                (third as (Any?) -> Unit)(mode)
            }
        }
    }
}
