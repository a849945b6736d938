/*
 * Holds a reason text and a self-test result for a probe whose other reported fields are fixed.
 * Equality uses only those two values, while hashCode and toString present the fixed fields as
 * constants.
 */
package autonext

class RealtimeConversionProbe internal constructor(
    val reason: String,
    val selfTest: ConversionSelfTest,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeConversionProbe) return false
        return reason == other.reason && selfTest == other.selfTest
    }

    // Hash over supported=false, reason, bridgeVersion=null, extractorHookReady=false and selfTest
    override fun hashCode(): Int {
        var result = false.hashCode()
        result = 31 * result + reason.hashCode()
        // The null bridgeVersion contributes 0 to the hash.
        result = 31 * result + 0
        result = 31 * result + false.hashCode()
        return 31 * result + selfTest.hashCode()
    }

    override fun toString(): String = "RealtimeConversionProbe(supported=false, reason=$reason, bridgeVersion=null, extractorHookReady=false, selfTest=$selfTest)"
}
