/*
 * Receives a string, resets the shared Int state to 0, then sends the view model one event
 * wrapping that string: ProviderSet for kind 0, ErrorCard for 1, AccountViewModel for any other
 * kind.
 */
package app.discover

import androidx.compose.runtime.MutableState
class QueryChangeHandler(
    private val viewModel: DiscoverViewModel,
    private val queryState: MutableState<Int>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> { queryState.value = 0;viewModel.onEvent(ProviderSet(value)) }
            1 -> { queryState.value = 0;viewModel.onEvent(ErrorCard(value)) }
            else -> { queryState.value = 0;viewModel.onEvent(AccountViewModel(value)) }
        }
    }
}
