/*
 * Runs one import-dialog action against the view model's state flow, chosen by `kind`. Each action
 * either writes a localized error message, resets or opens the dialog state, or launches the
 * actual import in `viewModelScope`. Every state change goes through `update { copy(...) }`, so
 * fields not named in a `copy` keep their current values. Parsing happens synchronously, before
 * any coroutine is started.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Import actions of [CollectionsImportViewModel]; [kind] selects which one runs.
 */
class CollectionImportActions(
    val viewModel: CollectionsImportViewModel,
    val kind: Int,
) : () -> Unit {

    /**
     * `s` is the view model's state flow; the actions below read its current value and write
     * changes back through `update`.
     */
    override fun invoke() {
        val s = viewModel.state
        when (kind) {
            0 -> {
                val app = viewModel.context
                // Pasted text is trimmed before the blank check, so whitespace-only input reports
                // the required-paste error instead of being parsed.
                val text = s.value.importText.trim()
                when {
                    text.isBlank() -> {
                        s.update {
                            it.copy(
                                importError =
                                    app.getString(R.string.collections_import_paste_json_required)
                            )
                        }
                    }
                    else -> {
                        // An empty parse result is reported as invalid or empty input, and nothing
                        // is launched. Only a non-empty list reaches `importPasted`.
                        val cols = viewModel.dataStore.parseCollections(text)
                        when {
                            cols.isEmpty() ->
                                s.update {
                                    it.copy(
                                        importError =
                                            app.getString(
                                                R.string.collections_import_invalid_or_empty
                                            )
                                    )
                                }
                            else -> viewModel.viewModelScope.launch { importPasted(cols, viewModel) }
                        }
                    }
                }
            }
            1 -> {
                // Closes the dialog and clears every import field. This differs from the default
                // action only in setting `showImportDialog` to false.
                s.update {
                    it.copy(
                        showImportDialog = false,
                        importMode = ImportSource.FILE,
                        importText = "",
                        importUrl = "",
                        importError = null,
                        validatedJson = null,
                        validationResult = null,
                        isLoadingImport = false,
                    )
                }
            }
            2 -> {
                val app = viewModel.context
                val t = s.value.importUrl.trim()
                if (t.isBlank()) {
                    s.update { it.copy(importError = app.getString(R.string.web_import_enter_url)) }
                } else {
                    // The error is cleared and the loading flag is set before the coroutine
                    // starts, so the state shows loading while `importFromUrl` runs with the
                    // trimmed URL.
                    s.update { it.copy(importError = null, isLoadingImport = true) }
                    viewModel.viewModelScope.launch { importFromUrl(t, viewModel) }
                }
            }
            // Trims the pasted text and hands it straight to `importJson`, with no blank check of
            // its own.
            3 -> viewModel.importJson(s.value.importText.trim())
            4 -> {
                val app = viewModel.context
                // A stored `validatedJson` takes priority over the pasted text, and only the
                // pasted text is trimmed. If both are blank, the no-data error is shown.
                val json = s.value.validatedJson ?: s.value.importText.trim()
                if (json.isBlank()) {
                    s.update {
                        it.copy(importError = app.getString(R.string.collections_import_no_data))
                    }
                } else {
                    val cols = viewModel.dataStore.parseCollections(json)
                    when {
                        cols.isEmpty() ->
                            s.update {
                                it.copy(
                                    importError =
                                        app.getString(R.string.collections_import_invalid_or_empty)
                                )
                            }
                        else -> viewModel.viewModelScope.launch { importParsed(cols, viewModel) }
                    }
                }
            }
            else -> {
                // Opens the dialog with fresh state: file mode, empty text and URL, and no error,
                // validation or loading flag.
                s.update {
                    it.copy(
                        showImportDialog = true,
                        importText = "",
                        importError = null,
                        importMode = ImportSource.FILE,
                        importUrl = "",
                        validatedJson = null,
                        validationResult = null,
                        isLoadingImport = false,
                    )
                }
            }
        }
    }
}
