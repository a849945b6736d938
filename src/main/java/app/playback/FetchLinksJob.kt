/*
 * Resolves links for the requested stream groups from the current state's streams, season, episode
 * and settings, with duplicate keys removed by toSet().
 */
package app.playback

import app.navigation.TaggedFunction2
import com.teltavan.tv.data.local.PlayerSettings

suspend fun fetchLinksJob(viewModel: StreamViewModel, settings: PlayerSettings, groupKeysToFetch: List<StreamGroupKey>) {
    viewModel.linkResolver.resolveGroups((viewModel.uiState.value as StreamScreenUiState).allStreams, viewModel.season, viewModel.episode, settings, groupKeysToFetch.toSet(), TaggedFunction2(viewModel, 22))
}
