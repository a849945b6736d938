/*
 * Captures a display's mode-switching support and its modes; NONE reports nothing supported, no
 * modes and a current mode id of -1.
 */
package autonext

data class Snapshot(
    val supportsFrameRateSwitching: Boolean,
    val supportsResolutionSwitching: Boolean,
    val supportedModes: List<Any>,
    val currentModeId: Int,
    val apiSupported: Boolean
) {
    companion object {
        val NONE = Snapshot(false, false, emptyList(), -1, false)
    }
}
