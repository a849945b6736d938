package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation

/**
 * One TMDB switch of [HomeViewModel.handleEvent], picked by [kind]: writes the event's value to the
 * TMDB settings store under the switch's key; the page's state follows the store.
 */
class EventHandler(
    private val viewModel: HomeViewModel,
    private val event: SettingsAction,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = viewModel.dataStore
        when (kind) {
            0 -> store.setFlag(store.showStudiosKey, (event as ProductionsToggle).enabled)
            1 -> store.setFlag(store.showNetworksKey, (event as NetworksToggle).enabled)
            2 -> store.setFlag(episodesKey, (event as ToggleEpisodesAction).enabled)
            3 -> store.setFlag(trailersKey, (event as ToggleTrailers).enabled)
            4 -> store.setFlag(moreLikeThisKey, (event as ToggleMoreLikeThisAction).enabled)
            5 -> store.setFlag(store.showCollectionsKey, (event as ToggleCollections).enabled)
            6 -> store.setFlag(store.enabledKey, (event as ToggleEnabledAction).enabled)
            7 -> store.setFlag(modernHomeKey, (event as ToggleModernHomeEnabledAction).enabled)
            8 -> store.setFlag(continueWatchingKey, (event as ToggleEnrichContinueWatchingAction).enabled)
            9 -> store.setFlag(store.useArtworkKey, (event as ToggleArtwork).enabled)
            10 -> store.setFlag(basicInfoKey, (event as ToggleBasicInfo).enabled)
            11 -> store.setFlag(detailsKey, (event as ToggleDetailsAction).enabled)
            12 -> store.setFlag(releaseDatesKey, (event as ReleaseDatesToggle).enabled)
            else -> store.setFlag(creditsKey, (event as ToggleCreditsAction).enabled)
        }
    }

    companion object {
        // The switches the store has no key of its own for.
        val modernHomeKey = booleanPreferencesKey("modern_home")
        val continueWatchingKey = booleanPreferencesKey("enrich_continue_watching")
        val basicInfoKey = booleanPreferencesKey("use_basic_info")
        val detailsKey = booleanPreferencesKey("use_details")
        val releaseDatesKey = booleanPreferencesKey("use_release_dates")
        val creditsKey = booleanPreferencesKey("use_credits")
        val episodesKey = booleanPreferencesKey("use_episodes")
        val trailersKey = booleanPreferencesKey("use_trailers")
        val moreLikeThisKey = booleanPreferencesKey("use_more_like_this")
    }
}
