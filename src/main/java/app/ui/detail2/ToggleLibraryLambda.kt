/*
 * Sends meta's library entry to insertEntry and reports the outcome. isLibraryUpdating is set
 * before the call and cleared on every path. A result that needs a prompt keeps the entry pending
 * and shows the prompt, any other result clears it and shows a localized added or removed message,
 * and a failure clears it and shows an error.
 */
package app.ui.detail2

import android.content.Context
import app.library2.LibraryEntryOps
import app.locale.LocaleContexts
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ToggleLibraryLambda(
    val viewModel: DetailViewModel,
    val meta: Meta,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val entryInput: LibraryEntryInput = viewModel.buildLibraryEntry(meta)
        val uiState = viewModel.uiState
        // Both flags are read before any update, so the message reflects the state before the
        // call: added only when the entry was neither in the library nor saved, removed otherwise.
        val wasInLibrary = uiState.value.isInLibrary
        val wasRemoving = uiState.value.isSavedToLibrary
        uiState.update { it.copy(isLibraryUpdating = true) }
        runCatching {
            LibraryEntryOps.insertEntry(viewModel.libraryEntryOps, entryInput)
        }.onSuccess { result ->
            if (result.requiresPrompt()) {
                // Keep the entry until the user answers the prompt
                viewModel.pendingLibraryEntry = entryInput
                uiState.update { it.copy(isLibraryUpdating = false, libraryPrompt = result.prompt) }
            } else {
                viewModel.pendingLibraryEntry = null
                val context: Context = viewModel.context
                uiState.update { it.copy(isLibraryUpdating = false) }
                val message = if (!wasRemoving && !wasInLibrary) {
                    LocaleContexts.localized(context).getString(R.string.detail_added_to_library)
                } else {
                    LocaleContexts.localized(context).getString(R.string.detail_removed_from_library)
                }
                viewModel.showMessage(message, false)
            }
        }.onFailure { error ->
            viewModel.pendingLibraryEntry = null
            uiState.update { it.copy(isLibraryUpdating = false) }
            // An error without a message falls back to the generic failure string. That string is
            // read from viewModel.context directly, not from the localized context used for the
            // success messages.
            val message = error.message
                ?: viewModel.context.getString(R.string.detail_error_update_library_failed)
            viewModel.showMessage(message, true)
        }
    }
}
