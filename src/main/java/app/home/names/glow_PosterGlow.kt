package glow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Glow
import app.theme2.ThemeWrapper

/** A poster's focus glow in the theme's focus colour, kept per [key]; none unless [enabled]. */
@Composable
fun rememberPosterGlow(imageUrl: String?, key: String, enabled: Boolean) = ThemeWrapper.ColorsLocal.current.focus.let { color ->
    remember(key, enabled, color) { CardDefaults.glow(focusedGlow = if (enabled) Glow(color.copy(alpha = 0.5f), 12.dp) else Glow.None) }
}
