package app.sync4

/** Marks a shared object the settings code hands to the sync work; it declares no members. */
interface SyncTask
