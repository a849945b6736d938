package app.iptv

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import iptv.ChannelHit

// Local persistence for IPTV data: SharedPreferences, plus a JSON file per
// M3U playlist.
class IptvStore(context: Context) {

    val context = context
    /**
     * One private preferences file shared by all writers here.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("teltavan_iptv_store", Context.MODE_PRIVATE)

    /**
     * Each save runs on Dispatchers.IO because the tasks do disk work. The index passed to
     * ListSaveTask tells the lists apart.
     */
    suspend fun saveFirstList(list: List<*>) {
        withContext(Dispatchers.IO) { ListSaveTask(list, this@IptvStore, 0).invoke() }
    }

    suspend fun saveChannels(portalKey: String, channels: List<ChannelHit>) {
        withContext(Dispatchers.IO) { ChannelCacheWriter(this@IptvStore, portalKey, channels).invoke() }
    }

    suspend fun saveSecondList(list: List<*>) {
        withContext(Dispatchers.IO) { ListSaveTask(list, this@IptvStore, 1).invoke() }
    }

    suspend fun saveFourthList(list: List<*>) {
        withContext(Dispatchers.IO) { ListSaveTask(list, this@IptvStore, 3).invoke() }
    }
}
