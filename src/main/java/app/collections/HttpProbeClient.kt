package app.collections

/** The HTTP client the anime scrapers and the stream check share to probe pages and stream links. */
class HttpProbeClient
