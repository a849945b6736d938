package tracking

data class TrackingMembershipRemovalConfirmation(
    val listName: String,
    val impacts: Set<TrackingType>
) {
    /**
     * Always IXRIVO. As a getter rather than a constructor property, it stays out of the generated
     * equals and copy.
     */
    val providerId: TrackingProvider
        get() = TrackingProvider.IXRIVO

    // The provider is fixed, but still takes part in hashing and the text form
    override fun hashCode(): Int = providerId.hashCode() * 31 + impacts.hashCode()

    override fun toString(): String =
        "TrackingMembershipRemovalConfirmation(providerId=$providerId, impacts=$impacts)"
}
