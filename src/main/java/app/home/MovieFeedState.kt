package app.home

/** Reloads the home rows in place (pull to refresh). */
object MovieFeedState : MetadataOverrides()
