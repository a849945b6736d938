/*
 * Runs one of seven suspend bodies chosen by caseId: polling a QR login, scrolling a list to an
 * item, firing a delayed callback, fetching a watchlist page, refreshing profile PIN states with
 * retries, or editing the profile store before a success callback. Each body casts target,
 * captured and argument to the type it needs, so a caseId paired with the wrong objects throws
 * ClassCastException. Every case except 4 returns Unit.
 */
package app.callbacks

import androidx.datastore.preferences.core.edit
import android.util.Log
import app.actions.SuspendTask
import app.animation.PlaybackSession
import app.background.StateUpdateTask
import app.folder.FolderContext
import app.folder.PlaybackSettingsState
import app.profile.lock.CollectionSourceViewModel
import androidx.compose.foundation.lazy.LazyListState
import app.profileselect.ProfilePinUpdate
import app.profileselect.ProfileSelectionUiState
import app.retry.RetryHelper
import app.state.MutableState
import app.trakt.TraktRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Suspend lambda shared by several screens. [caseId] selects the body; [target] and
 * [captured] hold the objects the body works on, [number] an index, page or profile id.
 */
class SuspendTaskLambda(
    private val caseId: Int,
    private val captured: Any?,
    private val number: Int,
    private val target: Any?,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(argument: Any?): Any? {
        when (caseId) {
            0 -> {
                val vm = target as AppRepository
                val scope = argument as CoroutineScope
                // The loop ends once the scope is no longer active; a cancellation during delay
                // also ends it. The interval has a floor of 2 seconds, so an interval of 0 still
                // waits 2000 ms.
                while (scope.isActive) {
                    val intervalSeconds = vm.uiState.value.qrLoginPollIntervalSeconds.coerceAtLeast(2)
                    val phoneId = vm.qrLoginId ?: "-"
                    Log.d("AccountViewModel", "QR_LOGIN[$phoneId] polling delay intervalSeconds=$intervalSeconds nextAttempt=${vm.qrPollAttempts + 1}")
                    delay(intervalSeconds * 1000L)
                    vm.pollQrLogin()
                }
            }
            1 -> {
                // Passes number as the target item and 100 as the third argument. Case 2 scales
                // that value by the column count, so 3 columns give 300.
                RetryHelper.animateScrollToItem(
                    ProfilePinUpdate(argument as PlaybackSession, target as FolderContext, 0),
                    number,
                    100,
                    (target.uiState.value as ProfileSelectionUiState).density,
                )
            }
            2 -> {
                RetryHelper.animateScrollToItem(
                    ProfilePinUpdate(argument as PlaybackSession, target as FolderContext, 1),
                    number,
                    ((target.uiState.value as PlaybackSettingsState).columnCount * 100),
                    (target.uiState.value as PlaybackSettingsState).density,
                )
            }
            3 -> {
                val state = target as MutableState<Int?>
                // Null means nothing is pending, so it returns at once without waiting.
                val sessionId = state.value ?: return Unit
                delay(150)
                (captured as (Int) -> Unit).invoke(sessionId)
                // Runs only after the callback, so the id stays set during the 150 ms wait.
                state.value = null
            }
            4 -> {
                // number is the page; argument must be a String and is passed as the first
                // parameter.
                return (target as TraktRepository).api.getUserWatchlist(argument as String, "me", "movies", "rank", page = number)
            }
            5 -> {
                val vm = target as CollectionSourceViewModel
                var attempt = 0
                var result = vm.pinSource.refreshPinStates()
                // The first call and three retries make four calls in all, with waits of 2, 4 and
                // 6 seconds between them. After the fourth failure it waits 8 seconds, then
                // returns without editing.
                while (result.isFailure) {
                    Log.e("ProfileSelectionVM", "Failed to refresh profile PIN states (attempt=$attempt)", result.exceptionOrNull())
                    attempt++
                    delay(attempt * 2000L)
                    if (attempt >= 4) return Unit
                    result = vm.pinSource.refreshPinStates()
                }
                // A successful result holding null falls back to an empty map.
                vm.pinStore.dispatcher.edit(StateUpdateTask(6, vm.pinStore, result.getOrNull() ?: emptyMap<Any, Any>(), null))
            }
            else -> {
                val vm = captured as CollectionSourceViewModel
                val requestProfileId = number
                // The store is edited only when the id matches a loaded profile. onSuccess runs
                // either way.
                if (vm.profileManager.profiles.value.any { it.id == requestProfileId }) {
                    vm.profileManager.profileStore.dispatcher.edit(
                        SuspendTask(vm.profileManager.profileStore, requestProfileId, null),
                    )
                }
                val onSuccess = target as () -> Unit
                onSuccess.invoke()
            }
        }
        return Unit
    }
}
