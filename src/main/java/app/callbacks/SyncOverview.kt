/*
 * Carries a profile count, overall item totals by category and a per-profile stats list.
 */
package app.callbacks

data class SyncOverview(
    val profileCount: Int,
    val totalAddons: Int,
    val totalPlugins: Int,
    val totalLibrary: Int,
    val totalWatchProgress: Int,
    val totalWatchedItems: Int,
    val perProfile: List<ProfileSyncStats>,
)
