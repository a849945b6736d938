/*
 * Holds two boolean capability flags read from a discovery payload, emailPasswordAuth and tvLogin.
 * Serialization goes through DiscoveryCapabilitiesSerializer, which callers reach via the static
 * Companion. Equality, hashing and the string form all cover both flags.
 */
package app.discovery;

@kotlinx.serialization.Serializable(with = DiscoveryCapabilitiesSerializer.class)
public final class DiscoveryCapabilities {
    public final boolean emailPasswordAuth;
    public final boolean tvLogin;
    /**
     * Shared companion whose serializer() returns DiscoveryCapabilitiesSerializer.INSTANCE.
     */
    public static final DiscoveryCapabilitiesCompanion Companion = new DiscoveryCapabilitiesCompanion();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiscoveryCapabilities)) {
            return false;
        }
        DiscoveryCapabilities discoveryCapabilities = (DiscoveryCapabilities) other;
        return this.emailPasswordAuth == discoveryCapabilities.emailPasswordAuth && this.tvLogin == discoveryCapabilities.tvLogin;
    }

    @Override
    public final int hashCode() {
        // For emailPasswordAuth true and tvLogin false, the hash is 1237 + 1231 * 31 = 39398.
        return Boolean.hashCode(this.tvLogin) + (Boolean.hashCode(this.emailPasswordAuth) * 31);
    }

    @Override
    public final String toString() {
        return "DiscoveryCapabilities(emailPasswordAuth=" + this.emailPasswordAuth + ", tvLogin=" + this.tvLogin + ")";
    }

    // Bits of seenMask tell which fields were present; absent ones default to false
    public DiscoveryCapabilities(int seenMask, boolean emailPasswordAuth, boolean tvLogin) {
        // For example, seenMask 2 forces emailPasswordAuth to false whatever was passed, and keeps
        // the given tvLogin.
        if ((seenMask & 1) == 0) {
            this.emailPasswordAuth = false;
        } else {
            this.emailPasswordAuth = emailPasswordAuth;
        }
        if ((seenMask & 2) == 0) {
            this.tvLogin = false;
        } else {
            this.tvLogin = tvLogin;
        }
    }
}
