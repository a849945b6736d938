package app.settings

import app.ixrivo.SyncStatus
import com.teltavan.tv.data.local.LibraryCategory
import com.teltavan.tv.domain.model.LibrarySourceMode

/**
 * What the tracking settings show: where watch progress and the library come from, which services
 * are signed in, and the last sync's status. The source cards are enabled once a service is signed in.
 */
data class TrackingSettings(
    val watchProgressSource: LibraryCategory,
    val librarySource: LibrarySourceMode,
    val connectedServices: Set<LibraryCategory>,
    val syncStatus: SyncStatus,
    val enabled: Boolean,
    // Which id Ixrivo's anime are matched by; no store holds a choice yet, so IMDb's.
    val animeIdSource: IxrivoAnimeIdMode = IxrivoAnimeIdMode.IMDB,
)

/** The id Ixrivo's anime are matched by. */
enum class IxrivoAnimeIdMode { IMDB, MAL, KITSU }
