package app.callbacks

/** How much the signed-in account has stored in the cloud, as the account screen counts it. */
data class AccountStats(
    @JvmField val addons: Int,
    @JvmField val plugins: Int,
    @JvmField val library: Int,
    @JvmField val progress: Int,
)
