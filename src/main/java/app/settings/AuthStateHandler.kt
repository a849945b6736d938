/*
 * Wraps a group of settings callbacks in one function object that takes one argument. The kind
 * fixed at construction decides how the argument is cast (String, Int or Boolean) and which
 * setting update is built from the repository and the value. The update is launched in the given
 * scope without waiting for it to finish, and the shared loading state is written right after the
 * launch call returns. Kinds 0 to 3 write false into that state, and the other kinds write a count
 * read through SettingsAction.readCount plus one.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
/**
 * Settings callback selected by [kind]: launches the matching update in [scope],
 * then resets or increments [loadingState].
 */
class AuthStateHandler(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val repository: PlayerSettingsViewModel,
    private val loadingState: MutableState<Any?>,
) : (Any?) -> Unit {
    /**
     * A value of the wrong type for the kind makes the cast throw before anything is launched, so
     * neither the update nor the state change happens.
     */
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as String
                scope.launch(block = SettingsStringUpdate(repository, data, 0))
                loadingState.value = false
            }
            1 -> {
                // Kind 1 is the only kind that accepts null: a null value skips the update but
                // still sets the state to false.
                val data = p1 as String?
                if (data != null) scope.launch(block = SettingsStringUpdate(repository, data, 1))
                loadingState.value = false
            }
            2 -> {
                val data = p1 as Int
                scope.launch(block = SettingsIntUpdate(repository, data, 0))
                loadingState.value = false
            }
            3 -> {
                val data = p1 as Int
                scope.launch(block = SettingsIntUpdate(repository, data, 1))
                loadingState.value = false
            }
            4 -> {
                val data = p1 as Boolean
                scope.launch(block = SettingsBooleanUpdate(repository, data, 6))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            5 -> {
                val data = p1 as Boolean
                scope.launch(block = SettingsBooleanUpdate(repository, data, 7))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            6 -> {
                val data = p1 as Boolean
                scope.launch(block = SettingsBooleanUpdate(repository, data, 9))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            7 -> {
                val data = p1 as Boolean
                scope.launch(block = SettingsBooleanUpdate(repository, data, 2))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            8 -> {
                val data = p1 as Boolean
                scope.launch(block = SettingsBooleanUpdate(repository, data, 3))
                // Kind 8 launches the update for both true and false but raises the count only for
                // true, so passing false leaves the state as it was.
                if (data) {
                    loadingState.value = SettingsAction.readCount(loadingState) + 1
                }
            }
            9 -> {
                val data = p1 as Boolean
                scope.launch(block = SettingsBooleanUpdate(repository, data, 5))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            10 -> {
                val data = p1 as Int
                scope.launch(block = SettingsIntUpdate(repository, data, 8))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            11 -> {
                val data = p1 as Int
                scope.launch(block = SettingsIntUpdate(repository, data, 9))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
            else -> {
                // Any kind above 11, or below 0, falls here and is handled as an Int update.
                val data = p1 as Int
                scope.launch(block = SettingsIntUpdate(repository, data, 14))
                loadingState.value = SettingsAction.readCount(loadingState) + 1
            }
        }
    }
}
