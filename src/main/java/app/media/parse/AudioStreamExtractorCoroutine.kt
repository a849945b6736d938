/*
 * Finds an audio-only stream URL for one video id. It fetches the config once, then asks each
 * client for a player response and skips any response without an "OK" status or without
 * streamingData. Each audio adaptive format that has a url becomes a scored StreamCandidate. The
 * extractor ranks the candidates, and the top one's url is resolved and returned. It returns null
 * for a blank id, when no client has a candidate, or when the config fetch fails.
 */
package app.media.parse

import android.util.Log
import kotlin.collections.firstOrNull

class AudioStreamExtractorCoroutine(val videoId: String, val extractor: ExtractorConfig) {
    suspend fun extractAudioStream(): String? {
        if (videoId.isBlank()) return null
        try {
            val config = extractor.fetchConfig(false)
            val pattern = InnerTubeConfig.videoIdPattern
            // Clients are tried in list order, and the first client that yields any audio
            // candidate wins even if a later one would score higher; ranking happens only within
            // one client.
            for (client in InnerTubeConfig.clientContexts) {
                try {
                    val response = extractor.fetchPlayerResponse(
                        config.apiKey, videoId, client, config.visitorData
                    )
                    val ps = InnerTubeConfig.getMapOrNull("playabilityStatus", response)
                    val status = ps?.get("status")?.toString()
                    if (status != "OK") continue
                    
                    val sd = InnerTubeConfig.getMapOrNull("streamingData", response) ?: continue
                    
                    val candidates = mutableListOf<StreamCandidate>()
                    for (f in InnerTubeConfig.getListOrEmpty("adaptiveFormats", sd)) {
                        val url = f["url"]?.toString() ?: continue
                        val mime = f["mimeType"]?.toString() ?: ""
                        // A format without a mimeType becomes an empty string and is skipped, just
                        // like a video format.
                        if (!mime.contains("audio/")) continue
                        val bitrate = InnerTubeConfig.getDoubleOrNull("bitrate", f)
                            ?: InnerTubeConfig.getDoubleOrNull("averageBitrate", f) ?: 0.0
                        val sampleRate = InnerTubeConfig.getDoubleOrNull("audioSampleRate", f) ?: 0.0
                        // A format with no audioTrack map, or no boolean audioIsDefault, counts as
                        // the default track.
                        val isDefaultAudioTrack = InnerTubeConfig.getMapOrNull("audioTrack", f)
                            ?.get("audioIsDefault") as? Boolean
                            ?: true
                        // Bitrate dominates the score: 128000 at 44100 Hz gives 128000000000 +
                        // 44100, and each extra bitrate unit adds 1000000, which outweighs any
                        // smaller sample rate.
                        val score = (bitrate * 1_000_000.0) + sampleRate
                        candidates.add(
                            StreamCandidate(
                                client = client.name,
                                priority = client.priority,
                                url = url,
                                score = score,
                                hasN = extractor.hasNParam(url),
                                itag = f["itag"]?.toString() ?: "",
                                height = 0,
                                fps = 0,
                                ext = if (mime.contains("webm")) "webm" else "m4a",
                                isDefaultAudioTrack = isDefaultAudioTrack
                            )
                        )
                    }
                    val best = extractor.sortCandidates(candidates).firstOrNull()
                    if (best != null) {
                        val result = extractor.resolveStreamUrl(best.url)
                        Log.d("InAppYouTubeExtractor", "extractAudioStream success for $videoId with client ${client.name}")
                        return result
                    }
                } catch (e: Exception) {
                    // A failure for one client, including one in resolveStreamUrl, is only logged,
                    // and the loop tries the next client.
                    Log.w("InAppYouTubeExtractor", "extractAudioStream client ${client.name} failed for $videoId: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.w("InAppYouTubeExtractor", "extractAudioStream failed for $videoId: ${e.message}")
        }
        return null
    }
}
