package app.ixrivo

/** Ixrivo playback sessions and history edits, sent through [context] and applied to [syncManager]. */
class IxrivoSessionRepository(
    val context: ApiClientContext,
    val syncManager: IxrivoSyncManager,
)
