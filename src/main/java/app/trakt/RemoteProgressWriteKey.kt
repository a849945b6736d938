/*
 * Identifies a progress entry per profile; equality compares both fields.
 */
package app.trakt

data class RemoteProgressWriteKey(
    val profileId: Int,
    val progressKey: String,
)
