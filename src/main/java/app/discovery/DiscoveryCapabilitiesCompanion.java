/*
 * Returns the shared DiscoveryCapabilitiesSerializer instance, so callers get it through
 * DiscoveryCapabilities.Companion.
 */
package app.discovery;

public final class DiscoveryCapabilitiesCompanion {
    public final kotlinx.serialization.KSerializer<DiscoveryCapabilities> serializer() {
        return DiscoveryCapabilitiesSerializer.INSTANCE;
    }
}
