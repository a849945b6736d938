/*
 * Persists sync state: schema version, an initialization flag, watermark, activities, cached list
 * entries and playback sessions, and the last sync and check times in epoch milliseconds.
 */
package app.ixrivo

import kotlinx.serialization.Serializable

@Serializable
data class IxrivoSyncSnapshot(
    val schemaVersion: Int = 1,
    val isInitialized: Boolean = false,
    val watermark: String? = null,
    val activities: IxrivoActivities? = null,
    val entries: List<IxrivoListItem> = emptyList(),
    val playback: List<IxrivoPlaybackSession> = emptyList(),
    val lastSyncedAtEpochMs: Long? = null,
    val lastCheckedAtEpochMs: Long? = null
)
