/*
 * Customises the media3 DefaultRenderersFactory for this player across four hooks: the audio sink,
 * the audio renderers, the text renderers and the video renderers. DefaultRenderersFactory builds
 * the sink with buildAudioSink and passes it to buildAudioRenderers, so the PlaybackSpeedAudioSink
 * created here is what the audio renderer override expects to find. Text output is layered before
 * the text renderers are created, and each created text renderer is then wrapped. The Boolean and
 * AudioOutputSettings fields are fixed at construction. The provider lambdas are handed on to the
 * wrappers, apart from playbackSpeedProvider, which is read once per sink build.
 */
package app.player

import android.content.Context
import android.media.AudioFormat
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.teltavan.tv.data.local.AudioOutputSettings

/**
 * Wraps each text renderer in a [DelayedRenderer] and swaps in a speed-aware
 * audio renderer when the sink supports it.
 */
class PlaybackRenderersFactory(
    context: Context,
    private val subtitleDelayUsProvider: () -> Long,
    private val audioDelayUsProvider: () -> Long,
    /**
     * Cue position normalization opt-in. Combined with the per-file
     * isBuiltInSubtitleProvider value inside the CueNormalizingTextOutput.
     */
    private val shouldNormalizeCuePositionProvider: () -> Boolean,
    /** "Strip SDH tags" opt-in. Wraps the underlying TextOutput
     *  in [SubtitleFilterOutput]. */
    private val shouldStripSdhProvider: () -> Boolean,
    /**
     * Per-file built-in track flag. Combined with shouldNormalizeCuePositionProvider
     * to gate the CueNormalizingTextOutput.
     */
    private val isBuiltInSubtitleProvider: () -> Boolean,
    /**
     * True while a sidecar addon subtitle is active.
     */
    private val isSidecarAddonSubtitleActiveProvider: () -> Boolean,
    /**
     * Subtitle bounds fraction handed to the [CueNormalizingTextOutput].
     */
    private val videoBoundsFractionProvider: () -> Float,
    /**
     * Audio gain processor installed in the audio sink.
     */
    private val gainAudioProcessor: VolumeProcessor,
    private val overrideAudioOutputChannels: Boolean,
    private val audioOutputChannels: AudioOutputSettings,
    private val downmixNormalizationEnabled: Boolean,
    private val forceOpticalPassthrough: Boolean,
    private val forceStereoOutput: Boolean,
    private val playbackSpeedProvider: () -> Float,
    private val enableSpeedAdjust: Boolean,
    /** When true, the video renderer mode is adjusted in [buildVideoRenderers]. */
    private val legacyVideoMode: Boolean,
    private val onPlaybackSpeedAwareAudioSinkCreated: (PlaybackSpeedAudioSink) -> Unit,
    private val onFfmpegAudioRendererChanged: (FfmpegAudioRenderer?) -> Unit,
) : DefaultRenderersFactory(context) {
    /**
     * Lets the default factory append its audio renderers, then patches only the renderers
     * appended by this call. For example, if out already holds 2 renderers and super adds an
     * FfmpegAudioRenderer at 2 and a MediaCodecAudioRenderer at 3, index 3 is replaced with a
     * NormalizingAudioRenderer.
     */
    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // The cast gives null for any other sink type, and then no audio renderer is replaced.
        val speedAwareSink = audioSink as? PlaybackSpeedAudioSink
        // Marks where the appended renderers start, so the replacement cannot touch renderers
        // already added by other build steps.
        val firstAudioRendererIndex = out.size
        super.buildAudioRenderers(
            context,
            extensionRendererMode,
            mediaCodecSelector,
            enableDecoderFallback,
            audioSink,
            eventHandler,
            eventListener,
            out
        )
        if (speedAwareSink != null && out.size > firstAudioRendererIndex) {
            // The first MediaCodecAudioRenderer in the appended range wins. If there is none, the
            // first appended renderer of any type is replaced, which can be an FFmpeg one.
            val speedAdjustingAudioRendererIndex =
                (firstAudioRendererIndex until out.size).firstOrNull { out[it] is MediaCodecAudioRenderer }
                    ?: firstAudioRendererIndex
            out[speedAdjustingAudioRendererIndex] = NormalizingAudioRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                speedAwareSink
            )
        }
        // The filter scans the whole list after the replacement, so an FFmpeg renderer replaced at
        // the fallback index no longer gets these settings.
        val ffmpegAudioRenderers = out.filterIsInstance<FfmpegAudioRenderer>()
        ffmpegAudioRenderers.forEach { renderer ->
            renderer.setForceOpticalPassthrough(forceOpticalPassthrough)
            // With the override on, the channel choice and downmix normalization come from
            // settings. With it off, both are reset to null/0 and false, so earlier values do not
            // carry over.
            if (overrideAudioOutputChannels) {
                renderer.setAudioOutputChannels(audioOutputChannels.overrideChannels, audioOutputChannels.channels)
                renderer.setDownmixNormalizationEnabled(downmixNormalizationEnabled)
            } else {
                renderer.setAudioOutputChannels(null, 0)
                renderer.setDownmixNormalizationEnabled(false)
            }
        }
        // The callback runs on every build and receives null when no FFmpeg renderer exists.
        onFfmpegAudioRendererChanged(ffmpegAudioRenderers.firstOrNull())
    }

    /**
     * Picks audio capabilities from one of three branches. forceStereoOutput takes priority over
     * forceOpticalPassthrough, and the device defaults are used when neither is set.
     */
    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
    ): AudioSink {
        val delegate = if (forceStereoOutput) {
            // Declares only 16-bit PCM with a channel limit of 8.
            DefaultAudioSink.Builder().setAudioCapabilities(
                AudioCapabilities(intArrayOf(AudioFormat.ENCODING_PCM_16BIT), 8)
            )
        } else if (forceOpticalPassthrough) {
            // Queries what the device reports for default audio attributes, with no specific
            // output device given.
            val capabilities = AudioCapabilities.getCapabilities(
                context,
                AudioAttributes.DEFAULT,
                null
            )
            // Keeps only the listed encodings that the device reports, in this order. AC-4 and
            // TrueHD appear only when reported.
            val passthroughEncodings = mutableListOf<Int>()
            listOf(
                AudioFormat.ENCODING_PCM_16BIT,
                AudioFormat.ENCODING_AC3,
                AudioFormat.ENCODING_AC4,
                AudioFormat.ENCODING_DTS,
                AudioFormat.ENCODING_E_AC3_JOC,
                AudioFormat.ENCODING_E_AC3,
                AudioFormat.ENCODING_DOLBY_TRUEHD
            ).forEach { encoding ->
                if (capabilities.supportsEncoding(encoding)) passthroughEncodings += encoding
            }
            // DTS-HD / DTS:X capable outputs can always take the DTS core
            if (
                (capabilities.supportsEncoding(AudioFormat.ENCODING_DTS_HD) ||
                    capabilities.supportsEncoding(AudioFormat.ENCODING_DTS_UHD_P2)) &&
                AudioFormat.ENCODING_DTS !in passthroughEncodings
            ) {
                passthroughEncodings += AudioFormat.ENCODING_DTS
            }
            // These five encodings are appended whenever missing, whatever the device reports. A
            // device that reports only PCM 16-bit and AC-3 ends with PCM16, AC3, E_AC3, E_AC3_JOC,
            // DTS and DTS_HD.
            listOf(
                AudioFormat.ENCODING_AC3,
                AudioFormat.ENCODING_E_AC3,
                AudioFormat.ENCODING_E_AC3_JOC,
                AudioFormat.ENCODING_DTS,
                AudioFormat.ENCODING_DTS_HD
            ).forEach { encoding ->
                if (encoding !in passthroughEncodings) passthroughEncodings += encoding
            }
            // The channel limit is at least 8: a reported 2 becomes 8, while a reported 10 stays
            // 10.
            DefaultAudioSink.Builder(context).setAudioCapabilities(
                AudioCapabilities(
                    passthroughEncodings.toIntArray(),
                    maxOf(capabilities.maxChannelCount, 8)
                )
            )
        } else {
            DefaultAudioSink.Builder(context)
        }
        // The gain processor is the only audio processor installed. Float output and track
        // playback params follow the flags passed in by the default factory.
        val sink = delegate
            .setEnableFloatOutput(enableFloatOutput)
            .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
            .setAudioProcessors(arrayOf(gainAudioProcessor))
            .build()
        // Sets the starting speed before the sink is handed out. Any value that is not above zero
        // falls back to 1: 0f or NaN gives 1f, while 1.5f stays 1.5f.
        return PlaybackSpeedAudioSink(sink, enableSpeedAdjust, forceStereoOutput).also { speedSink ->
            speedSink.setPlaybackSpeed(playbackSpeedProvider().takeIf { it > 0f } ?: 1f)
            onPlaybackSpeedAwareAudioSinkCreated(speedSink)
        }
    }

    /**
     * The output chain is built first, then the renderers, so every text renderer sends its cues
     * into the layered output.
     */
    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>,
    ) {
        val filtered = SubtitleFilterOutput(output, shouldStripSdhProvider)
        // The normalizing layer wraps the SDH filter, which wraps the original output.
        val normalized = CueNormalizingTextOutput(
            delegate = filtered,
            scopeProvider = shouldNormalizeCuePositionProvider,
            isBuiltInProvider = isBuiltInSubtitleProvider,
            isSidecarAddonSubtitleActiveProvider = isSidecarAddonSubtitleActiveProvider,
            boundsFractionHolder = videoBoundsFractionProvider,
        )
        // Only the text renderers added by this call get wrapped. Renderers added earlier keep
        // their place unwrapped.
        val startIndex = out.size
        super.buildTextRenderers(context, normalized, outputLooper, extensionRendererMode, out)
        for (i in startIndex until out.size) {
            // Replacing in place keeps renderer order and count unchanged.
            out[i] = DelayedRenderer(
                delegate = out[i],
                subtitleDelayUsProvider = subtitleDelayUsProvider,
                audioDelayUsProvider = audioDelayUsProvider,
            )
        }
    }

    override fun buildVideoRenderers(
        context: Context,
        @DefaultRenderersFactory.ExtensionRendererMode extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        // In legacy mode, extension video decoders no longer take precedence
        // over MediaCodec ones: PREFER is downgraded to ON.
        val effectiveMode = if (
            legacyVideoMode &&
            extensionRendererMode ==
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        ) {
            // Legacy mode with PREFER gives ON. Without legacy mode, PREFER stays PREFER, and OFF
            // or ON always pass through.
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        } else {
            extensionRendererMode
        }
        super.buildVideoRenderers(
            context,
            effectiveMode,
            mediaCodecSelector,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out,
        )
    }
}
