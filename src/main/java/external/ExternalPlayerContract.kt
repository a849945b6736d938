package external

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import autonext.ExternalPlayerInput

/**
 * Starts an external player for one stream and hands its answer back as it came (result code and
 * data), so the playback tracker reads whatever position extras the player returns. The intent
 * carries the extras the fire-and-forget launch (MatroskaTools.launchExternalPlayer) sends, so a
 * player behaves the same whichever way it was started.
 */
class ExternalPlayerContract : ActivityResultContract<ExternalPlayerInput, ActivityResult>() {

    override fun createIntent(context: Context, input: ExternalPlayerInput): Intent =
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(input.url), "video/*")
            input.skipSegmentsJson?.let { putExtra("skip_segments", it) }
            input.title?.let {
                // Players read the title under different keys.
                putExtra("title", it)
                putExtra(Intent.EXTRA_TITLE, it)
                putExtra("forcename", it)
            }
            input.headers?.takeIf { it.isNotEmpty() }?.let { headers ->
                putExtra("headers", headers.flatMap { listOf(it.key, it.value) }.toTypedArray())
            }
            if (input.startFromBeginning) {
                putExtra("position", 0)
                putExtra("extra_position", 0L)
                putExtra("startfrom", 0)
                putExtra("forceresume", false)
                putExtra("from_start", true)
            } else if (input.resumePositionMs > 0) {
                putExtra("position", input.resumePositionMs.toInt())
                putExtra("startfrom", input.resumePositionMs.toInt())
                putExtra("forceresume", true)
                putExtra("from_start", false)
            }
            input.subtitles?.takeIf { it.isNotEmpty() }?.let { urls ->
                val uris = urls.map(Uri::parse).toTypedArray()
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra("subs", uris)
                putExtra("subs.enable", arrayOf(uris.first()))
                putExtra("subtitles_location", uris.first())
            }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
