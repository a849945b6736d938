/*
 * Describes a tracking provider by id, display name and supported capabilities.
 */
package tracking

data class TrackingProviderDescriptor(
    val id: TrackingProvider,
    val displayName: String,
    val capabilities: Set<TrackingCapability>,
)
