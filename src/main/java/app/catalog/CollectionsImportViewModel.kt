/*
 * Holds the collections management screen state and connects it to the collections store and the
 * account sync service. The init coroutine mirrors the store's collections flow into uiState.
 * After that it runs any pending sync, then replaces all collections from a
 * teltavan-collections.json file in the media store if that file validates. Importing takes two
 * steps: importJson only validates and stages the text in uiState, and exportJson serializes the
 * list last mirrored there.
 */
package app.catalog

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore

import com.teltavan.tv.data.local.CollectionsDataStore

import app.media.MediaStoreUris
import app.sync2.CollectionSyncService

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CollectionsImportViewModel(
    private val collectionsDataStore: CollectionsDataStore,
    private val collectionSyncService: CollectionSyncService,
    private val context: Context
) : ViewModel() {

    /**
     * isLoadingImport stays true until the first list arrives from the store.
     */
    private val _uiState = MutableStateFlow(
        CollectionManagementUiState(importMode = ImportSource.FILE, importText = "", collections = emptyList(), isLoadingImport = true)
    )
    val uiState: StateFlow<CollectionManagementUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            collectionsDataStore.collections
                .catch { }
                .collect { collections ->
                    val current = _uiState.value
                    _uiState.value = current.copy(
                        collections = collections,
                        isLoadingImport = false
                    )
                }
            if (collectionsDataStore.pendingSync) {
                collectionsDataStore.setPendingSync(false)
                collectionSyncService.sync()
            }
            readCollectionsFile(context)?.let { json ->
                val result = collectionsDataStore.validateCollectionsJson(json)
                // An invalid file is dropped without setting importError, unlike text passed to
                // importJson.
                if (result.isValid) collectionsDataStore.replaceAllFromImport(result)
            }
        }
    }

    /** The collections screen's delete: the collection leaves the profile's store and the account's. */
    fun deleteCollection(id: String) {
        viewModelScope.launch {
            collectionsDataStore.delete(id)
            collectionSyncService.sync()
        }
    }

    fun exportJson(): String {
        // The list comes from uiState rather than from the store, so the export matches what the
        // screen last received.
        val modelList = _uiState.value.collections.map { CollectionsDataStore.toJsonModel(it) }
        return collectionsDataStore.jsonCodec.toJson(modelList)
    }

    fun importJson(json: String) {
        val result = collectionsDataStore.validateCollectionsJson(json)
        // A valid result clears any earlier error. An invalid one removes the staged result and
        // JSON, so no earlier validated import stays staged next to the new error.
        if (result.isValid) {
            _uiState.update { state ->
                state.copy(
                    importError = null,
                    validationResult = result,
                    validatedJson = json
                )
            }
        } else {
            _uiState.update { state ->
                state.copy(
                    importError = result.errorMessage,
                    validationResult = null,
                    validatedJson = null
                )
            }
        }
    }

    // Looks up teltavan-collections.json in the media store and returns its text, or null if absent
    private fun readCollectionsFile(context: Context): String? {
        val contentResolver = context.contentResolver
        val collection = MediaStoreUris.externalContentUri()
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        val selection = "${MediaStore.MediaColumns.DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf("teltavan-collections.json")

        val cursor = contentResolver.query(
            collection,
            projection,
            selection,
            selectionArgs,
            null,
        ) ?: return null

        // Only the first matching row is read. The function returns null when the query gives no
        // cursor, when no row matches, or when the stream cannot be opened.
        return cursor.use { c ->
            if (c.moveToFirst()) {
                val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                val contentUri = ContentUris.withAppendedId(collection, id)
                contentResolver.openInputStream(contentUri)?.bufferedReader()?.use { it.readText() }
            } else {
                null
            }
        }
    }
}
