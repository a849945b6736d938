/*
 * Stores per-portal state in the store's preferences under a prefix plus the portal key.
 * PortalStateWriter saves the id set that loadPortalState reads back, and AliveIdsWriter saves a
 * JSON object holding the write time in epoch milliseconds and the ids.
 */
package app.iptv

import json.JsonArrayNode
import json.JsonObjectNode

class PortalStateWriter(
    private val store: IptvStore,
    private val portalKey: String,
    private val liveSet: Set<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.prefs.edit().putStringSet("pt_iptv_chfav_" + portalKey, liveSet).apply()
    }
}

// Stores the given ids together with the current time for one portal.
class AliveIdsWriter(
    private val store: IptvStore,
    private val portalKey: String,
    private val ids: Set<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val o = JsonObjectNode()
        o.putValue(System.currentTimeMillis(), "at")
        o.putValue(JsonArrayNode(ids.toList()), "ids")
        store.prefs.edit().putString("pt_iptv_alive_" + portalKey, o.toString()).apply()
    }
}
