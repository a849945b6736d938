package app.imageloader

import app.ixrivo.AccessState
import app.ixrivo.IxrivoRemoteSource
import app.ixrivo.IxrivoSyncHolder

/**
 * The fetcher Ixrivo sync runs its remote calls through; both properties are set before it is
 * handed on.
 */
class ImageRequestHandler {
    lateinit var remote: IxrivoRemoteSource

    /** The clock the fetches are stamped with, in epoch milliseconds. */
    lateinit var nowEpochMs: () -> Long

    /** One full read of the account: who it is, its paused playbacks and its history. */
    suspend fun handle(): AccessState =
        AccessState(remote.settings().account, IxrivoSyncHolder(remote.playback(), remote.history()))
}
