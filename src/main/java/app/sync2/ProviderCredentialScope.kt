/*
 * Pairs a user ID with a profile number as one value-equal key.
 */
package app.sync2

data class ProviderCredentialScope(
    val userId: String,
    val profileId: Int,
)
