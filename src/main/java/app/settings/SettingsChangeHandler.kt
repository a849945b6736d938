/*
 * Turns a picker selection into a SyncViewModel update. caseIndex decides whether the argument is
 * a SyncStatus, a LibrarySourceMode or a LibraryCategory. The cast value goes to a
 * SwitchedSuspendLambda with case 5, 4 or 6, launched in viewModelScope. Every branch then sets
 * preferenceState to false.
 */
package app.settings

import app.ixrivo.SyncStatus
import app.state.MutableState
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.launch

internal class SettingsChangeHandler(
    private val caseIndex: Int,
    private val viewModel: SyncViewModel,
    private val preferenceState: MutableState<Boolean>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws if the argument is null or of another type, so the caller must
                // pass the type that matches caseIndex.
                val syncStatus = p1 as SyncStatus
                viewModel.viewModelScope.launch {
                    SwitchedSuspendLambda(
                        caseIndex = 5,
                        viewModel = viewModel,
                        option = syncStatus,
                    ).invoke()
                }
                // This line does not wait for the launched update, so the flag may clear before
                // that work completes.
                preferenceState.value = false
            }
            1 -> {
                val librarySourceMode = p1 as LibrarySourceMode
                viewModel.viewModelScope.launch {
                    SwitchedSuspendLambda(
                        caseIndex = 4,
                        viewModel = viewModel,
                        option = librarySourceMode,
                    ).invoke()
                }
                preferenceState.value = false
            }
            else -> {
                val libraryCategory = p1 as LibraryCategory
                viewModel.viewModelScope.launch {
                    SwitchedSuspendLambda(
                        caseIndex = 6,
                        viewModel = viewModel,
                        option = libraryCategory,
                    ).invoke()
                }
                preferenceState.value = false
            }
        }
    }
}
