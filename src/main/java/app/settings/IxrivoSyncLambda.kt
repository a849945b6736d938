/*
 * Runs one of four suspend bodies for IxrivoAuthViewModel, chosen by mode, and works on the
 * owner's repositories, jobs and mutableState. Mode 0 refreshes the session and ignores every
 * failure except cancellation. Mode 1 forwards each auth state to ApprovalStateUpdate. Mode 2
 * starts authorization and reports its outcome. Any other mode runs a user-initiated sync.
 */
package app.settings

import com.teltavan.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import sync.SyncTrigger

/**
 * Suspend bodies launched by [IxrivoAuthViewModel]; [mode] selects which one runs.
 */
class IxrivoSyncLambda(private val owner: IxrivoAuthViewModel, private val mode: Int) {
    suspend fun run() {
        when (this.mode) {
            0 -> {
                try {
                    // The current stored session snapshot is passed together with a null first
                    // argument.
                    owner.authRepository.refresh(null, owner.authRepository.store.session.snapshot())
                } catch (exception: CancellationException) {
                    // Cancellation is rethrown so that the coroutine still ends as cancelled
                    // instead of being swallowed by the Throwable catch below.
                    throw exception
                } catch (exception2: Throwable) {
                    // Errors other than cancellation are ignored
                } finally {
                    // This runs on success, failure and cancellation alike, so the owner never
                    // keeps a reference to a finished refresh job.
                    owner.refreshJob = null
                }
            }
            1 -> {
                // collectLatest cancels an ApprovalStateUpdate still in progress when a newer auth
                // state arrives, so only the latest state is fully handled.
                owner.authRepository.authState.collectLatest { value -> ApprovalStateUpdate(this.owner).run(value) }
            }
            2 -> {
                try {
                    owner.authRepository.startAuthorization()
                    owner.mutableState.update { it.copy(statusMessage = owner.context.getString(R.string.ixrivo_status_enter_code)) }
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception2: Throwable) {
                    // The shown error text is built by the view model from the caught throwable.
                    owner.mutableState.update { it.copy(errorMessage = IxrivoAuthViewModel.errorMessage(owner, exception2)) }
                } finally {
                    // isLoading is reset on every exit path, including cancellation.
                    owner.authPollJob = null
                    owner.mutableState.update { it.copy(isLoading = false) }
                }
            }
            else -> {
                // Before the sync starts, the loading flag and syncing message are set and any
                // earlier error is cleared.
                owner.mutableState.update {
                    it.copy(
                        isLoading = true,
                        statusMessage = owner.context.getString(R.string.ixrivo_status_syncing),
                        errorMessage = null
                    )
                }
                owner.syncRepository.sync(SyncTrigger.USER_INITIATED)
                // The sync result is read from syncState after sync returns.
                val item = owner.syncRepository.syncState.value
                val error = item.error
                owner.mutableState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = if (error == null) owner.context.getString(R.string.ixrivo_status_synced) else null,
                        errorMessage = error
                    )
                }
            }
        }
    }


}
