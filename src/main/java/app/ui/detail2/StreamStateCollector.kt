/*
 * Reacts to each meta load result for the detail screen. Success hands the data to the view model,
 * and loading sets isLoading. An error may first try the addon the item came from, then
 * tryRecoverMeta, before showing a message.
 */
package app.ui.detail2

import app.domain.result.NetworkResult
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private class StreamStateCollector(
    private val viewModel: DetailViewModel,
    private val id: String,
    private val fallbackToAddon: Boolean,
) : FlowCollector<NetworkResult<Meta>> {
    override suspend fun emit(value: NetworkResult<Meta>) {
        when (value) {
            is NetworkResult.Success -> viewModel.onMetaLoaded(value.data)
            NetworkResult.Loading -> viewModel.uiState.update { it.copy(isLoading = true) }
            is NetworkResult.Error -> {
                if (fallbackToAddon) {
                    // Try the addon the item came from before reporting the error.
                    val addonBaseUrl = viewModel.addonBaseUrl?.takeIf { it.isNotBlank() }
                    val meta = if (addonBaseUrl != null) {
                        // Waits for the addon's first non-Loading emission; anything but Success
                        // yields null and falls through to recovery.
                        val result = viewModel.metaRepository
                            .getMetaFromAddon(addonBaseUrl = addonBaseUrl, type = viewModel.type, id = id)
                            .first { it !is NetworkResult.Loading }
                        (result as? NetworkResult.Success)?.data
                    } else {
                        null
                    }
                    if (meta != null) {
                        viewModel.onMetaLoaded(meta)
                        // Returning here skips recovery and leaves the original error unreported.
                        return
                    }
                }
                // The error message is set, and loading cleared, only when recovery returns false.
                if (!viewModel.tryRecoverMeta()) {
                    val message = viewModel.errorMessageFor(value.error, id)
                    viewModel.uiState.update { it.copy(isLoading = false, error = message) }
                }
            }
        }
    }
}
