/*
 * Wire shape of the discovery JSON read by DiscoveryClient.parseDocument. Its snake_case keys map
 * to these properties, and every field is required because none has a default.
 */
package app.discovery

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltavan.tv.data.remote.DiscoveryDocument")
data class DiscoveryDocument(
    @SerialName("version") val version: Int,
    @SerialName("service") val service: String,
    @SerialName("self_hosted") val selfHosted: Boolean,
    @SerialName("backend_url") val backendUrl: String,
    @SerialName("publishable_key") val publishableKey: String,
    @SerialName("capabilities")
    val capabilities: DiscoveryCapabilities
)
