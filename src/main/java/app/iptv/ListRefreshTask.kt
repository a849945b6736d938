package app.iptv

import java.io.File

// Drops a removed playlist's channels: the file ChannelListWriter wrote for it.
class ListRefreshTask(
    private val store: IptvStore,
    private val playlistId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        File(store.context.filesDir, "iptv_m3u_$playlistId.json").delete()
    }
}

// Stores the quick channels, the store's third list.
class ChannelSaveTask(
    private val channels: List<*>,
    private val store: IptvStore,
) : suspend () -> Unit {
    override suspend fun invoke() {
        ListSaveTask(channels, store, 2).invoke()
    }
}
