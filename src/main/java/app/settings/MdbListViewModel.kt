/*
 * Holds the MDBList settings page state and writes changes to LocalStore. listState starts from
 * the same defaults that showStored uses for missing keys (disabled, empty key, every rating
 * source on), and showStored replaces it from the stored Preferences. dispatch turns each toggle
 * action into a CacheToggleLambda coroutine chosen by index. saveApiKey checks a key against
 * MDBList before storing it and reports the outcome in apiKeyValid.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.remote.api.MDBListApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State holder for the MDBList settings tab: persists the settings to
 * [LocalStore] and validates API keys through [MDBListApi].
 */
class MdbListViewModel(
    internal val dataStore: LocalStore,
    private val mdbListApi: MDBListApi,
) : ViewModel() {

    /**
     * Field order is enabled, API key, then the eight rating flags for trakt, imdb, tmdb,
     * letterboxd, tomatoes, audience, metacritic and mal, the same order showStored uses.
     */
    private val mutableListState =
        MutableStateFlow(MdblistState(false, "", true, true, true, true, true, true, true, true))
    val listState: StateFlow<MdblistState> = mutableListState.asStateFlow()

    private val mutableApiKeyValid = MutableStateFlow(false)
    val apiKeyValid: StateFlow<Boolean> = mutableApiKeyValid.asStateFlow()

    /**
     * One slot of extra buffer lets an emitter hand over an event without suspending when no
     * collector is ready.
     */
    private val mutableEvents = MutableSharedFlow<SettingsAction>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch(block = HomeFlowCollector(this, null, 0))
    }

    /** The store's values as the page's state (app.ixrivo.CollectLatestHandler's kind 7, on each change). */
    internal fun showStored(p: androidx.datastore.preferences.core.Preferences) {
        // Each missing preference falls back to its initial value, so an empty store yields the
        // same state as at construction.
        mutableListState.value = with(dataStore) {
            MdblistState(
                p[enabledKey] ?: false, p[apiKeyKey] ?: "", p[traktRatingKey] ?: true, p[imdbRatingKey] ?: true,
                p[tmdbRatingKey] ?: true, p[letterboxdRatingKey] ?: true, p[tomatoesRatingKey] ?: true,
                p[audienceRatingKey] ?: true, p[metacriticRatingKey] ?: true, p[malRatingKey] ?: true,
            )
        }
    }

    fun dispatch(event: SettingsAction) {
        // Each toggle passes its own index, 0 to 8, to CacheToggleLambda; any other action, such
        // as ToggleHeroCatalog, throws NoWhenBranchMatchedException.
        when (event) {
            is ToggleEnabledFlag ->
                runAction(CacheToggleLambda(this, event, null, 0))

            is ToggleTrakt ->
                runAction(CacheToggleLambda(this, event, null, 1))

            is ToggleImdb ->
                runAction(CacheToggleLambda(this, event, null, 2))

            is ToggleTmdb ->
                runAction(CacheToggleLambda(this, event, null, 3))

            is ToggleLetterboxd ->
                runAction(CacheToggleLambda(this, event, null, 4))

            is ToggleTomatoes ->
                runAction(CacheToggleLambda(this, event, null, 5))

            is ToggleAudience ->
                runAction(CacheToggleLambda(this, event, null, 6))

            is ToggleMetacritic ->
                runAction(CacheToggleLambda(this, event, null, 7))

            is ToggleMal ->
                runAction(CacheToggleLambda(this, event, null, 8))

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun runAction(block: suspend () -> Unit) {
        // The block runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = SuspendBlockLambda(block, 1))
    }

    fun saveApiKey(value: String, onSuccess: () -> Unit) {
        val trimmed = value.trim()
        // A blank or whitespace-only key skips validation: HomeFlowCollector kind 1 is launched
        // and onSuccess runs at once, without waiting for that coroutine.
        if (trimmed.isBlank()) {
            viewModelScope.launch(block = HomeFlowCollector(this, null, 1))
            onSuccess()
            return
        }
        viewModelScope.launch {
            // The key is kept only when MDBList accepts it; a refused key or no answer leaves apiKeyValid false.
            val valid = runCatching { mdbListApi.getUser(trimmed).isSuccessful }.getOrDefault(false)
            // Every attempt overwrites apiKeyValid, so a failed check clears an earlier success.
            mutableApiKeyValid.value = valid
            if (valid) {
                dataStore.set(dataStore.apiKeyKey, trimmed)
                onSuccess()
            }
        }
    }
}
