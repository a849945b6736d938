package theme

import app.theme2.ThemeWrapper

/** This version's colours local: the theme's colours that ThemeWrapper provides. */
val LocalAppColors = ThemeWrapper.ColorsLocal
