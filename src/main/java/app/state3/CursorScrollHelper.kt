/*
 * Reports the cursor's rectangle, in root coordinates, to the input session's controller. It does
 * nothing unless panelVisible is true, and reports only while the given session is still the
 * service's current one. The rectangle comes from the layout's character bounding boxes, or from a
 * measured empty-text height when the text is empty.
 */
package app.state3

import geometry.Bounds
import input.EditorValue
import input.InputSession
import input.PositionMap
import measure.Coordinates
import scroll.RectBuilder
import text.LayoutResult
import text.SelectionRange

object CursorScrollHelper {

    @JvmStatic
    fun scrollCursorIntoView(
        value: EditorValue,
        measureState: TextMeasureState,
        layoutResult: LayoutResult,
        coordinates: Coordinates,
        session: InputSession,
        panelVisible: Boolean,
        positionMap: PositionMap
    ) {
        if (panelVisible) {
            // Uses the larger end of the selection mapped through the position map; for text of
            // length 3 and index 3, the box of index 2 is used instead.
            var index = positionMap.toTransformed(SelectionRange.max(value.selection))
            val sampleText = TextMeasurer.sampleText
            val cursorRect: Bounds
            if (index < layoutResult.layoutInput.text.content.length) {
                // Cursor is inside the text
                cursorRect = layoutResult.boundingBox(index)
            } else if (index != 0) {
                // Cursor is after the last character: use that character's bounds
                index--
                cursorRect = layoutResult.boundingBox(index)
            } else {
                // Empty text
                val size = TextMeasurer.measureEmptySize(measureState.style, measureState.density, measureState.fontResolver)
                // Width 1 and the height from the low 32 bits of the measured size give a thin
                // rectangle at the origin.
                cursorRect = Bounds(0.0f, 0.0f, 1.0f, (size and 0xFFFFFFFFL).toInt().toFloat())
            }

            // Map the top left corner to root coordinates
            val top = cursorRect.top
            val left = cursorRect.left
            // Offsets are packed with the x float bits in the high 32 bits and the y bits in the
            // low 32; the root offset is unpacked and repacked in that layout, and width and
            // height are packed the same way for the size.
            val rootOffset = coordinates.toRoot(
                (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)
            )
            val rootX = Float.fromBits((rootOffset shr 32).toInt())
            val rootY = Float.fromBits((rootOffset and 0xFFFFFFFFL).toInt())
            val xBits = rootX.toRawBits().toLong()
            val offset = (rootY.toRawBits().toLong() and 0xFFFFFFFFL) or (xBits shl 32)
            val width = cursorRect.right - left
            val height = cursorRect.bottom - top
            val totalRect = RectBuilder.fromOffsetSize(
                offset,
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
            )

            // Only the session that is still current reports the rect
            if (session.service.currentSession.get() == session) {
                session.controller.showRect(totalRect)
            }
        }
    }
}
