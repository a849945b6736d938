/*
 * Returns the shared DiscoveryDocumentSerializer instance, with the declared type rd.b_2.
 */
package app.discovery;

public final class DiscoveryResponseCompanion {
    public final rd.b_2 serializer() {
        return DiscoveryDocumentSerializer.INSTANCE;
    }
}
