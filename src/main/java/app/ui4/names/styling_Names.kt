package styling

import androidx.compose.ui.text.style.TextAlign

/** TextAlign by its packed value (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end), as code in compiled form builds it. */
@Suppress("FunctionName")
fun TextAlignment(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
