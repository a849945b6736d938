package app.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

// Compose colour steps for the subtitle style's Java lambdas (SettingChangeTask, VolumeStepAction), which hold colours as
// packed longs and the stored style's as ARGB ints: Java can't call the value class's own members.
object SubtitleColors {
    @JvmStatic fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
    @JvmStatic fun fromArgb(argb: Int): Long = Color(argb).value.toLong()
    @JvmStatic fun alpha(color: Long): Float = Color(color.toULong()).alpha
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
