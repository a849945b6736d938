package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.state.bridge

/**
 * Material's Icon in compiled form (app/ui2/PainterUtils.java, out, is a copy of it): a set bit of
 * [default] leaves the description (1), modifier (2) or tint (3) at Icon's default.
 */
object PainterUtils {
    @JvmStatic
    fun drawVectorImage(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        bridge(composer) {
            fun given(bit: Int) = default and (1 shl bit) == 0
            Icon(
                imageVector,
                if (given(1)) contentDescription else null,
                if (given(2) && modifier != null) modifier else Modifier,
                if (given(3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
}

/**
 * material3 Text of the newer form (autoSize fourth) in compiled form, R8 having dropped the six
 * parameters it never passed (autoSize, fontStyle, fontFamily, textDecoration, textAlign,
 * onTextLayout): its default mask counts those too, so each bit is moved to where ui.theme.Text's
 * (the older form's) mask has it.
 */
object TextPanels {
    // (bit in this form's mask, bit in ui.theme.Text's): text, modifier, color, fontSize, fontWeight,
    // letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style.
    private val bits = listOf(0 to 0, 1 to 1, 2 to 2, 4 to 3, 6 to 5, 8 to 7, 11 to 10, 12 to 11, 13 to 12, 14 to 13, 15 to 14, 17 to 16)

    @JvmStatic
    fun ContentPanel(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ui.theme.Text.render(
        text, modifier, color, fontSize, fontWeight, null, letterSpacing, null, lineHeight, overflow, softWrap,
        maxLines, minLines, null, style, composer, changed, changed1,
        bits.fold(0x1FFFF) { mask, (from, to) -> if (default and (1 shl from) == 0) mask and (1 shl to).inv() else mask },
    )
}
