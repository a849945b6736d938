package app.ui.status

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

// Written for its caller (app.player.SpeedCardContent): the selected card's check mark.
val checkIcon: ImageVector get() = Icons.Default.Check
