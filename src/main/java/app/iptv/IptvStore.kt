/*
 * Central store that reads and writes IPTV data on the device. Save methods are suspend functions
 * that switch to Dispatchers.IO and hand the work to a writer task, while load methods are plain
 * blocking reads. Lists go through ListSaveTask with a numeric index and come back through
 * loadList, which reads pt_iptv_list_<index> with Gson. Channel data uses the short-key JSON read
 * by loadM3uChannels and loadChannels. Load methods return empty results when nothing is stored.
 */
package app.iptv

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import iptv.ChannelHit
import iptv.IptvPortal
import iptv.IptvSection
import iptv.IptvStream
import iptv.M3uChannel
import iptv.M3uPlaylist
import iptv.QuickChannel
import iptv.VerifiedPortal
import json.JsonArrayNode
import java.io.File

// Local persistence for IPTV data: SharedPreferences, plus a JSON file per
// M3U playlist.
class IptvStore(context: Context) {

    val context = context
    /**
     * Private preferences file holding the lists, channel caches, favorite keys and per-portal
     * sets.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("teltavan_iptv_store", Context.MODE_PRIVATE)

    suspend fun saveFirstList(list: List<*>) {
        // Index 0 pairs with loadPortals, which reads list slot 0.
        withContext(Dispatchers.IO) { ListSaveTask(list, this@IptvStore, 0).invoke() }
    }

    suspend fun saveChannels(portalKey: String, channels: List<ChannelHit>) {
        withContext(Dispatchers.IO) { ChannelCacheWriter(this@IptvStore, portalKey, channels).invoke() }
    }

    suspend fun saveSecondList(list: List<*>) {
        // Index 1 pairs with loadPlaylists.
        withContext(Dispatchers.IO) { ListSaveTask(list, this@IptvStore, 1).invoke() }
    }

    suspend fun saveFourthList(list: List<*>) {
        withContext(Dispatchers.IO) { ListSaveTask(list, this@IptvStore, 3).invoke() }
    }

    // The playlists keep their channels in their own files, so the list is stored without them.
    suspend fun savePlaylists(list: List<M3uPlaylist>) = saveSecondList(list.map { it.copy(channels = emptyList()) })

    // RemoveItemLambda writes the playlists left after a removal through this name.
    suspend fun appendChannels(list: List<M3uPlaylist>) = savePlaylists(list)

    /**
     * Both saveChannels overloads erase to the same JVM signature, since List<ChannelHit> and
     * List<M3uChannel> are both List on the JVM; the distinct JVM name lets them coexist.
     */
    @JvmName("saveM3uChannels")
    suspend fun saveChannels(playlistId: String, channels: List<M3uChannel>) {
        withContext(Dispatchers.IO) { ChannelListWriter(this@IptvStore, playlistId, channels).invoke() }
    }

    suspend fun writePortalState(portalKey: String, liveSet: Set<String>) {
        withContext(Dispatchers.IO) { PortalStateWriter(this@IptvStore, portalKey, liveSet).invoke() }
    }

    fun loadPortals(): List<VerifiedPortal> = loadList(0, VerifiedPortal::class.java)

    /**
     * Playlists are stored without channels, so each one is refilled from its own file by id.
     */
    fun loadPlaylists(): List<M3uPlaylist> =
        loadList(1, M3uPlaylist::class.java).map { it.copy(channels = loadM3uChannels(it.id)) }

    fun loadQuickChannels(): List<QuickChannel> = loadList(2, QuickChannel::class.java)

    /**
     * Reads the set that PortalStateWriter stores and returns a copy, or an empty set if none is
     * stored.
     */
    fun loadPortalState(portalKey: String): Set<String> =
        prefs.getStringSet("pt_iptv_chfav_$portalKey", null)?.toSet() ?: emptySet()

    // Reads back what ChannelListWriter wrote; left-out fields are empty.
    fun loadM3uChannels(playlistId: String): List<M3uChannel> {
        val file = File(context.filesDir, "iptv_m3u_$playlistId.json")
        if (!file.exists()) return emptyList()
        // A missing file or unparsable content yields an empty list rather than an error.
        val arr = try { JsonArrayNode(file.readText()) } catch (e: Exception) { return emptyList() }
        return (0 until arr.values.size).map { i ->
            val o = arr.getObject(i)
            M3uChannel(o.getString("n", ""), o.getString("u", ""), o.getString("l", ""), o.getString("g", ""),
                o.getString("ti", ""), o.getString("tn", ""))
        }
    }

    // Reads back what ChannelCacheWriter wrote under this key (the channel hub files hits by channel id).
    fun loadChannels(key: String): List<ChannelHit> {
        val raw = prefs.getString("pt_iptv_ch_$key", null) ?: return emptyList()
        val arr = try { JsonArrayNode(raw) } catch (e: Exception) { return emptyList() }
        return (0 until arr.values.size).map { i ->
            val o = arr.getObject(i)
            val portal = IptvPortal(o.getString("pu", ""), o.getString("uu", ""), o.getString("pp", ""))
            val stream = IptvStream(o.getString("sid", ""), o.getString("sn", ""), o.getString("si", ""),
                o.getString("scid", ""), IptvSection.valueOf(o.getString("sk", "LIVE")), o.getString("sce", ""),
                o.getString("epg", ""))
            ChannelHit(VerifiedPortal(portal, o.getString("pn", ""), null), stream, o.getString("url", ""))
        }
    }

    private fun <T> loadList(index: Int, type: Class<T>): List<T> {
        val raw = prefs.getString("pt_iptv_list_$index", null) ?: return emptyList()
        return try {
            // TypeToken.getParameterized builds the List<T> type at runtime, since T is erased; a
            // null result, as for a stored JSON null, becomes an empty list.
            Gson().fromJson<List<T>>(raw, TypeToken.getParameterized(List::class.java, type).type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
