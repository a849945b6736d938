/*
 * Holds the outcome of a capability check: the chosen DvConversionMode together with display HDR,
 * codec, device, bridge-readiness flags and the API level.
 */
package autonext

internal data class Result(
        val decision: DvConversionMode,
        val hdrCapsKnown: Boolean,
        val displayDv: Boolean,
        val displayHdr10: Boolean,
        val displayHdr10Plus: Boolean,
        val displayHlg: Boolean,
        val codecSupportsDvheDtb: Boolean,
        val codecSupportsDvheStn: Boolean,
        val codecSupportsDvheSt: Boolean,
        val isAmazonFireTv: Boolean,
        val isSamsung: Boolean,
        val isXiaomi: Boolean,
        val bridgeReady: Boolean,
        val apiLevel: Int
)
