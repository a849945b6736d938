/*
 * Runs one of several suspendable jobs, chosen by the integer kind and fed up to five untyped
 * arguments that each branch casts to the types it needs. Kinds 0 and 1 run a scrape on a source,
 * log any failure other than cancellation and return nothing useful. Kind 2 probes a media URL for
 * its video frame rate and returns a detection or null. Any other kind trims four maps down to one
 * key set. A mismatched argument fails its cast with ClassCastException.
 */
package app.subs

import android.net.Uri
import android.util.Log
import app.collections.CollectionRequest
import app.player.PlayerViewModel2
import autonext.ActivityHelper
import autonext.FrameRateDetection
import io.github.anilbeesetti.nextlib.mediainfo.MediaInfoBuilder
import kotlinx.coroutines.CancellationException

class ScrapeSuspendLambda(
    val kind: Int,
    val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?,
) {
    /**
     * On success, kinds 0 and 1 and the fallback branch return Unit. When a scrape fails, the
     * catch block's value is Log.w's Int.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> try {
            (first as CachedSource).scrape(second as String, third as CollectionRequest, fourth as Set<String>, fifth as List<String?>)
            Unit
        } catch (ce: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of logging it as a scrape
            // error.
            if (ce is CancellationException) throw ce
            Log.w("KnabenScraper", "Knaben scrape query '${second as String}' error: ${ce.message}")
        }
        1 -> try {
            (first as LocalMediaSource).scrape(second as String, third as CollectionRequest, fourth as Set<String>, fifth as List<String?>)
            Unit
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("TorrentGalaxyScraper", "TGX search error for '${second as String}': ${e.message}")
        }
        2 -> run {
            val context = (first as PlayerViewModel2).appContext
            val u = second as String
            val headers = third as Map<String, String>
            val origin = fourth as String?
            val ref = fifth as String?
            if (u.isBlank()) return@run null
            if (ActivityHelper.isLocalSource(u)) return@run null
            // Only Range, User-Agent and Connection headers are tolerated for a probe
            if (headers.isNotEmpty()) {
                // Blank values are ignored, so {"Range": "bytes=0-", "Cookie": ""} passes, while a
                // non-blank "Authorization" aborts the probe.
                val nonRange = headers.any { (k, v) ->
                    v.isNotBlank() && !k.equals("Range", true) &&
                        !k.equals("User-Agent", true) && !k.equals("Connection", true)
                }
                if (nonRange) return@run null
            }
            // A URL that isActivityHelper.isAllowed rejects is still probed if its scheme is in
            // allowedSchemes, is file or content, or cannot be read (null). Only other schemes
            // return null here.
            if (!ActivityHelper.isAllowed(u, origin, ref)) {
                val scheme = ActivityHelper.schemeOf(u)
                if (scheme !in ActivityHelper.allowedSchemes && scheme != "file" &&
                    scheme != "content" && scheme != null
                ) {
                    return@run null
                }
            }
            // Probe the alternate URL first when it is preferred, otherwise fall back to it
            val altUrl = ActivityHelper.altUrl(u)
            // With preferAlt true and a distinct alternate, the order is [alt, u]; otherwise it is
            // [u, alt], or just [u].
            val orderedUrls = buildList {
                if (ActivityHelper.preferAlt(u) && !altUrl.isNullOrBlank() && altUrl != u) {
                    add(altUrl); add(u)
                } else {
                    add(u)
                    if (!altUrl.isNullOrBlank() && altUrl != u) add(altUrl)
                }
            }
            var detected: FrameRateDetection? = null
            for (url in orderedUrls) {
                // An open that throws, or a null result, skips straight to the next URL.
                val mediaInfo = try {
                    val builder = MediaInfoBuilder()
                    builder.b(context, Uri.parse(url))
                    builder.a()
                } catch (t: Throwable) {
                    Log.w("FrameRateUtils", "NextLib frame rate probe failed: ${t.message}")
                    continue
                } ?: continue
                try {
                    // Both continue and break pass through finally, so every opened mediaInfo is
                    // released.
                    val rawFrameRate = mediaInfo.videoStream?.frameRate ?: continue
                    val fps = rawFrameRate.toFloat()
                    if (!ActivityHelper.isValidRate(fps)) continue
                    val snapped = ActivityHelper.snapRate(fps)
                    // A coded width or height of zero or less is stored as null.
                    detected = FrameRateDetection(
                        frameRate = fps,
                        snappedRate = snapped,
                        width = mediaInfo.videoStream?.codedWidth?.takeIf { it > 0 },
                        height = mediaInfo.videoStream?.codedHeight?.takeIf { it > 0 },
                    )
                    break
                } catch (t: Throwable) {
                    Log.w("FrameRateUtils", "NextLib frame rate probe failed: ${t.message}")
                } finally {
                    // Native resources are always released; release failures are ignored
                    runCatching { mediaInfo.release() }
                }
            }
            // Stays null when no URL gives a valid frame rate.
            detected
        }
        else -> {
            (first as MutableMap<Any?, Any?>).keys.retainAll(fifth as Set<Any?>)
            (second as MutableMap<Any?, Any?>).keys.retainAll(fifth as Set<Any?>)
            (third as MutableMap<Any?, Any?>).keys.retainAll(fifth as Set<Any?>)
            (fourth as MutableMap<Any?, Any?>).keys.retainAll(fifth as Set<Any?>)
            // retainAll on a keys view removes the map's own entries, so each map keeps only keys
            // found in fifth. An empty set clears all four maps.
            Unit
        }
    }
}
