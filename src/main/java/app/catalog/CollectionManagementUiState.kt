/*
 * Immutable state for the collection management screen. It holds the collection list, import
 * dialog input and source, validation outcome and exported JSON.
 */
package app.catalog

import com.teltavan.tv.data.local.ImportResult
import com.teltavan.tv.domain.model.Collection

/**
 * importMode has no default, so every construction must choose a source.
 */
data class CollectionManagementUiState(
    val collections: List<Collection> = emptyList(),
    val isLoading: Boolean = false,
    val showImportDialog: Boolean = false,
    val importText: String = "",
    val importError: String? = null,
    val exportedJson: String? = null,
    val importMode: ImportSource,
    val importUrl: String = "",
    val validationResult: ImportResult? = null,
    val validatedJson: String? = null,
    val isLoadingImport: Boolean = false,
    val error: String? = null,
)
