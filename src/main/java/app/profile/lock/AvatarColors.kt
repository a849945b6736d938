package app.profile.lock

import androidx.compose.ui.graphics.Color

object AvatarColors {
    /** A profile's colour from its "#RRGGBB" hex; an unreadable value falls back to the default blue. */
    fun parse(hex: String): Color =
        runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color(0xFF1E88E5))
}
