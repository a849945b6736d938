package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Installed add-ons of each profile ("addon_settings" store): their base URLs in the user's order
 * and which of them are switched off, keyed by [readName].
 */
class AddonPreferences(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "addon_settings")

    val listKey = stringPreferencesKey("addon_urls")
    val mapKey = stringPreferencesKey("addon_enabled")
    val json = AddonJson()

    /** Base URLs in install order. */
    val addonUrls: Flow<List<String>> = prefs.read { readList(this, it) }

    /** Enabled flag by add-on key; add-ons not in the map are enabled. */
    val enabledStates: Flow<Map<String, Boolean>> = prefs.read { readMap(this, it) }

    /** Key of an add-on: its URL without "/manifest.json", trailing slashes or letter case. */
    fun readName(url: String): String =
        url.trim().removeSuffix("/manifest.json").trimEnd('/').lowercase()

    /** Appends the add-on unless one with the same key is installed; true when it was added. */
    suspend fun addAddon(url: String): Boolean {
        var added = false
        prefs.edit { p ->
            val list = readList(this, p)
            if (list.none { readName(it) == readName(url) }) {
                p[listKey] = json.encode(list + url.trim())
                added = true
            }
        }
        return added
    }

    /** Removes the first add-on with the url's key and its enabled flag; true when one was removed. */
    suspend fun removeAddon(url: String): Boolean {
        var removed = false
        prefs.edit { p ->
            val key = readName(url)
            val list = readList(this, p).toMutableList()
            val index = list.indexOfFirst { readName(it) == key }
            if (index >= 0) {
                list.removeAt(index)
                p[listKey] = json.encode(list)
                p[mapKey] = json.encode(readMap(this, p) - key)
                removed = true
            }
        }
        return removed
    }

    /** Puts the add-ons in the order of [urls]; stored ones not named there keep their place after them. */
    suspend fun setOrder(urls: List<String>) = prefs.edit { p ->
        val rank = urls.map(::readName)
        val list = readList(this, p).sortedBy { url -> rank.indexOf(readName(url)).let { if (it < 0) rank.size else it } }
        p[listKey] = json.encode(list)
    }

    suspend fun setEnabled(url: String, enabled: Boolean) = prefs.edit { p ->
        p[mapKey] = json.encode(readMap(this, p) + (readName(url) to enabled))
    }

    /** Whether a title's details are read again from its add-on's meta; off unless switched on. */
    private val metaDetailsUpdateKey = androidx.datastore.preferences.core.booleanPreferencesKey("meta_details_update")
    val metaDetailsUpdate: Flow<Boolean> = prefs.read { it[metaDetailsUpdateKey] ?: false }
    suspend fun setMetaDetailsUpdate(enabled: Boolean) = prefs.set(metaDetailsUpdateKey, enabled)

    class AddonJson {
        private val format = Json { ignoreUnknownKeys = true }
        private val listSerializer = ListSerializer(String.serializer())
        private val mapSerializer = MapSerializer(String.serializer(), Boolean.serializer())

        fun encode(list: List<String>): String = format.encodeToString(listSerializer, list)
        fun encode(map: Map<String, Boolean>): String = format.encodeToString(mapSerializer, map)
        fun decodeList(raw: String): List<String> = format.decodeFromString(listSerializer, raw)
        fun decodeMap(raw: String): Map<String, Boolean> = format.decodeFromString(mapSerializer, raw)
    }

    companion object {
        /** Unreadable stored values read as empty. */
        @JvmStatic
        fun readList(store: AddonPreferences, prefs: Preferences): List<String> =
            prefs[store.listKey]?.let { runCatching { store.json.decodeList(it) }.getOrNull() }.orEmpty()

        @JvmStatic
        fun readMap(store: AddonPreferences, prefs: Preferences): Map<String, Boolean> =
            prefs[store.mapKey]?.let { runCatching { store.json.decodeMap(it) }.getOrNull() }.orEmpty()
    }
}
