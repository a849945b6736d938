package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.trakt.TraktStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Trakt sign-in of each profile: tokens and the pending device code, in the "trakt_auth" store. */
class TraktAuthDataStore(
    private val factory: DataStoreHolder,
    private val activeProfileId: StateFlow<Int>,
) {
    private val prefs = ProfilePreferences(factory, activeProfileId, STORE_NAME)

    private val accessTokenKey = stringPreferencesKey("access_token")
    private val refreshTokenKey = stringPreferencesKey("refresh_token")
    private val tokenTypeKey = stringPreferencesKey("token_type")
    private val createdAtKey = longPreferencesKey("created_at")
    private val expiresInKey = intPreferencesKey("expires_in")
    private val usernameKey = stringPreferencesKey("username")
    private val userSlugKey = stringPreferencesKey("user_slug")
    private val deviceCodeKey = stringPreferencesKey("device_code")
    private val userCodeKey = stringPreferencesKey("user_code")
    private val verificationUrlKey = stringPreferencesKey("verification_url")
    private val expiresAtKey = longPreferencesKey("expires_at")
    private val pollIntervalKey = intPreferencesKey("poll_interval")

    private fun stateOf(p: Preferences) = TraktAuthState(
        accessToken = p[accessTokenKey],
        refreshToken = p[refreshTokenKey],
        tokenType = p[tokenTypeKey],
        createdAt = p[createdAtKey],
        expiresIn = p[expiresInKey],
        username = p[usernameKey],
        userSlug = p[userSlugKey],
        deviceCode = p[deviceCodeKey],
        userCode = p[userCodeKey],
        verificationUrl = p[verificationUrlKey],
        expiresAt = p[expiresAtKey],
        pollInterval = p[pollIntervalKey],
    )

    val authFlow: Flow<TraktAuthState> = prefs.read(::stateOf)

    /** Signed in only with both tokens; a pending device code does not count. */
    val isAuthenticated: Flow<Boolean> = authFlow.map { it.hasTokens() }.distinctUntilChanged()

    suspend fun read(): TraktAuthState = stateOf(factory.dataStore(activeProfileId.value, STORE_NAME).data.first())

    /** Writes every field of [state]; null fields are removed. */
    suspend fun save(state: TraktAuthState) = prefs.edit { p ->
        fun <T> put(key: Preferences.Key<T>, value: T?) { if (value == null) p.remove(key) else p[key] = value }
        put(accessTokenKey, state.accessToken)
        put(refreshTokenKey, state.refreshToken)
        put(tokenTypeKey, state.tokenType)
        put(createdAtKey, state.createdAt)
        put(expiresInKey, state.expiresIn)
        put(usernameKey, state.username)
        put(userSlugKey, state.userSlug)
        put(deviceCodeKey, state.deviceCode)
        put(userCodeKey, state.userCode)
        put(verificationUrlKey, state.verificationUrl)
        put(expiresAtKey, state.expiresAt)
        put(pollIntervalKey, state.pollInterval)
    }

    private val statsKeys = listOf("stats_movies", "stats_shows", "stats_episodes", "stats_hours").map(::intPreferencesKey)

    /** The user's Trakt totals as last fetched, shown until the next fetch; null before the first. */
    val userStats: Flow<TraktStats?> = prefs.read { p ->
        statsKeys.map { p[it] ?: return@read null }.let { (movies, shows, episodes, hours) -> TraktStats(movies, shows, episodes, hours) }
    }

    suspend fun saveUserStats(stats: TraktStats) = prefs.edit { p ->
        statsKeys.zip(listOf(stats.moviesWatched, stats.showsWatched, stats.episodesWatched, stats.watchedHours)).forEach { (key, value) -> p[key] = value }
    }

    /** Signs the active profile out of Trakt. */
    suspend fun clear() {
        factory.dataStore(activeProfileId.value, STORE_NAME).edit { it.clear() }
    }

    companion object {
        const val STORE_NAME = "trakt_auth"
    }
}
