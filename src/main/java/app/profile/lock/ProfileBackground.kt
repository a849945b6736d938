package app.profile.lock

/** The background a profile shows behind its screens: one from the catalog or a custom image. */
sealed interface ProfileBackground
