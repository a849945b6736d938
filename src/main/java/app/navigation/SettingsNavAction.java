/*
 * A no-argument callback that maps an int kind, fixed at construction, to one navigation step on a
 * NavController. Fourteen of the numbered kinds open a screen and the other fifteen, plus the
 * default, go back. Thirteen of the screen opens go through NavigationHelper.navigateTo, while
 * kind 26 calls navigate on the controller directly. The instance holds no other state, so
 * repeated invokes repeat the same step.
 */
package app.navigation;

import androidx.navigation.NavController;

import nav.NavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsNavAction implements Function0 {

    public final int kind;
    public final NavController navigator;

    @Override
    public final Object invoke() {
        // Kinds are fixed numbers shared with every caller, so renumbering a case silently changes
        // where those callers go. Many kinds and the default all go back, so a kind that is
        // negative or above 28 acts like them. Every route call passes null and 6 the same way.
        // Kind 26 alone navigates to "home" with a FetchContinuation for its options.
        switch (this.kind) {
            case 0:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 1:
                // The kinds that call navigateTo are 1, 2, 4, 10, 11, 12, 16, 20, 22, 23, 24, 25
                // and 28. The other numbered kinds go back, except 26.
                NavigationHelper.navigateTo(this.navigator, "music_player", null, 6);
                return Unit.INSTANCE;
            case 2:
                NavigationHelper.navigateTo(this.navigator, "iptv_portals", null, 6);
                return Unit.INSTANCE;
            case 3:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 4:
                NavigationHelper.navigateTo(this.navigator, "trakt", null, 6);
                return Unit.INSTANCE;
            case 5:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 9:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 10:
                NavigationHelper.navigateTo(this.navigator, "addon_manager", null, 6);
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 and 12 open the same routes as ScreenNavAction kinds 6 and 11. A route
                // renamed in one class has to be renamed in the other.
                NavigationHelper.navigateTo(this.navigator, "supporters_contributors", null, 6);
                return Unit.INSTANCE;
            case 12:
                NavigationHelper.navigateTo(this.navigator, "licenses_attributions", null, 6);
                return Unit.INSTANCE;
            case 13:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 16:
                // Each route string must match a destination registered with the NavController, or
                // navigating fails at run time.
                NavigationHelper.navigateTo(this.navigator, "plugins", null, 6);
                return Unit.INSTANCE;
            case 17:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 18:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 19:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 20:
                NavigationHelper.navigateTo(this.navigator, "auth_qr_sign_in", null, 6);
                return Unit.INSTANCE;
            case 21:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 22:
                NavigationHelper.navigateTo(this.navigator, "catalog_order", null, 6);
                return Unit.INSTANCE;
            case 23:
                NavigationHelper.navigateTo(this.navigator, "collections", null, 6);
                return Unit.INSTANCE;
            case 24:
                NavigationHelper.navigateTo(this.navigator, "teltavan_http_providers", null, 6);
                return Unit.INSTANCE;
            case 25:
                NavigationHelper.navigateTo(this.navigator, "discover", null, 6);
                return Unit.INSTANCE;
            case 26:
                // Unlike the other routes, this one passes FetchContinuation(3) for its options.
                this.navigator.navigate("home", new FetchContinuation(3));
                return Unit.INSTANCE;
            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 28:
                // 28 is the highest numbered case: kind 29, for example, takes the default and
                // goes back rather than failing.
                NavigationHelper.navigateTo(this.navigator, "manage_profiles", null, 6);
                return Unit.INSTANCE;
            default:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind must match a case below. Anything else falls to the default, back.
     */
    public SettingsNavAction(NavController navController, int i) {
        // The kind is stored once and checked on every invoke, so it cannot be changed per call.
        this.kind = i;
        this.navigator = navController;
    }
}
