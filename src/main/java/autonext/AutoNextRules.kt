/*
 * Decides whether an episode may auto-advance: every settings flag must allow it, a season number
 * must exist, and the type must be series or tv in any case.
 */
package autonext

object AutoNextRules {
    private val SUPPORTED_TYPES = setOf("series", "tv")

    fun isEligibleForAutoNext(
        seasonNumber: Int?,
        contentType: String,
        autoNextEnabled: Boolean,
        playNextEnabled: Boolean,
        localAutoNextEnabled: Boolean,
        tmdbAutoNextEnabled: Boolean,
        immersiveAutoNextEnabled: Boolean?,
        zidooAutoNextEnabled: Boolean?,
        externalPlayerSession: Boolean
    ): Boolean {
        if (!autoNextEnabled || !playNextEnabled || !localAutoNextEnabled || !tmdbAutoNextEnabled) return false
        if (immersiveAutoNextEnabled == false || zidooAutoNextEnabled == false) return false
        // A null Zidoo flag passes only during an external player session.
        if (zidooAutoNextEnabled == null && !externalPlayerSession) return false
        if (seasonNumber == null) return false
        return contentType.lowercase() in SUPPORTED_TYPES
    }
}
