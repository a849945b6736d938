package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// Text under the name the player's overlay (app.player.EpisodeInfoContent) calls it by, with named arguments.

/** material3 Text. */
@Composable
fun Text(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, overflow = overflow, maxLines = maxLines, style = style)

/** material3 Text with a size, weight and alignment, as the display mode banner (app.player.DisplayModeOverlay) calls it. */
@Composable
fun Text(text: String, color: Color, fontSize: TextUnit, fontWeight: FontWeight? = null, textAlign: TextAlign? = null) =
    androidx.compose.material3.Text(text = text, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)
