/*
 * Serializable settings response in which user and account both default to null when absent.
 */
package app.ixrivo

import kotlinx.serialization.Serializable

@Serializable
internal data class IxrivoUserSettingsResponse(
    val user: IxrivoUser? = null,
    val account: IxrivoAccount? = null,
)
