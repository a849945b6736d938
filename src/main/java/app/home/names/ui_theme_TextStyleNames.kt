package ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * material3's typography under the field names code in compiled form reads (home's subtitle cue
 * text, app.home.TextContent: body is bodySmall, the style the source form of that cue row,
 * app/player/SubtitleSyncUi.kt, gives it as typography.l).
 */
class TextStyles(typography: Typography) {
    @JvmField
    val body: TextStyle = typography.bodySmall
}
