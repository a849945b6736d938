package helpers

/** The playback helper MainActivity takes from the singleton component; nothing reads more of it. */
class PlaybackHelper
