package app.ui.status

import app.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope

/** The check an update view model runs once when it is created: quiet, and only if the banner is on. */
class InitialUpdateCheck(private val viewModel: UpdateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkForUpdate(force = false, showMessages = false)
    }
}
