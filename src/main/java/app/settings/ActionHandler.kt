/*
 * Turns a UI selection into a coroutine on ConnectionViewModel's viewModelScope and then clears
 * the shared busy flag. Kind 0 expects an Int and runs LocalDataTask; any other kind expects a
 * LocalProfile and runs ConnectionViewModelTask.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.state.MutableState
import com.teltavan.tv.data.local.LocalDataTask
import com.teltavan.tv.data.local.LocalProfile
import kotlinx.coroutines.launch

internal class ActionHandler(
    private val kind: Int,
    private val viewModel: ConnectionViewModel,
    private val busy: MutableState<Boolean>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val intValue = p1 as Int
                viewModel.viewModelScope.launch(block = LocalDataTask(viewModel, intValue, null, 8))
                // launch does not wait, so busy is false once the task is queued, not when it
                // ends.
                busy.value = false
            }
            else -> {
                val source = p1 as LocalProfile
                viewModel.viewModelScope.launch(block = ConnectionViewModelTask(7, viewModel, source, null))
                busy.value = false
            }
        }
    }
}
