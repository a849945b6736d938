package app.ixrivo

/** What a scrobble did to the account: the title or episode is now paused at a point, or watched. */
enum class IxrivoWatchOutcome { PAUSED, COMPLETED }

/** What Ixrivo recorded for a scrobble: its outcome and the playback or history entry as sent back. */
data class IxrivoScrobbleResult(
    val outcome: IxrivoWatchOutcome,
    val session: IxrivoPlaybackSession,
)
