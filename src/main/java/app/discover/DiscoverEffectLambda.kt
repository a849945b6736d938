/*
 * Applies one of two effects to the UI state, chosen by kind. Kind 0 copies the card layout
 * preferences into the state, and any other kind treats the input as recent searches and keeps the
 * first eight.
 */
package app.discover

import kotlinx.coroutines.flow.update

internal suspend fun DiscoverEffectLambda(
    kind: Int,
    input: Any?,
    viewModel: DiscoverViewModel,
) {
    when (kind) {
        0 -> {
            // An input that does not match its kind fails at this cast with a ClassCastException.
            val prefs = input as LayoutPrefs
            viewModel.mutableUiState.update {
                it.copy(
                    posterLabelsEnabled = prefs.labelsEnabled,
                    catalogAddonNameEnabled = prefs.addonNameEnabled,
                    posterCardWidthDp = prefs.widthDp,
                    posterCardHeightDp = prefs.heightDp,
                    posterCardCornerRadiusDp = prefs.cornerRadiusDp,
                )
            }
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val items = input as List<String>
            viewModel.mutableUiState.update { it.copy(recentSearches = items.take(8)) }
        }
    }
}
