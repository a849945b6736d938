package autonext

import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/**
 * Decoders for a Dolby Vision stream on a device without a Dolby Vision decoder. The common
 * profiles (8.x) carry an HEVC base layer, so a plain HEVC decoder plays the picture without the
 * Dolby Vision metadata.
 */
object DolbyVisionFallback {
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    fun decoderInfos(): List<MediaCodecInfo> =
        MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H265, /* secure= */ false, /* tunneling= */ false)
}
