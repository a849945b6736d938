/*
 * Writes one field of the import screen state from an untyped value. Mode 0 sets the import text,
 * 1 the import mode, and any other mode the URL. Every write clears errorMessage, and modes other
 * than 0 also clear preview and previewError.
 */
package app.catalog

import kotlinx.coroutines.flow.update

class FieldUpdater(private val viewModel: CollectionsImportViewModel, private val mode: Int) : (Any?) -> Unit {
        override fun invoke(value: Any?) { when (mode) { 0 -> viewModel.uiState.update { it.copy(importText = value as String, errorMessage = null) }; 1 -> viewModel.uiState.update { it.copy(importMode = value as ImportMode, errorMessage = null, preview = null, previewError = null) }; else -> viewModel.uiState.update { it.copy(importUrl = value as String, errorMessage = null, preview = null, previewError = null) } } }
    }
