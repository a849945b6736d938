package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/** The app's name as the sidebar header: one bold centred line, sized from [baseFontSize] (one sp per dp). */
@Composable
fun Title(text: String, modifier: Modifier, baseFontSize: Dp) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = baseFontSize.value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
