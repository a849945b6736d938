/*
 * Turns one callback type into one of four settings updates, chosen by the index fixed at
 * construction. Indexes 0 to 2 cast the argument and send the matching settings action to the view
 * model. Any other index treats the argument as an ad placement. Each branch then clears
 * isLoading.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.search.AdPlacement
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import kotlinx.coroutines.launch

class SettingsChangeHandler2(
    private val viewModel: HomeViewModel2,
    private val isLoading: MutableState<Boolean>,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Each cast throws if the argument does not match the type expected for this index.
        when (this.index) {
            0 -> {
                viewModel.onEvent(
                    SetImdbRatingsVisibility(
                        visibility = arg as DetailImdbRatingsVisibility
                    )
                )

                isLoading.value = false
            }

            1 -> {
                viewModel.onEvent(
                    SetEpisodeOptionsOverlayStyle(
                        style = arg as EpisodeOptionsOverlayStyle
                    )
                )

                isLoading.value = false
            }

            2 -> {
                viewModel.onEvent(
                    SetContinueWatchingSortMode(
                        mode = arg as ContinueWatchingSortMode
                    )
                )

                isLoading.value = false
            }

            else -> {
                val adPlacement = arg as AdPlacement

                // setAdsEnabled runs in a coroutine with the current enabled flag and search
                // banner placement, and isLoading is cleared without waiting for it to complete.
                viewModel.viewModelScope.launch {
                    viewModel.setAdsEnabled(
                        viewModel.uiState.value.adsEnabled,
                        viewModel.uiState.value.searchBannerAdPlacement,
                        adPlacement
                    )
                }

                isLoading.value = false
            }
        }
    }
}
