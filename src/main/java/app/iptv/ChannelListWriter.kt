/*
 * Turns channel lists into compact JSON with short keys and persists them: ChannelListWriter
 * writes playlist channels to a file in the app's files directory, and ChannelCacheWriter writes
 * portal hits into the store's SharedPreferences. Each is a suspend lambda that IptvStore runs on
 * Dispatchers.IO, and putValue takes the value first and the key second.
 */
package app.iptv

import iptv.ChannelHit
import iptv.M3uChannel
import json.JsonArrayNode
import json.JsonObjectNode
import java.io.File

class ChannelListWriter(
    private val store: IptvStore,
    private val portalKey: String,
    private val channels: List<M3uChannel>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val file = File(store.context.filesDir, "iptv_m3u_$portalKey.json")
        val arr = JsonArrayNode()
        for (c in channels) {
            val o = JsonObjectNode()
            o.putValue(c.name, "n"); o.putValue(c.url, "u")
            // Empty optional fields are left out; loadM3uChannels reads a missing key back as an
            // empty string, so the round trip keeps the same values.
            if (c.logo.isNotEmpty()) o.putValue(c.logo, "l")
            if (c.group.isNotEmpty()) o.putValue(c.group, "g")
            if (c.tvgId.isNotEmpty()) o.putValue(c.tvgId, "ti")
            if (c.tvgName.isNotEmpty()) o.putValue(c.tvgName, "tn")
            arr.put(o)
        }
        // writeText replaces any earlier file for the same key.
        file.writeText(arr.toString())
    }
}

// Caches a portal's channel hits as a JSON array under pt_iptv_ch_<portal>.
class ChannelCacheWriter(
    private val store: IptvStore,
    private val portalKey: String,
    private val hits: List<ChannelHit>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val arr = JsonArrayNode()
        for (hit in hits) {
            val o = JsonObjectNode()
            val portal = hit.portal
            val stream = hit.stream
            o.putValue(portal.portal.url, "pu")
            o.putValue(portal.portal.username, "uu")
            o.putValue(portal.portal.password, "pp")
            o.putValue(portal.name, "pn")
            o.putValue(stream.id, "sid")
            o.putValue(stream.name, "sn")
            o.putValue(stream.icon, "si")
            o.putValue(stream.categoryId, "scid")
            o.putValue(stream.containerExtension, "sce")
            o.putValue(stream.kind, "sk")
            o.putValue(stream.epgChannelId, "epg")
            o.putValue(hit.streamUrl, "url")
            arr.put(o)
        }
        // Replaces the whole previous array for this portal; apply() commits asynchronously.
        store.prefs.edit().putString("pt_iptv_ch_$portalKey", arr.toString()).apply()
    }
}
