/*
 * Error body with optional error, code, message and snake-case error_description fields.
 */
package app.ixrivo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IxrivoErrorEnvelope(
        val error: String? = null,
        val code: Int? = null,
        val message: String? = null,
        @SerialName("error_description") val errorDescription: String? = null
    )
