package app.player

/** Playback rules that depend on how long the stream is. */
object DeviceKeepAlive {
    /** Clips under ten minutes (trailers, extras) get no post-play card and are never marked watched. */
    fun isShortDuration(durationMs: Long): Boolean = durationMs in 1 until 10 * 60_000L
}
