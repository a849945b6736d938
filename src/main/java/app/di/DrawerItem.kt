package app.di

import h2.ImageVector

/**
 * Both icon fields are optional and default to null.
 */
data class DrawerItem(
    val route: String,
    val label: String,
    val iconRes: Int? = null,
    val icon: ImageVector? = null
)
