package app.catalog

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads the items of a folder or a collection source in the background.
 * Mode 0 fills [loadedFolderItems], any other mode fills [loadedCollectionItems];
 * a failure stores an empty list and its message in [loadError].
 */
class CollectionLoader(
    private val mode: Int,          // 0 = FOLDER, else COLLECTION
    private val viewModel: CollectionViewModel,
    private val sourceKey: String,
) {
    /**
     * Every outcome ends in one state update; a failure still stores an empty list, so the old
     * items are replaced.
     */
    suspend fun load() {
        val repo = viewModel.collectionRepo

        // Run the fetch off the main thread.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                when (mode) {
                    0 -> repo.getFolderItems(sourceKey)         // FOLDER
                    else -> repo.getCollectionItems(sourceKey)  // COLLECTION
                }
            }
        }

        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }

        // Items and error are written in the same update, so they always come from the same load.
        viewModel.state.update { s ->
            val items = result.getOrNull().orEmpty()
            // Success sets this to null and clears any earlier error; a failure whose exception
            // has no message also leaves it null.
            val err = result.exceptionOrNull()?.message
            when (mode) {
                0 -> s.copy(loadedFolderItems = items, loadError = err)
                else -> s.copy(loadedCollectionItems = items, loadError = err)
            }
        }
    }
}
