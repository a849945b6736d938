/*
 * Describes where parts of a Matroska head lie: the segment data offset, a safe prefix length,
 * whether the tracks and a cluster fall inside that prefix, and the position of the segment-size
 * vint.
 */
package autonext

internal data class MatroskaHeadLayout(
        val segmentDataOffset: Long,
        val safePrefixLength: Long,
        val tracksAbsoluteOffset: Long?,
        val tracksCompleteInPrefix: Boolean,
        val clusterInPrefix: Boolean,
        val segmentSizeVintOffset: Long,
        val segmentSizeVintLength: Int,
        val segmentUnknownSize: Boolean
) {
    /**
     * Builds a layout that knows only the prefix length: it has no tracks offset, and the vint
     * offset is -1 with length 0.
     */
    constructor(
            safePrefixLength: Long
    ) : this(
            segmentDataOffset = 0L,
            safePrefixLength = safePrefixLength,
            tracksAbsoluteOffset = null,
            tracksCompleteInPrefix = false,
            clusterInPrefix = false,
            segmentSizeVintOffset = -1L,
            segmentSizeVintLength = 0,
            segmentUnknownSize = false
    )
}
