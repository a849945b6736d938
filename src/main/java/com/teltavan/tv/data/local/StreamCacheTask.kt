package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The MDBList settings' switch writes (app.settings.CacheToggleLambda): [id] picks the key of [store]
 * that takes [enabled]. The continuation argument of the compiled form is unused.
 */
class StreamCacheTask(
    private val store: LocalStore,
    private val enabled: Boolean,
    continuation: Any?,
    private val id: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val key = with(store) {
            when (id) {
                0 -> enabledKey
                1 -> audienceRatingKey
                2 -> imdbRatingKey
                3 -> letterboxdRatingKey
                4 -> malRatingKey
                5 -> metacriticRatingKey
                6 -> tmdbRatingKey
                7 -> tomatoesRatingKey
                else -> traktRatingKey
            }
        }
        preferences[key] = enabled
    }
}
