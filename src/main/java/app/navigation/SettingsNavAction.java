package app.navigation;

import g5.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsNavAction implements Function0 {

    public final int kind;
    public final o0_2 navigator;

    @Override
    public final Object invoke() {
        // Kinds are fixed numbers shared with every caller, so renumbering a case silently changes
        // where those callers go. Many kinds and the default all call q(), so a kind that is
        // negative or above 28 acts like them. Every route call passes null and 6 the same way.
        // Kind 26 alone uses o() with "home" and a FetchContinuation in place of p().
        switch (this.kind) {
            case 0:
                this.navigator.q();
                return Unit.INSTANCE;
            case 1:
                g5.z.p(this.navigator, "music_player", null, 6);
                return Unit.INSTANCE;
            case 2:
                g5.z.p(this.navigator, "iptv_portals", null, 6);
                return Unit.INSTANCE;
            case 3:
                this.navigator.q();
                return Unit.INSTANCE;
            case 4:
                g5.z.p(this.navigator, "trakt", null, 6);
                return Unit.INSTANCE;
            case 5:
                this.navigator.q();
                return Unit.INSTANCE;
            case 6:
                this.navigator.q();
                return Unit.INSTANCE;
            case 7:
                this.navigator.q();
                return Unit.INSTANCE;
            case 8:
                this.navigator.q();
                return Unit.INSTANCE;
            case 9:
                this.navigator.q();
                return Unit.INSTANCE;
            case 10:
                g5.z.p(this.navigator, "addon_manager", null, 6);
                return Unit.INSTANCE;
            case 11:
                g5.z.p(this.navigator, "supporters_contributors", null, 6);
                return Unit.INSTANCE;
            case 12:
                g5.z.p(this.navigator, "licenses_attributions", null, 6);
                return Unit.INSTANCE;
            case 13:
                this.navigator.q();
                return Unit.INSTANCE;
            case 14:
                this.navigator.q();
                return Unit.INSTANCE;
            case 15:
                this.navigator.q();
                return Unit.INSTANCE;
            case 16:
                g5.z.p(this.navigator, "plugins", null, 6);
                return Unit.INSTANCE;
            case 17:
                this.navigator.q();
                return Unit.INSTANCE;
            case 18:
                this.navigator.q();
                return Unit.INSTANCE;
            case 19:
                this.navigator.q();
                return Unit.INSTANCE;
            case 20:
                g5.z.p(this.navigator, "auth_qr_sign_in", null, 6);
                return Unit.INSTANCE;
            case 21:
                this.navigator.q();
                return Unit.INSTANCE;
            case 22:
                g5.z.p(this.navigator, "catalog_order", null, 6);
                return Unit.INSTANCE;
            case 23:
                g5.z.p(this.navigator, "collections", null, 6);
                return Unit.INSTANCE;
            case 24:
                g5.z.p(this.navigator, "teltavan_http_providers", null, 6);
                return Unit.INSTANCE;
            case 25:
                g5.z.p(this.navigator, "discover", null, 6);
                return Unit.INSTANCE;
            case 26:
                // Unlike the other routes, this one goes through o() with FetchContinuation(3).
                this.navigator.o("home", new FetchContinuation(3));
                return Unit.INSTANCE;
            case 27:
                this.navigator.q();
                return Unit.INSTANCE;
            case 28:
                g5.z.p(this.navigator, "manage_profiles", null, 6);
                return Unit.INSTANCE;
            default:
                this.navigator.q();
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind must match a case below. Anything else falls to the default q().
     */
    public SettingsNavAction(o0_2 navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }
}
