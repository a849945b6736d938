package app.di

import androidx.compose.ui.graphics.Color
import app.theme2.ThemeColors

// SidebarKt2's colour roles under its own names, read off the app's ThemeColors as the other screens read them.

/** The accent and its base: the palette's main colour (card), the accent every other screen reads. */
class SidebarAccent(val base: Color)
val ThemeColors.accent: SidebarAccent get() = SidebarAccent(card)

/** A selected item's container and the content on it. */
class SidebarSelection(val container: Color, val content: Color)
val ThemeColors.selection: SidebarSelection get() = SidebarSelection(selected, textPrimary)

val ThemeColors.mutedContent: Color get() = textSecondary
