/*
 * Describes one drawer entry: its route, label and optional icon sources.
 */
package app.di

import androidx.compose.ui.graphics.vector.ImageVector

data class DrawerItem(
    val route: String,
    val label: String,
    val iconRes: Int? = null,
    val icon: ImageVector? = null
)
