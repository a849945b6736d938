/*
 * Chooses decoders for Media3 playback by asking the default selector first. Only a Dolby Vision
 * query that finds no decoder is answered with DolbyVisionFallback's list, and every other result
 * passes through unchanged.
 */
package app.player

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import autonext.DolbyVisionFallback

class DolbyVisionCodecSelector : MediaCodecSelector {
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<MediaCodecInfo> {
        // Both requirement flags go to this query, but the fallback call receives neither.
        val decoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        // No Dolby Vision decoder reported: use the fallback decoder list
        if (mimeType == "video/dolby-vision" && decoderInfos.isEmpty()) {
            return DolbyVisionFallback.decoderInfos()
        }
        return decoderInfos
    }
}
