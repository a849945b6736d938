package nav

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** NavController.navigate(route, navOptions, navigatorExtras) as code in compiled form calls it. */
object NavigationHelper {
    /**
     * [mask] marks the arguments left at their defaults: bit 2 navOptions, bit 4 the navigator
     * extras (always left out here).
     */
    @JvmStatic
    fun navigateTo(controller: NavController, route: String, navOptions: NavOptions?, mask: Int) {
        controller.navigate(route, if (mask and 2 != 0) null else navOptions)
    }
}
