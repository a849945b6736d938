/*
 * Saves the ids of the controller's cached items under the store key as a suspend function object;
 * variant 0 calls saveNames and any other value saveNamesAlt.
 */
package app.ui4

import kotlinx.coroutines.CoroutineScope

internal class CollectionSyncLambda(
    private val variant: Int,
    private val controller: CollectionSyncController,
    private val storeKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        var uiItems = controller.cachedState.value.items
        val keys = uiItems.map { it.id }
        when (variant) {
            0 -> controller.backup.saveNames(storeKey, keys)
            else -> controller.backup.saveNamesAlt(storeKey, keys)
        }
    }
}
