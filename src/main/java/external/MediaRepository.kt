package external

/** The media repository MainActivity takes from the singleton component; nothing reads more of it. */
class MediaRepository
