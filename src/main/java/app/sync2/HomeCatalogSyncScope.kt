/*
 * Pairs a user id with a numeric profile id for syncing.
 */
package app.sync2

data class HomeCatalogSyncScope(
    val userId: String,
    val profileId: Int
)
