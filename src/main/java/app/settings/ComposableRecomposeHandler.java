/*
 * Wraps one of two composable calls as a Function2, so the call can be run again later with a
 * Composer and an Integer. The constructor that was used fixes kind. invoke switches on kind and
 * calls either SettingsAction.HomeContent or SettingsComponents.SettingsSection with the stored
 * arguments.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeHandler implements Function2 {
    /**
     * Only the constructors set this: 0 for the HomeContent form, 1 for the SettingsSection form.
     * The default branch of invoke handles 1.
     */
    public final int kind;
    /**
     * subject and holder are typed Object because each kind stores different types in them. The
     * casts in invoke work only when kind matches the constructor that filled them.
     */
    public final Object subject;
    public final Object holder;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public ComposableRecomposeHandler(HomeViewModel2 homeViewModel2, z1.x_2 focusRequester, boolean enabled, int flags, int extraFlags) {
        this.kind = 0;
        this.subject = homeViewModel2;
        this.holder = focusRequester;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ComposableRecomposeHandler(u1.q_2 modifier, boolean enabled, o1.s_2 composableLambda, int flags, int extraFlags) {
        this.kind = 1;
        this.subject = modifier;
        this.enabled = enabled;
        this.holder = composableLambda;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                HomeViewModel2 homeViewModel2 = (HomeViewModel2) this.subject;
                z1.x_2 focusRequester = (z1.x_2) this.holder;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before the update call, so flags 6 becomes 7 and flags 7 stays 7.
                int changed = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                SettingsAction.HomeContent(homeViewModel2, focusRequester, this.enabled, composer, changed, this.extraFlags);
                return Unit.INSTANCE;
            default:
                u1.q_2 modifier = (u1.q_2) this.subject;
                o1.s_2 composableLambda = (o1.s_2) this.holder;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                SettingsComponents.SettingsSection(modifier, this.enabled, composableLambda, composer2, changed2, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
