package app.config

/** Defaults the app ships with, where no setting holds the value. */
object AppSettings {
    /** The post-play card starts the recommended title's trailer on its own. */
    const val DefaultPostPlayTrailerAutoplay = true
}
