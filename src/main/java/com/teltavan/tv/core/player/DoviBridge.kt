package com.teltavan.tv.core.player

/**
 * Bridge to the native Dolby Vision (libdovi) profile converter. This build carries no native
 * converter ("native-disabled-in-build"), so [lazyInstance] answers false and [reset] has no
 * native state to drop.
 */
object DoviBridge {
    /** Whether the native converter is loaded; resolved once, on first use. */
    @JvmField
    val lazyInstance: Lazy<Boolean> = lazy { false }

    /** Releases the converter state kept for [url], so its next start begins clean. */
    @JvmStatic
    fun reset(url: String) {
        // No native converter is loaded in this build, so no state is kept for any URL.
    }
}
