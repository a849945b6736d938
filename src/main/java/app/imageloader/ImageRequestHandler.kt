package app.imageloader

import app.ixrivo.IxrivoRemoteSource

/**
 * The fetcher Ixrivo sync runs its remote calls through; both properties are set before it is
 * handed on.
 */
class ImageRequestHandler {
    lateinit var remote: IxrivoRemoteSource

    /** The clock the fetches are stamped with, in epoch milliseconds. */
    lateinit var nowEpochMs: () -> Long
}
