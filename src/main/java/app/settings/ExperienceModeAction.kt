/*
 * Click handler that maps mode 0 to ESSENTIAL and any other value to ADVANCED. It applies the mode
 * in a coroutine launched on the view model's scope, so invoke returns before the mode is applied.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.launch

class ExperienceModeAction(
    val viewModel: Animator,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        val value = when (mode) {
            0 -> ExperienceMode.ESSENTIAL
            else -> ExperienceMode.ADVANCED
        }
        viewModel.mode(value)
    }

    private fun Animator.mode(mode: ExperienceMode) {
        viewModel.viewModelScope.launch {
            viewModel.applyMode(mode)
        }
    }
}
