package app.theme2

// The theme's colour roles (accent, textPrimary) under the name the filter labels read them by
// (app.anime.ui.ThemedContentLambda): that version's LocalAppColors over this theme.
typealias LocalThemeColors = app.theme.LocalAppColors
