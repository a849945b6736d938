package app.update

/** Which releases the update check offers. */
enum class UpdateChannel {
    /** Published releases only: no drafts, no pre-releases. */
    STABLE,
}
