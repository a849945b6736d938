package app.discovery;

public final class DiscoveryCapabilitiesCompanion {
    /**
     * Returns the shared serializer instance; no new object is created per call.
     */
    public final rd.b_2 serializer() {
        return DiscoveryCapabilitiesSerializer.INSTANCE;
    }
}
