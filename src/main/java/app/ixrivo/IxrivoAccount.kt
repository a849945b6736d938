/*
 * Serializable account record whose only field is an optional numeric id.
 */
package app.ixrivo

import kotlinx.serialization.Serializable

@Serializable
data class IxrivoAccount(
    val id: Long? = null
)
