package app.ixrivo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What the account holds as last fetched: its paused playbacks and its watch history (entries with
 * watchedAt). This is the snapshot kept per profile in [IxrivoCacheStore].
 */
@Serializable
data class IxrivoSyncHolder(
    val playbacks: List<IxrivoPlaybackSession> = emptyList(),
    val historyItems: List<IxrivoPlaybackSession> = emptyList(),
)

/**
 * The account Ixrivo sync last saw and its [holder]; [version] counts the published changes.
 */
data class AccessState(
    val account: IxrivoAccount? = null,
    val holder: IxrivoSyncHolder = IxrivoSyncHolder(),
    val version: Long = 0L,
)

/** The Ixrivo API's JSON: fields the app does not model are skipped. */
internal val IxrivoJson = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
