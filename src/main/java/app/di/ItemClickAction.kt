/*
 * Handles a click on a drawer item: it hides the soft keyboard if a controller exists, reports the
 * item's route, calls resetHomeViewModel with the field route and the clicked route, closes the
 * drawer, then updates the selected flag.
 */
package app.di

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue

class ItemClickAction(
    private val dismissCallback: SoftwareKeyboardController?,
    private val onItemSelected: (String) -> Unit,
    private val item: DrawerItem,
    private val navController: NavController,
    private val route: String?,
    private val drawerState: DrawerState,
    private val selectedState: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        dismissCallback?.hide()
        val route = item.route
        onItemSelected(route)
        resetHomeViewModel(navController, this.route, route)
        drawerState.setValue(DrawerValue.Closed)
        // The local route is the clicked item's and this.route is the field, so the flag is true
        // only when the two routes are equal.
        selectedState.value = this.route == route
    }
}
