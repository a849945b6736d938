package app.ixrivo

/** The Ixrivo account's remote data, read through [context]. */
class IxrivoRemoteSource(val context: ApiClientContext)
