package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.tv.material3.Icon

/** The icon before a card's rating in its meta row, tinted like the row's text. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MetaIcon(modifier: Modifier, style: TextStyle, tint: Color, contentDescription: String?) {
    Icon(Icons.Filled.Star, contentDescription, modifier, tint = tint)
}
