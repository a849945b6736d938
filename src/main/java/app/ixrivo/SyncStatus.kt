package app.ixrivo

/** Where the last library sync stands; INITIAL until one has run. */
enum class SyncStatus { INITIAL, SYNCING, SYNCED, FAILED }
