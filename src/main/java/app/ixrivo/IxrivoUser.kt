/*
 * Decodes a user whose optional name defaults to null when absent.
 */
package app.ixrivo

import kotlinx.serialization.Serializable

@Serializable
data class IxrivoUser(val name: String? = null)
