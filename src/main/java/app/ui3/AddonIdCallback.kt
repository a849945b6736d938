/*
 * Forwards id, type and base URL to the wrapped addonId callback, handling the base URL according
 * to variant.
 */
package app.ui3

class AddonIdCallback(
    @JvmField val variant: Int,
    @JvmField val addonId: (String, String, String?) -> Unit,
) : (String, String, String?) -> Unit {
    override fun invoke(id: String, type: String, addonBaseUrl: String?) {
        when (variant) {
            0, 2 -> addonId(id, type, addonBaseUrl!!)
            // Only variant 4 accepts a null base URL; every other variant applies !! and throws on
            // null.
            4 -> addonId(id, type, addonBaseUrl)
            // A blank base URL is passed on as null
            1, 3, 5 -> addonId(id, type, if (addonBaseUrl!!.isBlank()) null else addonBaseUrl)
            else -> addonId(id, type, if (addonBaseUrl!!.isBlank()) null else addonBaseUrl)
        }
    }
}
