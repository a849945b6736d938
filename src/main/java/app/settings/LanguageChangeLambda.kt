/*
 * Saves the chosen language code through the view model's settings store. When that code differs
 * from the language in the current UI state, it empties both trailer service caches. A blank code
 * on either side counts as "en", so choosing a blank code while "en" is active leaves the caches
 * intact.
 */
package app.settings

import com.teltavan.tv.data.local.SettingsWriter
import com.teltavan.tv.data.local.TmdbSettingsStore
import kotlinx.coroutines.withContext

// Stores the selected language and clears the trailer caches when it differs from the current one.
class LanguageChangeLambda(
    val settings: SettingsHomeComposable,
    val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        var newLang = (settings as LanguageSelection).code
        if (newLang.isBlank()) {
            newLang = "en"
        }
        var prev = (viewModel.uiState.value as HomeUiState).language
        if (prev.isBlank()) {
            prev = "en"
        }
        val store = viewModel.settingsStore
        // The language is written even when it is unchanged. Only clearing the caches depends on
        // the comparison below.
        store.setLanguage(newLang)
        // Case is ignored, so "EN" against "en" counts as the same language.
        if (!newLang.equals(prev, ignoreCase = true)) {
            val svc = viewModel.trailerService
            svc.cachedResults.clear()
            svc.cachedRequests.clear()
        }
    }
}
