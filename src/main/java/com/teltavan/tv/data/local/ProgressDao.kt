package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Which tracking service fills the local watch progress. */
enum class LibraryCategory { TRAKT, IXRIVO }

/**
 * The Trakt settings of each profile ("trakt_settings" store): where the library and the watch
 * progress come from, how far back continue watching reaches, and the next-up entries the user
 * dismissed.
 */
class ProgressDao(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "trakt_settings")
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val sourceModeKey = stringPreferencesKey("library_source_mode")
    val watchProgressSourceKey = stringPreferencesKey("watch_progress_source")
    val continueWatchingDaysKey = intPreferencesKey("continue_watching_days")
    val dismissedNextUpKey = stringSetPreferencesKey("dismissed_next_up_keys")
    val showMetaCommentsKey = booleanPreferencesKey("show_meta_comments")
    val moreLikeThisSourceKey = stringPreferencesKey("more_like_this_source")

    val sourceMode: Flow<LibrarySourceMode> = prefs.read { enumOrDefault(it[sourceModeKey], LibrarySourceMode.LOCAL) }
    val continueWatchingDays: Flow<Int> = prefs.read { it[continueWatchingDaysKey] ?: 60 }
    val dismissedNextUpKeys: Flow<Set<String>> = prefs.read { it[dismissedNextUpKey].orEmpty() }
    val showMetaComments: Flow<Boolean> = prefs.read { it[showMetaCommentsKey] ?: true }
    val moreLikeThisSource: Flow<LocalProfile> = prefs.read { enumOrDefault(it[moreLikeThisSourceKey], DEFAULT_SETTINGS) }

    val watchProgressSource: StateFlow<LibraryCategory> = prefs.read {
        enumOrDefault(it[watchProgressSourceKey], LibraryCategory.TRAKT)
    }.stateIn(scope, SharingStarted.Eagerly, LibraryCategory.TRAKT)

    suspend fun setLibrarySourceMode(mode: LibrarySourceMode) = prefs.set(sourceModeKey, mode.name)

    /** Hides a next-up card; [key] names the episode, so a later one shows again. */
    suspend fun dismissNextUp(key: String) = prefs.edit { it[dismissedNextUpKey] = it[dismissedNextUpKey].orEmpty() + key }

    suspend fun setWatchProgressSource(source: LibraryCategory) = prefs.set(watchProgressSourceKey, source.name)

    suspend fun setShowMetaComments(show: Boolean) = prefs.set(showMetaCommentsKey, show)

    companion object {
        /** Where "more like this" comes from until the user picks. */
        val DEFAULT_SETTINGS = LocalProfile.TMDB
    }
}
