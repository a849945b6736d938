package app.ixrivo

import kotlinx.serialization.builtins.ListSerializer

/** The Ixrivo account's remote data, read through [context]. */
class IxrivoRemoteSource(val context: ApiClientContext) {
    internal suspend fun settings(): IxrivoUserSettingsResponse =
        IxrivoJson.decodeFromString(IxrivoUserSettingsResponse.serializer(), get("/users/settings"))

    suspend fun playback(): List<IxrivoPlaybackSession> =
        IxrivoJson.decodeFromString(ListSerializer(IxrivoPlaybackSession.serializer()), get("/sync/playback"))

    suspend fun history(): List<IxrivoPlaybackSession> =
        IxrivoJson.decodeFromString(ListSerializer(IxrivoPlaybackSession.serializer()), get("/sync/history"))

    private suspend fun get(path: String): String = context.send(IxrivoApiRequest(HttpMethod2.GET, path), null).body
}
