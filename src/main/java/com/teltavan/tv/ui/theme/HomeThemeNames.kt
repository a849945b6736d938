package com.teltavan.tv.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The theme as home's screen (app.home HomeScreen) reads it: the theme's colours local, and the
// height of the header the auth notice sits under.

val LocalThemeColors get() = app.theme2.ThemeWrapper.ColorsLocal

object Dimens {
    val headerHeight: Dp = 48.dp
}
