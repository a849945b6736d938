package androidx.media3.common

/**
 * The media engine's mode as PlaybackTuning sets it (its buffer engine's, or stock media3's). The
 * served media3 has no such switch, so the mode is only kept.
 */
object NuvioEngineConfig {
    enum class Mode { NUVIO, STOCK }

    @Volatile var mode: Mode = Mode.STOCK
        private set

    fun set(mode: Mode) { this.mode = mode }
    fun nuvioMode() = Mode.NUVIO
    fun stockMode() = Mode.STOCK
}
