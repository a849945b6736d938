/*
 * Builds an ExoPlayer whose extractors, subtitle parsing and renderers all share one
 * AssRenderHandler. It also records that handler in a weak, synchronized map keyed by the player,
 * so getAssHandler can look it up later. Before build, the handler is wired in through the wrapped
 * extractors factory, the subtitle settings and AssRenderersFactory. After build, it is registered
 * as a player listener and given a Handler on the player's application looper.
 */
package app.player

import android.content.Context
import android.os.Handler
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.ExtractorsFactory
import java.util.Collections
import java.util.WeakHashMap
import renderers.AssRenderersFactory
import rendering.MediaItemInfo
import subtitles.AssRenderHandler

/**
 * Weak keys let the entry for an unreferenced player be dropped, and the synchronized wrapper
 * serializes access to the map.
 */
private val assHandlersByPlayer = Collections.synchronizedMap(WeakHashMap<ExoPlayer, AssRenderHandler>())

fun ExoPlayer.Builder.buildAssPlayer(
    context: Context,
    renderType: MediaItemInfo,
    diagnostics: PlaybackDiagnostics?,
    dataSourceFactory: DefaultDataSource.Factory,
    extractorsFactory: ExtractorsFactory,
    renderersFactory: DefaultRenderersFactory,
): ExoPlayer {
    val assHandler = AssRenderHandler(renderType)
    val subtitleSettings = SubtitleSettings(assHandler)
    val assExtractorFactory = WrappedExtractorsFactory(extractorsFactory, subtitleSettings, assHandler)

    // When diagnostics is given, it receives the same wrapped instances that the player uses.
    if (diagnostics != null) {
        diagnostics.extractorsFactory = assExtractorFactory
        diagnostics.subtitleParserFactory = subtitleSettings
    }

    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, assExtractorFactory).apply {
        subtitleSettings.let { sc -> setSubtitleParserFactory(sc) }
    }

    val player = setMediaSourceFactory(mediaSourceFactory)
        .setRenderersFactory(AssRenderersFactory(assHandler, renderersFactory))
        .build()
        .also { exoPlayer ->
            assHandlersByPlayer[exoPlayer] = assHandler
            exoPlayer.addListener(assHandler)
            exoPlayer.applicationLooper.let { looper -> assHandler.mainHandler = Handler(looper) }

            // Effects setup runs only for the two effects render types, and the OpenGL flag tells
            // them apart.
            if (renderType == MediaItemInfo.EFFECTS_CANVAS || renderType == MediaItemInfo.EFFECTS_OPEN_GL) {
                val isOpenGl = renderType == MediaItemInfo.EFFECTS_OPEN_GL
                val effects = io.sentry.i7_2(0)
                effects.b = assHandler
                effects.c = exoPlayer
                effects.a = isOpenGl
                exoPlayer.setVideoEffects(listOf())
                assHandler.effectsController = effects
            }
        }
    return player
}

/**
 * Returns null for any player that was not built by buildAssPlayer.
 */
fun ExoPlayer.getAssHandler(): AssRenderHandler? = assHandlersByPlayer[this]
