package app.iptv

import com.google.gson.Gson

// Stores one of the store's lists as a JSON array under pt_iptv_list_<index>; the index tells the
// lists apart (0 portals, 1 M3U playlists).
class ListSaveTask(
    private val list: List<*>,
    private val store: IptvStore,
    private val index: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.prefs.edit().putString("pt_iptv_list_$index", Gson().toJson(list)).apply()
    }
}
