package app.player

import androidx.media3.exoplayer.audio.AudioSink

/**
 * An audio sink that takes the playback speed itself (PlaybackRenderersFactory, out, builds one and reports it); the view
 * model keeps the one built as its audioSettings (ListStateUpdater).
 */
interface PlaybackSpeedAudioSink : AudioSink
