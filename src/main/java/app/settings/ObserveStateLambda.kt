/*
 * Runs one job for ApiKeyViewModel, chosen by kind. 0 mirrors the stored key into the input, 1
 * tracks whether a key is saved, and any other value stores an empty key.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ObserveStateLambda(
    private val kind: Int,
    private val owner: ApiKeyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.dataStore.apiKey.collectLatest { owner.queryInput.value = it }
            // A stored key counts as saved; a blank one as none.
            1 -> owner.dataStore.apiKey.collectLatest { owner.savedState.value = it.isNotBlank() }
            else -> owner.dataStore.saveValue("")
        }
    }
}
