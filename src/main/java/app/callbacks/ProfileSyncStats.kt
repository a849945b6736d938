/*
 * Holds one profile's id, name and avatar color hex together with five integer sync tallies.
 */
package app.callbacks

data class ProfileSyncStats(
    val profileId: Int,
    val profileName: String,
    val avatarColorHex: String,
    val addons: Int,
    val plugins: Int,
    val library: Int,
    val watchProgress: Int,
    val watchedItems: Int
)
