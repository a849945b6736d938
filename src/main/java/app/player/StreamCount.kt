package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDirection
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * A rail entry's count beside its label (CountLabelContent: a language's number of tracks). The digits keep the
 * layout's direction, so in a right-to-left rail the count reads from the right as its label does.
 */
@Composable
fun StreamCount(count: Int, rtl: Boolean) {
    Text(
        text = count.toString(),
        maxLines = 1,
        style = MaterialTheme.typography.labelLarge.copy(textDirection = if (rtl) TextDirection.Rtl else TextDirection.Ltr),
    )
}
