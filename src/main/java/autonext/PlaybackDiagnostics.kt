/*
 * Records the facts of the last playback attempt: the source and its headers, bitrate and
 * duration, display and decoder HDR and Dolby Vision support, bridge state, DV7 mode choices and
 * counters, buffering settings, first-frame time, rebuffer totals and the outcome.
 */
package autonext

data class LastPlaybackDiagnostics(
    val timestampMs: Long = 0L,
    val host: String = "",
    val streamUrl: String? = null,
    val headersJson: String? = null,
    val videoBitrate: Int = -1,
    val durationMs: Long = 0L,
    val hdrCapsKnown: Boolean = false,
    val displayDv: Boolean = false,
    val displayHdr10: Boolean = false,
    val displayHdr10Plus: Boolean = false,
    val codecDv7Supported: Boolean = false,
    val dv81DecoderName: String? = null,
    val bridgeReady: Boolean = false,
    val bridgeVersion: String? = null,
    val bridgeReason: String? = null,
    val dv7ModeRequested: String = "",
    val dv7ModeEffective: String = "",
    val dv7AutoDecision: String? = null,
    val bufferEngineEnabled: Boolean = false,
    val parallelNetworkEnabled: Boolean = false,
    val firstFrameMs: Long = -1L,
    val dv7DoviCalls: Int = 0,
    val dv7DoviSuccess: Int = 0,
    val dv7DoviSignalRewrites: Int = 0,
    val dvSourceProfile: String? = null,
    val videoResolution: String? = null,
    val videoCodec: String? = null,
    val videoHdrType: String? = null,
    val rebufferCount: Int = 0,
    val rebufferTotalMs: Long = 0L,
    val result: String = "Pending"
) {
    companion object {
        /**
         * Uses every default: an empty host and empty DV7 modes, -1 for an unknown bitrate and
         * first-frame time, zero for the counters and Pending as the result.
         */
        val EMPTY = LastPlaybackDiagnostics()
    }
}

// The diagnostics under the name their readers import.
typealias PlaybackDiagnostics = LastPlaybackDiagnostics
