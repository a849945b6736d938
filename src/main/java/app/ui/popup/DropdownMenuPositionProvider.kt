/*
 * Picks a popup position by trying ordered candidate lists, first for x and then for y, and
 * keeping the first value that fits the window. The last candidate in each list is taken even if
 * it does not fit. The constructor unpacks contentOffset into two offsets, passes them and a
 * margin through density.I, and builds every candidate object once. The chosen x and y are packed
 * into one Long, reported to onPositionCalculated together with popupSize, and returned.
 */
package app.ui.popup

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

class DropdownMenuPositionProvider(
    val contentOffset: Long,
    val density: Density,
    val onPositionCalculated: b1.n_2
) : v3.i0_2 {

    /**
     * This is applied both above and below the popup in the vertical fit test, and it is also
     * given to both c1.c0_2 candidates.
     */
    val verticalMargin: Int = density.I(b1.s1_2.a)

    val anchoredTop: c1.c_2
    val anchoredBottom: c1.c_2
    val horizontalLeft: c1.b0_2 = c1.b0_2(u1.a_2.c)
    val horizontalRight: c1.b0_2 = c1.b0_2(u1.a_2.d)
    
    val startCandidates: c1.d_2
    val endCandidates: c1.d_2
    val centerCandidates: c1.d_2
    val horizontalStartCandidates: c1.c0_2
    val horizontalEndCandidates: c1.c0_2

    init {
        // Horizontal candidates use the x component of contentOffset
        val xOffset = density.I(Float.fromBits((contentOffset shr 32).toInt()))
        // The high 32 bits of contentOffset hold float bits and the low 32 bits hold a second
        // float. For example, 0x3F800000_40000000 unpacks to x 1.0 and y 2.0 before going through
        // density.I.
        anchoredTop = c1.c_2(
            u1.b_2.m,
            u1.b_2.m,
            xOffset
        )
        anchoredBottom = c1.c_2(
            u1.b_2.o,
            u1.b_2.o,
            xOffset
        )

        // Vertical candidates use the y component of contentOffset
        val yOffset = density.I(Float.fromBits((contentOffset and 0xFFFFFFFFL).toInt()))
        startCandidates = c1.d_2(
            u1.b_2.j,
            u1.b_2.l,
            yOffset
        )
        endCandidates = c1.d_2(
            u1.b_2.l,
            u1.b_2.j,
            yOffset
        )
        centerCandidates = c1.d_2(
            u1.b_2.k,
            u1.b_2.j,
            yOffset
        )
        
        horizontalStartCandidates = c1.c0_2(
            u1.b_2.j,
            verticalMargin
        )
        horizontalEndCandidates = c1.c0_2(
            u1.b_2.l,
            verticalMargin
        )
    }

    /**
     * The derived candidate objects are not compared. Two providers are equal when contentOffset,
     * density, verticalMargin and the callback all match, and hashCode mixes the same four values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (verticalMargin != other.verticalMargin) return false
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun l(
        anchorBounds: r3.l_2,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupSize: Long
    ): Long {
        val anchorCenterX = (anchorBounds.a() shr 32).toInt()
        val windowWidth = (windowSize shr 32).toInt()
        
        // Horizontal candidates; the window-edge fallback depends on which half holds the anchor
        val horizontalCandidate = if (anchorCenterX < windowWidth / 2) horizontalLeft else horizontalRight
        val horizontalCandidates = listOf<c1.l_2>(anchoredTop, anchoredBottom, horizontalCandidate)
        
        var x = 0
        // Each candidate's a() is evaluated in order until one yields an x that keeps the popup
        // fully inside the width. For example, with width 1080 and popup width 400, x = 700 fails
        // (1100 > 1080) and x = 300 is kept. If none fits, the last x stands.
        for (i in horizontalCandidates.indices) {
            x = horizontalCandidates[i].a(
                anchorBounds,
                windowSize,
                (popupSize shr 32).toInt(),
                layoutDirection
            )
            if (i == horizontalCandidates.lastIndex ||
                (x >= 0 && x + (popupSize shr 32).toInt() <= windowWidth)
            ) {
                break
            }
        }
        
        val anchorCenterY = (anchorBounds.a() and 0xFFFFFFFFL).toInt()
        val heightPx = (windowSize and 0xFFFFFFFFL).toInt()
        val verticalHorizontalCandidate = if (anchorCenterY < heightPx / 2) {
            horizontalStartCandidates
        } else {
            horizontalEndCandidates
        }
        
        val verticalCandidates = listOf<c1.m_2>(startCandidates, endCandidates, centerCandidates, verticalHorizontalCandidate)
        
        var y = 0
        for (i in verticalCandidates.indices) {
            y = verticalCandidates[i].a(
                anchorBounds,
                windowSize,
                (popupSize and 0xFFFFFFFFL).toInt()
            )
            // The popup must clear verticalMargin at the top and bottom. With height 2000, margin
            // 48 and popup height 500, y = 1600 fails (2100 > 1952) and y = 200 passes. The fourth
            // candidate is accepted unconditionally.
            if (i == verticalCandidates.lastIndex ||
                (y >= verticalMargin &&
                        (y + (popupSize and 0xFFFFFFFFL).toInt()) <= (windowSize and 0xFFFFFFFFL).toInt() - verticalMargin)
            ) {
                break
            }
        }
        
        // Masking y keeps a negative y from sign-extending into the high half. Without the mask, y
        // = -1 would set all 32 bits where x lives.
        val resultPos = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
        onPositionCalculated.invoke(anchorBounds, jb.z2_2.g(resultPos, popupSize))
        
        return resultPos
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=${r3.g_2.a(contentOffset)}, density=$density, verticalMargin=$verticalMargin, onPositionCalculated=$onPositionCalculated)"
    }
}
