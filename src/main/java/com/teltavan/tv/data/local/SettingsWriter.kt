package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.teltavan.tv.domain.model.UserProfile
import kotlin.coroutines.Continuation

/**
 * One edit of a settings store, picked by [kind]. Kind 1 saves [value] (a [UserProfile]) into the
 * profile list of [owner] (a [PlaylistStore]), in place when its id is listed, else at the end,
 * and makes it the active profile.
 */
class SettingsWriter(
    private val kind: Int,
    private val owner: Any?,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            1 -> {
                val store = owner as PlaylistStore
                val profile = value as UserProfile
                // Until a list is saved, the default profile stands in for it (as in PlaylistStore.j).
                val current = (prefs[store.entriesKey]?.let { store.load(it) } ?: listOf(store.defaultEntry())).toMutableList()
                val index = current.indexOfFirst { it.id == profile.id }
                if (index >= 0) current[index] = profile else current.add(profile)
                prefs[store.entriesKey] = store.encode(current)
                prefs[store.countKey] = profile.id
            }
            else -> throw IllegalArgumentException("unknown settings edit $kind")
        }
    }
}
