/*
 * A no-argument callback that, depending on an int kind fixed at construction, either goes back on
 * a NavController or opens one of four fixed screens. Screens are opened through
 * NavigationHelper.navigateTo with null and 6 as the remaining arguments, so every opened route
 * shares one set of options. Each back step is a single popBackStack call whose result is dropped.
 */
package app.navigation;

import androidx.navigation.NavController;

import nav.NavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenNavAction implements Function0 {

    public final int kind;
    public final NavController navigator;

    @Override
    public final Object invoke() {
        // Kinds map to fixed cases, so changing a number changes the action for every caller using
        // it. Only 4, 6, 11 and 15 open routes. Every other kind, including negative or
        // out-of-range ones, goes back.
        switch (this.kind) {
            case 0:
                // The boolean from popBackStack is ignored, so a back step with nothing left to
                // pop gives the caller no signal.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 4:
                // SettingsNavAction uses the same helper and argument values, so both classes open
                // routes the same way.
                NavigationHelper.navigateTo(this.navigator, "anime_search", null, 6);
                return Unit.INSTANCE;
            case 5:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 6:
                NavigationHelper.navigateTo(this.navigator, "supporters_contributors", null, 6);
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
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 11:
                NavigationHelper.navigateTo(this.navigator, "licenses_attributions", null, 6);
                return Unit.INSTANCE;
            case 12:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                // 15 is the highest numbered case: kind 16, for example, reaches the default and
                // goes back.
                NavigationHelper.navigateTo(this.navigator, "audiobook_player", null, 6);
                return Unit.INSTANCE;
            default:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind must match a case below. Anything else falls to the default, back.
     */
    public ScreenNavAction(NavController navController, int i) {
        // The kind is final, so one instance performs the same action on every invoke.
        this.kind = i;
        this.navigator = navController;
    }
}
