/*
 * Stores per-profile trailer and poster-preview settings in a trailer_settings preference store.
 * Each setting has a key, a flow that substitutes a default when the key is absent, and a suspend
 * setter; the flow and setter both go through ProfilePreferences bound to the active profile id.
 * trailerFlow reads the same store name directly from the factory and bundles the detail page's
 * enabled flag and delay into one value.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.profile.ProfileManager
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class TrailerPreferences(
    val factory: DataStoreHolder,
    val profileManager: ProfileManager
) {
    /**
     * These keys are shared with trailerFlow, which looks them up with the same key objects.
     * Changing a key string leaves values saved under the old name unread.
     */
    val trailerEnabledPreference = booleanPreferencesKey("trailer_enabled")
    val trailerDelayPreference = intPreferencesKey("trailer_delay_seconds")
    private val prefs = ProfilePreferences(factory, profileManager.activeProfileId, "trailer_settings")

    // The detail page's trailer autoplay is the switch and delay trailerFlow reads.
    val detailPageTrailerAutoplayEnabledFlow: Flow<Boolean> = prefs.read { it[trailerEnabledPreference] ?: true }
    suspend fun setDetailPageTrailerAutoplayEnabled(enabled: Boolean) = prefs.set(trailerEnabledPreference, enabled)
    val detailPageTrailerAutoplayDelaySecondsFlow: Flow<Int> = prefs.read { it[trailerDelayPreference] ?: 7 }
    suspend fun setDetailPageTrailerAutoplayDelaySeconds(seconds: Int) = prefs.set(trailerDelayPreference, seconds)

    private val detailPageTrailerButtonKey = booleanPreferencesKey("detail_page_trailer_button")
    val detailPageTrailerButtonEnabledFlow: Flow<Boolean> = prefs.read { it[detailPageTrailerButtonKey] ?: true }
    suspend fun setDetailPageTrailerButtonEnabled(enabled: Boolean) = prefs.set(detailPageTrailerButtonKey, enabled)

    private val posterBackdropExpandKey = booleanPreferencesKey("poster_backdrop_expand")
    val posterBackdropExpandEnabledFlow: Flow<Boolean> = prefs.read { it[posterBackdropExpandKey] ?: true }
    suspend fun setPosterBackdropExpandEnabled(enabled: Boolean) = prefs.set(posterBackdropExpandKey, enabled)
    private val posterBackdropExpandDelayKey = intPreferencesKey("poster_backdrop_expand_delay_seconds")
    /**
     * Backdrop expansion waits 3 seconds by default, while detail-page autoplay waits 7.
     */
    val posterBackdropExpandDelaySecondsFlow: Flow<Int> = prefs.read { it[posterBackdropExpandDelayKey] ?: 3 }
    suspend fun setPosterBackdropExpandDelaySeconds(seconds: Int) = prefs.set(posterBackdropExpandDelayKey, seconds)

    private val posterTrailerKey = booleanPreferencesKey("poster_trailer")
    /**
     * Unlike the other switches, a missing poster_trailer entry reads as off.
     */
    val posterTrailerEnabledFlow: Flow<Boolean> = prefs.read { it[posterTrailerKey] ?: false }
    suspend fun setPosterTrailerEnabled(enabled: Boolean) = prefs.set(posterTrailerKey, enabled)
    private val posterTrailerMutedKey = booleanPreferencesKey("poster_trailer_muted")
    val posterTrailerMutedFlow: Flow<Boolean> = prefs.read { it[posterTrailerMutedKey] ?: true }
    suspend fun setPosterTrailerMuted(muted: Boolean) = prefs.set(posterTrailerMutedKey, muted)

    private val focusedTrailerTargetKey = stringPreferencesKey("focused_trailer_target")
    /**
     * An absent stored name falls back to HERO_MEDIA.
     */
    val focusedTrailerTargetFlow: Flow<FocusedPosterTrailerPlaybackTarget> =
        prefs.read { enumOrDefault(it[focusedTrailerTargetKey], FocusedPosterTrailerPlaybackTarget.HERO_MEDIA) }
    /**
     * The constant's name is what gets saved, so renaming a constant breaks the match with values
     * already stored.
     */
    suspend fun setFocusedTrailerTarget(target: FocusedPosterTrailerPlaybackTarget) = prefs.set(focusedTrailerTargetKey, target.name)

    /**
     * When activeProfileId changes, transformLatest drops the previous profile's store
     * subscription and starts emitting from the new one. For example, switching from profile 1 to
     * profile 2 stops profile 1's updates.
     */
    val trailerFlow: Flow<Any?> = profileManager.activeProfileId.transformLatest { profileId ->
        // A missing enabled flag reads as on, a missing delay as 7 seconds.
        emitAll(factory.dataStore(profileId, "trailer_settings").data.map {
            SavedSetting(it[trailerEnabledPreference] ?: true, it[trailerDelayPreference] ?: 7)
        })
    }
}
