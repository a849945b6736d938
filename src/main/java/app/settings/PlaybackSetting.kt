package app.settings

/** The playback settings' pages, as the setters that open one name them. */
enum class PlaybackSetting { GENERAL, STREAM_SELECTION, AUDIO_TRAILER, SUBTITLES, P2P, BUFFER_NETWORK }
