package app.profile.lock

/** Selection picks a profile at start; Management edits the profiles from settings. */
enum class LockMode { Selection, Management }
