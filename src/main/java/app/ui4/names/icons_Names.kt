package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the add-on screen's action rows (app.ui4.AddonScreenBlock); the phone icon is built once and kept here. */
object IconStore {
    @JvmStatic
    fun refreshIcon() = Icons.Filled.Refresh

    @JvmField
    var phoneAndroidIcon: ImageVector? = null
}
