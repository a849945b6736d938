package app.catalog

import app.theme2.ThemeColors

// The names EpisodeNavContent reads: the theme's content colours (packed, as its Icon and Text take them) under
// the names its tints use.

/** The move-up icon's tint while the season can move up. */
val ThemeColors.enabledContent get() = textPrimary.value.toLong()

/** The move-up icon's tint on the first season. */
val ThemeColors.disabledContent get() = disabled.value.toLong()

/** The season rating label's colour. */
val ThemeColors.secondaryContent get() = textSecondary.value.toLong()
