// Stand-in for the engine switch of a modified media3 that no registry serves: PlaybackTuning sets its
// buffer engine's mode or stock media3's; the served media3 has no such switch, so the mode is only kept.
package androidx.media3.common

object NuvioEngineConfig {
    enum class Mode { BUFFER_ENGINE, STOCK }

    @Volatile var mode: Mode = Mode.STOCK
        private set

    fun set(mode: Mode) { this.mode = mode }
    fun nuvioMode() = Mode.BUFFER_ENGINE
    fun stockMode() = Mode.STOCK
}
