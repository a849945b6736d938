/*
 * When invoked, launches AddAddonLambda in the given scope with the owner and onDone; caseIndex 0
 * uses ESSENTIAL and any other value uses ADVANCED. invoke returns Unit without waiting for the
 * coroutine.
 */
package app.ui3

import app.auth.AddAddonLambda
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExperienceModeLauncher(
    private val scope: CoroutineScope,
    private val owner: ExperienceLayoutViewModel,
    private val onDone: (Any?) -> Unit,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> scope.launch(block = AddAddonLambda(owner, ExperienceMode.ESSENTIAL, onDone, null, 2)).let { Unit }
        else -> scope.launch(block = AddAddonLambda(owner, ExperienceMode.ADVANCED, onDone, null, 2)).let { Unit }
    }
}
