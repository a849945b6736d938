/*
 * Hands a stream to an external player and returns whether the hand-off went ahead. When the
 * fire-and-forget flag is on, it calls MatroskaTools.launchExternalPlayer directly. Otherwise it
 * prefers the controller's activity launcher, passing an ExternalPlayerInput built from the same
 * values. It falls back to the direct launch when no launcher is registered or when launching
 * throws.
 */
package autonext

import android.content.Context
import android.util.Log

class ReportPlaybackTask(
    private val controller: PlaybackController,
    private val host: String,
    private val streamUrl: String,
    private val headers: Map<String, String>?,
    private val timestampMs: Long,
    private val dvEnabled: Boolean,
    private val extras: List<String>,
    private val payloadJson: String?,
    private val context: Context
) {
    fun run(): Boolean {
        val input = ExternalPlayerInput(
            host, streamUrl, headers, timestampMs, dvEnabled, extras, payloadJson
        )
        return if (ExperimentFlags.useFireAndForget()) {
            MatroskaTools.launchExternalPlayer(
                context,
                host,
                streamUrl,
                headers,
                timestampMs,
                dvEnabled,
                extras,
                payloadJson
            )
        } else {
            val launcher = controller.activityLauncher
            if (launcher != null) {
                try {
                    launcher.launch(input)
                    // Success here means only that launch returned without throwing.
                    true
                } catch (e: Exception) {
                    // Any Exception from launch is logged, and the Boolean from the direct launch
                    // becomes the result.
                    Log.w("ExtPlaybackTracker", "ActivityResultLauncher failed, falling back to fire-and-forget", e)
                    MatroskaTools.launchExternalPlayer(
                        context,
                        host,
                        streamUrl,
                        headers,
                        timestampMs,
                        dvEnabled,
                        extras,
                        payloadJson
                    )
                }
            } else {
                Log.w("ExtPlaybackTracker", "No activityLauncher registered, using fire-and-forget")
                MatroskaTools.launchExternalPlayer(
                    context,
                    host,
                    streamUrl,
                    headers,
                    timestampMs,
                    dvEnabled,
                    extras,
                    payloadJson
                )
            }
        }
    }
}
