package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The phone icon of the add-on screen's action rows (app.ui4.AddonScreenBlock), built once and kept here. */
object IconStore {
    @JvmField
    var phoneAndroidIcon: ImageVector? = null
}
