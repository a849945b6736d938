/*
 * Offers two suspending steps: one raises the view model's loading flag around a repository
 * update, runs a store follow-up on success and hands the success flag to the callback; the other
 * clears an output flag, waits, then sets it again only if still wanted.
 */
package app.profile.lock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.teltavan.tv.data.local.DispatchSuspendLambda
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Suspending work that updates a profile while showing a loading flag, and a delayed state refresh that waits for the resumed lifecycle. */
class LoadStateSuspend(viewModel: CollectionSourceViewModel, retrySeconds: Int, label: String, callback: FolderListState) {
    private val callback = callback
    private val label = label
    private val retrySeconds = retrySeconds
    private val viewModel = viewModel

    suspend fun loadAndReport() {
        val loading = viewModel.loading
        loading.value = true
        val outcome = viewModel.repository.update(retrySeconds, label)
        val succeeded = outcome.isSuccess
        if (succeeded) {
            val store = viewModel.store
            // withContext suspends until the dispatched work finishes, so loading is cleared and
            // the callback runs only afterwards.
            withContext(store.dispatcher, DispatchSuspendLambda(store, retrySeconds, false, null)) }
        loading.value = false
        callback.invoke(succeeded) }

    /**
     * The delay comes from this retrySeconds parameter, not the constructor field.
     */
    suspend fun refreshWhenResumed(retrySeconds: Int, succeeded: Boolean, owner: LifecycleOwner, input: State<Boolean>, output: MutableState<Boolean>) {
        if (!input.value) { output.value = false; return }
        val delaySeconds: Int = retrySeconds.coerceAtLeast(0)
        output.value = false
        // Negative and zero seconds both give 370 ms; 3 seconds gives 3000 ms.
        val ms: Long = if (delaySeconds == 0) { 370L } else { delaySeconds * 1000L }
        delay(ms)
        // input is read again after the delay, so a change during the wait keeps output false.
        if (input.value && succeeded && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) { output.value = true } }
}
