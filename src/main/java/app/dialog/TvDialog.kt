package app.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * A TV dialog: a card centred over a dimmed screen, drawn in the window that shows it (so BACK
 * reaches it through the activity, as the remote's does). [layoutVariant] 3 is the plain card the
 * tracking screens use; no other variant is called. A blank [title] shows no title row.
 */
@Composable
fun TvDialog(
    onDismissRequest: () -> Unit,
    title: String,
    width: Dp,
    showCloseButton: Boolean,
    layoutVariant: Int = 0,
    background: Brush = SolidColor(Color(0xFF1C1C1C)),
    borderColor: Color = Color.White.copy(alpha = 0.12f),
    borderWidth: Dp = 1.dp,
    cornerRadius: Dp = 20.dp,
    contentPadding: Dp = 24.dp,
    spacing: Dp = 16.dp,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    BackHandler(onBack = onDismissRequest)
    // The remote starts on the dialog's first control, as a TV dialog takes focus when it opens.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center,
    ) {
        val shape = RoundedCornerShape(cornerRadius)
        Box(
            modifier = Modifier
                .width(width)
                .clip(shape)
                .background(background, shape)
                .border(borderWidth, borderColor, shape),
        ) {
            // The icon sits behind the content, at the card's far corner.
            if (icon != null) {
                Box(Modifier.align(Alignment.TopEnd).padding(contentPadding)) { icon() }
            }
            Column(
                modifier = Modifier.padding(contentPadding).focusRequester(focusRequester),
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                if (title.isNotBlank()) {
                    Text(text = title, color = Color.White, style = MaterialTheme.typography.titleLarge)
                }
                content()
            }
        }
    }
}
