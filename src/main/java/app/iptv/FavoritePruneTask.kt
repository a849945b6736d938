/*
 * Keeps cached portal data in line with the favorite portals: FavoritePruneTask drops cached
 * channel rows by portal key, and FavoritePortalKeysWriter overwrites the stored key set in one
 * call.
 */
package app.iptv

import json.JsonArrayNode

// Removes cached channel rows (pt_iptv_ch_*) whose portal key, either
// "url|user" or "url|user|pass", is in portalKeys.
class FavoritePruneTask(
    private val store: IptvStore,
    private val portalKeys: Set<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An empty set matches nothing, so no preference is touched.
        if (portalKeys.isEmpty()) return
        val prefs = store.prefs
        val cacheKeys = prefs.all.keys.filter { it.startsWith("pt_iptv_ch_") }
        val editor = prefs.edit()
        for (key in cacheKeys) {
            val raw = prefs.getString(key, null) ?: continue
            try {
                val arr = JsonArrayNode(raw)
                val kept = JsonArrayNode()
                var localDrop = false
                for (i in 0 until arr.values.size) {
                    val o = arr.getObject(i)
                    val id = "${o.getString("pu", "")}|${o.getString("uu", "")}"
                    val full = "$id|${o.getString("pp", "")}"
                    // For pu "h", uu "a" and pp "b", the row is dropped if either "h|a" or "h|a|b"
                    // is in the set.
                    val removed = id in portalKeys || full in portalKeys
                    if (!removed) kept.put(o) else localDrop = true
                }
                // Keys with no matching rows are not rewritten; a key whose rows all match is
                // removed rather than stored as an empty array.
                if (localDrop) {
                    if (kept.values.size == 0) editor.remove(key) else editor.putString(key, kept.toString())
                }
            } catch (_: Exception) {
                // Malformed cache row: leave it as is.
            }
        }
        // One editor collects the changes for every key, and they are applied together at the end.
        editor.apply()
    }
}

class FavoritePortalKeysWriter(
    private val store: IptvStore,
    private val portalKeys: Set<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.prefs.edit().putStringSet("pt_iptv_favorite_portal_keys", portalKeys).apply()
    }
}
