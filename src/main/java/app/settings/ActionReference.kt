/*
 * Runs a parameterless action chosen by an integer kind, casting the captured receiver to the view
 * model that kind expects. Kinds 0–7 go to the support, Trakt and auth view models, 8–12 to the
 * update view model, and 13 and above to the library detail view model. A receiver of the wrong
 * type for its kind makes the cast throw ClassCastException. Some branches only update a state
 * flow; others launch coroutines on the receiver's scope.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.library3.LibraryDetailViewModel
import app.update.UpdateViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** Bound member function reference on a captured receiver, selected by kind. */
internal class ActionReference(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as SupportViewModel).loadContributors(refresh = true)
            1 -> (receiver as SupportViewModel).loadSponsors(refresh = true)
            2 -> (receiver as SupportViewModel).loadSupporters(refresh = true)
            3 -> (receiver as TraktViewModel).connectTrakt()
            4 -> (receiver as TraktViewModel).loadProgress(forceRefresh = true)
            5 -> (receiver as IxrivoAuthViewModel).startAuth()
            6 -> (receiver as IxrivoAuthViewModel).startSync(force = true)
            7 -> {
                val vm = receiver as IxrivoAuthViewModel
                vm.viewModelScope.launch(block = IxrivoSyncLambda(vm, null, 3))
            }
            8 -> {
                val vm = receiver as UpdateViewModel
                val update = vm.state.value.update
                // Nothing is launched when no update is present in the current state.
                if (update != null) vm.viewModelScope.launch(block = SuspendTask(18, vm, update, null))
            }
            9 -> (receiver as UpdateViewModel).installDownloadedApk()
            10 -> {
                val state = (receiver as UpdateViewModel).state
                state.update { it.copy(showUnknownSourcesDialog = false) }
            }
            11 -> {
                val ctx = (receiver as UpdateViewModel).context
                // The manage-unknown-sources settings action exists only from API 26, so on older
                // devices intent stays null and no activity starts.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(
                        "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Uri.parse("package:" + ctx.getPackageName())
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else null
                if (intent != null) ctx.startActivity(intent)
            }
            12 -> {
                val state = (receiver as UpdateViewModel).state
                state.update { it.copy(errorMessage = null) }
            }
            13 -> {
                val vm = receiver as LibraryDetailViewModel
                val state = vm.mutableState
                val pendingEntry = vm.pendingEntry
                if (pendingEntry != null) {
                    val pendingChanges = vm.pendingChanges
                    if (pendingChanges != null) {
                        val confirmations = state.value.removalConfirmations
                        val scope = vm.scope
                        // The picker flag is set and the task launched only when entry, changes
                        // and scope are all non-null; otherwise the action does nothing.
                        if (scope != null) {
                            state.update { it.copy(listPickerPending = true) }
                            scope.launch(
                                block = CoroutineTaskLambda(vm, pendingEntry, pendingChanges, confirmations, null, 14)
                            )
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0–13 lands here, dropping the pending changes and clearing
                // the removal confirmations.
                val vm = receiver as LibraryDetailViewModel
                vm.pendingChanges = null
                val state = vm.mutableState
                state.update { it.copy(removalConfirmations = emptyList()) }
            }
        }
    }

    /**
     * Takes the receiver first and forwards to the primary constructor in its (kind, receiver)
     * order.
     */
    constructor(receiver: LibraryDetailViewModel, kind: Int) : this(kind, receiver)
}
