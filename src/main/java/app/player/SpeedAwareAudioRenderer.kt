/*
 * Extends the Media3 MediaCodec audio renderer so that a PlaybackSpeedAudioSink decides, per
 * format, whether it applies playback speed itself. For those formats the renderer gives up
 * bypass, the decrypt-only decoder shortcut and offload, so their samples go through a decoder.
 * getDecoderInfos supplies the decoder list that supportsFormat searches, and every decision reads
 * the sink reference kept in audioSink.
 */
package app.player

import android.content.Context
import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

internal class SpeedAwareAudioRenderer(
    rendererContext: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: AudioRendererEventListener?,
    playbackSpeedAwareAudioSink: PlaybackSpeedAudioSink
) : MediaCodecAudioRenderer(
    rendererContext,
    codecAdapterFactory,
    mediaCodecSelector,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    playbackSpeedAwareAudioSink,
) {
    /**
     * Typed reference to the same sink that is passed to the superclass, kept so the overrides can
     * call handlesSpeedChange, getFormatOffloadSupport and supportsFormat on it.
     */
    val audioSink: PlaybackSpeedAudioSink = playbackSpeedAwareAudioSink

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mediaCodecSelector: MediaCodecSelector,
        format: Format,
        requiresSecureDecoder: Boolean
    ): List<MediaCodecInfo> {
        // Formats the sink plays directly use the decrypt-only decoder when one exists.
        val decoderInfos = if (!audioSink.handlesSpeedChange(format)
            && audioSink.supportsFormat(format)
        ) {
            // When there is no decrypt-only decoder, this falls back to the ordinary soft-match
            // search over the selector.
            MediaCodecUtil.getDecryptOnlyDecoderInfo()?.let { listOf(it) }
                ?: MediaCodecUtil.getDecoderInfosSoftMatch(
                    mediaCodecSelector, format, requiresSecureDecoder, false
                )
        } else {
            MediaCodecUtil.getDecoderInfosSoftMatch(
                mediaCodecSelector, format, requiresSecureDecoder, false
            )
        }
        // Sorting puts decoders that report support for this format ahead of the rest, which
        // supportsFormat relies on when it tries index 0 first.
        return MediaCodecUtil.getDecoderInfosSortedByFormatSupport(decoderInfos, format)
    }

    /**
     * For other formats the base class still decides, so bypass also needs the superclass's own
     * conditions.
     */
    override fun shouldUseBypass(format: Format): Boolean {
        // Formats whose speed the sink changes itself are always decoded.
        return !audioSink.handlesSpeedChange(format) && super.shouldUseBypass(format)
    }

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun supportsFormat(mediaCodecSelector: MediaCodecSelector, format: Format): Int {
        val mimeType = format.sampleMimeType
        // Non-audio mime types, null included, are rejected before any sink or codec query.
        if (!MimeTypes.isAudio(mimeType)) {
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE)
        }
        // Any crypto type other than none marks encrypted input, which can take the direct sink
        // path only if a decrypt-only decoder exists.
        val requiresSecureDecoder = format.cryptoType != C.CRYPTO_TYPE_NONE
        val supportsFormatDrm = MediaCodecRenderer.supportsFormatDrm(format)
        val isSpeedHandledExclusively = audioSink.handlesSpeedChange(format)
        
        // Offload flags stay 0 unless the sink reports the format as offloadable, and they are
        // included in both the direct and the decoded results.
        var offloadSupport = 0
        if (supportsFormatDrm && (!requiresSecureDecoder || MediaCodecUtil.getDecryptOnlyDecoderInfo() != null)) {
            // No offload query is made for formats whose speed the sink changes itself, so those
            // formats report no offload support.
            val offload = if (!isSpeedHandledExclusively)
                audioSink.getFormatOffloadSupport(format)
            else null
            if (offload != null && offload.isFormatSupported) {
                // Example: a supported format that is gapless-capable and speed-changeable gets
                // SUPPORTED, GAPLESS_SUPPORTED and SPEED_CHANGE_SUPPORTED; without gapless it gets
                // only SUPPORTED and SPEED_CHANGE_SUPPORTED.
                offloadSupport = if (offload.isGaplessSupported) {
                    RendererCapabilities.AUDIO_OFFLOAD_SUPPORTED.or(RendererCapabilities.AUDIO_OFFLOAD_GAPLESS_SUPPORTED)
                } else {
                    RendererCapabilities.AUDIO_OFFLOAD_SUPPORTED
                }
                if (offload.isSpeedChangeSupported) {
                    offloadSupport = offloadSupport.or(RendererCapabilities.AUDIO_OFFLOAD_SPEED_CHANGE_SUPPORTED)
                }
            }

            // Direct path: the sink plays the format itself, so HANDLED is returned without
            // consulting any codec.
            if (!isSpeedHandledExclusively && audioSink.supportsFormat(format)) {
                return RendererCapabilities.create(
                    C.FORMAT_HANDLED,
                    RendererCapabilities.ADAPTIVE_NOT_SEAMLESS,
                    RendererCapabilities.TUNNELING_SUPPORTED,
                    offloadSupport
                )
            }
        }
        
        // Raw PCM that the sink rejects cannot be helped by a decoder, so the check ends here.
        if (MimeTypes.AUDIO_RAW == mimeType && !audioSink.supportsFormat(format)) {
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE)
        }
        
        // Decoded output is checked as 16-bit PCM with the input's channel count and sample rate.
        // Example: a 6-channel 48000 Hz stream needs the sink to accept 6-channel 48000 Hz 16-bit
        // PCM.
        if (!audioSink.supportsFormat(Util.getPcmFormat(C.ENCODING_PCM_16BIT, format.channelCount, format.sampleRate))) {
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE)
        }
        
        // This decoder search ignores the secure-decoder requirement; DRM is checked separately
        // just after.
        val decoderInfos = getDecoderInfos(mediaCodecSelector, format, false)
        if (decoderInfos.isEmpty()) {
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE)
        }
        
        // Because this comes after the decoder check, a format with no decoder reports
        // UNSUPPORTED_SUBTYPE even if its DRM is also unsupported.
        if (!supportsFormatDrm) {
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_DRM)
        }
        
        var decoderInfo = decoderInfos[0]
        var decoderMatch = decoderInfo.isFormatSupported(format)
        var isPrimaryDecoder = true
        // If the first decoder fails, the first later one that supports the format is used and
        // marked as a fallback. If none does, the first decoder stays and the format is reported
        // as exceeding capabilities.
        if (!decoderMatch) {
            for (i in 1 until decoderInfos.size) {
                val otherDecoderInfo = decoderInfos[i]
                if (otherDecoderInfo.isFormatSupported(format)) {
                    decoderInfo = otherDecoderInfo
                    decoderMatch = true
                    isPrimaryDecoder = false
                    break
                }
            }
        }
        
        val formatSupport = if (decoderMatch) C.FORMAT_HANDLED else C.FORMAT_EXCEEDS_CAPABILITIES
        // Seamless adaptation is reported only for a decoder that matched the format.
        val adaptiveSupport = if (decoderMatch && decoderInfo.isSeamlessAdaptationSupported(format)) RendererCapabilities.ADAPTIVE_SEAMLESS else RendererCapabilities.ADAPTIVE_NOT_SEAMLESS
        val hardwareAcceleration = if (decoderInfo.hardwareAccelerated) RendererCapabilities.HARDWARE_ACCELERATION_SUPPORTED else RendererCapabilities.HARDWARE_ACCELERATION_NOT_SUPPORTED
        val decoderSupport = if (isPrimaryDecoder) RendererCapabilities.DECODER_SUPPORT_PRIMARY else RendererCapabilities.DECODER_SUPPORT_FALLBACK
        
        // Tunneling is reported as supported in every decoded result as well as in the direct one.
        return RendererCapabilities.create(formatSupport, adaptiveSupport, RendererCapabilities.TUNNELING_SUPPORTED, hardwareAcceleration, decoderSupport, offloadSupport)
    }
}
