/*
 * Detects a remote video's frame rate by downloading byte ranges into a cache-directory temp file
 * and handing that file to FrameRateHelper probes. The URL must be http or https and not blocked,
 * and it may be swapped for a redirect target. Pass 1 fetches the first 4 MiB: MKV sources go to a
 * dedicated MKV probe, and other sources are probed directly. For MP4, Pass 2 fetches the region
 * after mdat, first at its real offset and then, as a fallback, appended right after a re-fetched
 * head and compacted.
 */
package app.player

import android.util.Log
import app.actions.TaskRunner
import autonext.FrameRateDetection
import autonext.FrameRateHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Probes the frame rate of a remote video by downloading parts of it over OkHttp
 * into a temporary file, which is always deleted afterwards.
 */
class FrameRateProbeCoroutine(private val host: PlayerViewModel2, private val sourceUrl: String, private val headers: LinkedHashMap<String, String>, private val userAgent: String, private val referer: String) {
    suspend fun run(scope: CoroutineScope): FrameRateDetection? {
        // This is a var because a redirect target may replace the original URL below.
        var currentUrl = sourceUrl

        val job = scope.coroutineContext[Job]
        val appContext = host.appContext

        // Cancellation check built from the scope's Job. It is passed to every network helper and
        // polled between passes, and a true result ends the probe with null.
        val isCancelled = TaskRunner(job, 17)

        val scheme = FrameRateHelper.schemeOf(currentUrl)
        if (scheme != "http" && scheme != "https") return null
        if (FrameRateHelper.isBlockedUrl(currentUrl)) return null

        // The unwrapped target is used only if it is itself http or https. A blocked target aborts
        // the whole probe, while a null or non-http target leaves the original URL in place.
        if (FrameRateHelper.hasRedirectTarget(currentUrl)) {
            val unwrapped = FrameRateHelper.redirectTarget(currentUrl)
            if (unwrapped != null) {
                val unwrappedScheme = FrameRateHelper.schemeOf(unwrapped)
                if (unwrappedScheme == "http" || unwrappedScheme == "https") {
                    if (FrameRateHelper.isBlockedUrl(unwrapped)) return null
                    currentUrl = unwrapped
                }
            }
        }

        val tempFile = try {
            File.createTempFile("afr_probe_", ".tmp", appContext.cacheDir)
        } catch (e: Exception) {
            Log.w("FrameRateUtils", "Failed to create temp file for AFR probe: ${e.message}")
            return null
        }

        try {
            FrameRateHelper.prepareSource(currentUrl, headers, isCancelled)
            // The head cap is 4 × 1048576 = 4194304 bytes, so the range asks for bytes 0 to
            // 4194303, and the limit passed to fetchRange is 65536 bytes above the cap.
            val sizeCap = 4 * 1048576L
            val resp1 = FrameRateHelper.fetchRange(currentUrl, headers, "bytes=0-4194303", sizeCap + 65536L, tempFile, 0L, isCancelled)
            if (!isCancelled.invoke()) {
                // The container type is taken from either the URL check or the downloaded header
                // bytes, so content can identify a misnamed URL.
                val isMp4 = FrameRateHelper.isMp4Url(currentUrl, userAgent, referer) || FrameRateHelper.hasMp4Header(tempFile)
                val isMkv = FrameRateHelper.isMkvUrl(currentUrl, userAgent, referer) || FrameRateHelper.hasMkvHeader(tempFile)

                if (resp1.success && tempFile.length() > 0L) {
                    if (isMkv) {
                        val mkvResult = FrameRateHelper.probeMkvOkHttp(appContext, currentUrl, headers, tempFile, resp1.rangeSatisfied, isCancelled)
                        if (mkvResult != null) {
                            return mkvResult
                        } else {
                            Log.d("FrameRateUtils", "MKV OkHttp probe exhausted; aborting for full-URL NextLib/extractor fallback")
                            return null
                        }
                    } else {
                        // An MP4 head without a moov atom is not probed at all. Heads that are not
                        // MP4, or that contain moov, are probed with false, while both Pass 2
                        // probes pass true.
                        if (isMp4 && !FrameRateHelper.hasMoovAtom(tempFile)) {
                            Log.d("FrameRateUtils", "Pass 1 head 4MB does not contain 'moov' atom; proceeding directly to Pass 2 tail probe")
                        } else {
                            val result = FrameRateHelper.probeFile(appContext, tempFile, false)
                            if (result != null) {
                                Log.d("FrameRateUtils", "OkHttp AFR probe Pass 1 (head 4MB) succeeded: FPS=${result.snappedRate}")
                                return result
                            }
                        }
                    }
                }

                // Without a satisfied Range request, Pass 2 is skipped and the method falls
                // through to return null.
                if (isMp4 && !resp1.rangeSatisfied) {
                    Log.w("FrameRateUtils", "CDN did not satisfy Range (no HTTP 206); skipping MP4 tail probe")
                }

                if (isMp4 && resp1.rangeSatisfied) {
                    if (isCancelled.invoke()) {
                        return null
                    }

                    // The total length comes from the Pass 1 response when present, otherwise from
                    // a separate length probe.
                    val totalBytes = resp1.totalContentLength ?: FrameRateHelper.probeTotalLength(
                        currentUrl,
                        headers,
                        isCancelled
                    )

                    // A source no larger than the 4 MiB head was fully covered by Pass 1, so there
                    // is no tail to fetch.
                    if (totalBytes <= sizeCap) {
                        return null
                    }

                    val mdatOffset = FrameRateHelper.findMdatEnd(
                        currentUrl,
                        headers,
                        tempFile,
                        totalBytes,
                        isCancelled
                    )

                    if (mdatOffset == null || mdatOffset >= totalBytes) {
                        Log.w(
                            "FrameRateUtils",
                            "MP4 box parsing could not resolve mdat end, aborting probe"
                        )
                        return null
                    }

                    // The tail length is capped at 128 MiB. For example, a 500 MiB file whose mdat
                    // ends at 300 MiB gives a 128 MiB tail ending at byte 428 MiB − 1.
                    val tailLen = minOf(totalBytes - mdatOffset, 128L * 1048576L)
                    val rangeStr = "bytes=${mdatOffset}-${mdatOffset + tailLen - 1}"

                    Log.d(
                        "FrameRateUtils",
                        "OkHttp AFR probe Pass 2 fetching range $rangeStr (size: $tailLen bytes)"
                    )

                    // If free space cannot be read it counts as zero, which skips the at-offset
                    // attempt and goes straight to the compact fallback.
                    val freeSpace = try {
                        appContext.cacheDir.usableSpace
                    } catch (_: Throwable) {
                        0L
                    }

                    // This attempt writes the tail at mdatOffset inside the same file that holds
                    // the head, and it runs only when more than 50,000,000 bytes are free.
                    if (freeSpace > 50_000_000L) {
                        val cap2 = tailLen + 64L * 1024L
                        val secondaryResp = FrameRateHelper.fetchRange(
                            currentUrl,
                            headers,
                            rangeStr,
                            cap2,
                            tempFile,
                            mdatOffset,
                            isCancelled
                        )
                        if (secondaryResp.success && secondaryResp.rangeSatisfied && tempFile.length() > 0L) {
                            val result = FrameRateHelper.probeFile(appContext, tempFile, true)
                            if (result != null) {
                                Log.d(
                                    "FrameRateUtils",
                                    "OkHttp AFR probe Pass 2 (sparse head+tail file) succeeded for MP4: FPS=${result.snappedRate}"
                                )
                                return result
                            }
                        }
                    }

                    if (isCancelled.invoke()) {
                        return null
                    }

                    // The fallback restarts from an empty file. It fetches the head again and
                    // writes the tail at gapOffset, directly after the head, instead of at its
                    // real offset.
                    tempFile.delete()
                    val capFallback = 4 * 1048576L
                    val fallbackResp1 = FrameRateHelper.fetchRange(
                        currentUrl,
                        headers,
                        "bytes=0-4194303",
                        capFallback + 65536L,
                        tempFile,
                        0L,
                        isCancelled
                    )
                    if (fallbackResp1.success && fallbackResp1.rangeSatisfied) {
                        val gapOffset = tempFile.length()
                        val capTail = tailLen + 64L * 1024L
                        val fallbackResp2 = FrameRateHelper.fetchRange(
                            currentUrl,
                            headers,
                            rangeStr,
                            capTail,
                            tempFile,
                            gapOffset,
                            isCancelled
                        )
                        if (fallbackResp2.success && fallbackResp2.rangeSatisfied && tempFile.length() > 0L) {
                            // compactFile receives gapOffset, the boundary between the head bytes
                            // and the tail bytes, before the combined file is probed.
                            FrameRateHelper.compactFile(tempFile, gapOffset)
                            val compactResult = FrameRateHelper.probeFile(appContext, tempFile, true)
                            if (compactResult != null) {
                                Log.d(
                                    "FrameRateUtils",
                                    "OkHttp AFR probe Pass 2 (compact head+tail file) succeeded for MP4: FPS=${compactResult.snappedRate}"
                                )
                                return compactResult
                            }
                        }
                    }
                }
            } else {
                return null
            }
        } catch (e: Throwable) {
            Log.w("FrameRateUtils", "OkHttp AFR probe failed: ${e.message}")
        } finally {
            try {
                tempFile.delete()
            } catch (_: Throwable) {
            }
        }
        return null
    }
}
