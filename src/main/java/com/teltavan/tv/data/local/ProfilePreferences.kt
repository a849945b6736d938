package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * One named preferences store of the active profile: reads follow the profile when it changes,
 * writes go to the profile active at the time of the write.
 */
class ProfilePreferences(
    private val factory: DataStoreHolder,
    private val activeProfileId: StateFlow<Int>,
    private val name: String,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> read(block: (Preferences) -> T): Flow<T> =
        activeProfileId.flatMapLatest { id -> factory.dataStore(id, name).data.map(block) }.distinctUntilChanged()

    suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        factory.dataStore(activeProfileId.value, name).edit { it[key] = value }
    }

    /** The active profile's store, for a write that edits it directly. */
    fun dataStore() = factory.dataStore(activeProfileId.value, name)

    suspend fun edit(block: (androidx.datastore.preferences.core.MutablePreferences) -> Unit) {
        factory.dataStore(activeProfileId.value, name).edit { block(it) }
    }
}

/** A stored enum name, or [default] when absent or no longer a constant. */
inline fun <reified E : Enum<E>> enumOrDefault(name: String?, default: E): E =
    name?.let { runCatching { enumValueOf<E>(it) }.getOrNull() } ?: default
