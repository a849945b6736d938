/*
 * Passes a UI value to AuthState2.launchAction and then clears the shared busy flag. Kind 0
 * expects an Int for an AuthStateTask; any other kind expects a provider id String for a
 * SyncActionLambda.
 */
package app.settings

import app.state.MutableState
import app.sync2.SyncActionLambda

internal class ProviderIdHandler(
    private val kind: Int,
    private val viewModel: AuthState2,
    private val busy: MutableState<Boolean>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val intValue = p1 as Int
                viewModel.launchAction(AuthStateTask(viewModel, intValue, null, 1))
                busy.value = false
            }
            else -> {
                val providerId = p1 as String
                viewModel.launchAction(SyncActionLambda(9, viewModel, providerId, null))
                busy.value = false
            }
        }
    }
}
