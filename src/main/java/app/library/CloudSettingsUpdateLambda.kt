/*
 * Maps each cloud-library settings snapshot onto the library view model's UI state. The instance
 * serves as a suspend collector, so every emitted snapshot calls invoke. Invoke picks one of three
 * cases, cancels any running refresh job, and resets the cloud catalogs, items, selections and
 * error. The cases differ only in the CloudLibraryState they pass. Each case also increments
 * cloudLibrarySettingsVersion, so readers can tell that a settings change happened even when the
 * reset fields were already empty.
 */
package app.library

import app.cloud.CloudLibraryState
import kotlinx.coroutines.flow.update

class CloudSettingsUpdateLambda(
    private val viewModel: LibraryViewModel
) : suspend (CloudLibrarySettingsSnapshot) -> Unit {
    override suspend fun invoke(snapshot: CloudLibrarySettingsSnapshot) {
        // Order matters here: a disabled snapshot wins even when it has keys, and the empty-keys
        // case is reached only when enabled is true.
        when {
            !snapshot.enabled -> {
                viewModel.refreshJob?.cancel()
                // update reruns the lambda if another write lands first, so the version is always
                // incremented from the state actually stored.
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        cloudLibraryState = CloudLibraryState(12, true, false),
                        cloudSourceCatalogs = emptyList(),
                        cloudLibraryItemsRaw = emptyList(),
                        cloudLibraryItems = emptyList(),
                        selectedCloudSourceKey = null,
                        cloudLibraryError = null,
                        selectedCloudCatalogKey = null,
                        cloudLibrarySettingsVersion = state.cloudLibrarySettingsVersion + 1
                    )
                }
            }

            snapshot.connectionKeys.isEmpty() -> {
                viewModel.refreshJob?.cancel()
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        cloudLibraryState = CloudLibraryState(12, true, true),
                        cloudSourceCatalogs = emptyList(),
                        cloudLibraryItemsRaw = emptyList(),
                        cloudLibraryItems = emptyList(),
                        selectedCloudSourceKey = null,
                        cloudLibraryError = null,
                        selectedCloudCatalogKey = null,
                        cloudLibrarySettingsVersion = state.cloudLibrarySettingsVersion + 1
                    )
                }
            }

            else -> {
                viewModel.refreshJob?.cancel()
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        cloudLibraryState = CloudLibraryState(12, false, true),
                        cloudSourceCatalogs = emptyList(),
                        cloudLibraryItemsRaw = emptyList(),
                        cloudLibraryItems = emptyList(),
                        selectedCloudSourceKey = null,
                        cloudLibraryError = null,
                        selectedCloudCatalogKey = null,
                        cloudLibrarySettingsVersion = state.cloudLibrarySettingsVersion + 1
                    )
                }
            }
        }
    }
}
