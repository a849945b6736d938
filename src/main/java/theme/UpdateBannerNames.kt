package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.ActionRenderer
import app.theme2.AppIcons
import app.theme2.ColorPalette
import app.theme2.FetchContinuation
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.AppTheme

// The update banner (app/update/dialog UpdateDialogs) reads the theme under these names: the theme
// being shown and its colours are ThemeWrapper's locals, its palette and accent gradient ThemeWrapper's own.

val LocalAppTheme get() = ThemeWrapper.ThemeLocal

val LocalUiColors get() = ThemeWrapper.ColorsLocal

object ThemePalettes {
    fun forTheme(theme: AppTheme?): ColorPalette = ActionRenderer.palette(theme)
}

fun accentBrush(palette: ColorPalette): Brush = FetchContinuation.brush(palette).brush

val closeIcon: ImageVector get() = AppIcons.closeIcon()

object Dimens {
    // The corner of this version's pages.
    val cornerRadius: Dp = AppDimens.corner
    // The player's slider (app/player LoadingDotsContent): a thin track with five ticks under a 22dp-wide thumb.
    val trackHeight: Dp = 4.dp
    val tickWidth: Dp = 2.dp
    val thumbHeight: Dp = 8.dp
}
