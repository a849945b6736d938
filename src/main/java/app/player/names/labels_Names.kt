package labels

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** A card's one-line label (app.player.CardContentLambda). */
@Composable
fun CardLabel(text: String, color: Color, modifier: Modifier, textAlign: TextAlign) =
    Text(text, modifier, color, textAlign = textAlign, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
