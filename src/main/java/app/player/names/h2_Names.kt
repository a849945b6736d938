package h2

// Compose's ImageVector under the name the player's icon button content (app.player.IconButtonContent2) takes it by.
typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
