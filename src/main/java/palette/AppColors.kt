package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper

/** The colours of the theme being shown, as the update banner (app/update/dialog UpdateDialogs) reads them. */
@Composable
@ReadOnlyComposable
fun appColors(): ThemeColors = ThemeWrapper.ColorsLocal.current
