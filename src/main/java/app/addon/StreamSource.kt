package app.addon

/** What an add-on link names: an add-on to install by its manifest, or a title to open. */
sealed interface StreamSource
