/*
 * Compose restart callback for four screen-level composables that share one shape: a first object,
 * a second object and two changed values. $variant 0 calls PlayerSettingsScreen, 1 calls
 * SettingsContainer, 2 calls SettingsScreen, and anything else calls HomeScreen. The two Object
 * fields are cast to the types each composable needs only when invoke runs. Every branch ORs 1
 * into $$changed before updateChangedFlags and forwards $$changed1 unchanged.
 */
package app.settings;

import app.compose.ComposeStateHolder;
import app.runtime.ComposableLambda;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.ContainerStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionComposable implements Function2 {
    /**
     * A ComposeStateHolder in variants 0, 2 and the default, and a ComposableLambda in variant 1.
     */
    public final Object $onNavigate;
    /**
     * The view model for variants 0, 2 and the default (PlayerSettingsViewModel, SettingsViewModel
     * and HomeViewModel respectively), and a ContainerStyle in variant 1.
     */
    public final Object $viewModel;
    public final int $$changed;
    public final int $$changed1;
    // selects which composable invoke() calls
    public final int $variant;

    /**
     * Nothing here checks that viewModel and onNavigate match variant. For example, variant 1
     * given a SettingsViewModel fails with ClassCastException on the first invoke, not at
     * construction.
     */
    public SettingsSectionComposable(Object viewModel, Object onNavigate, int changed, int changed1, int variant) {
        this.$variant = variant;
        this.$viewModel = viewModel;
        this.$onNavigate = onNavigate;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                Number el = (Number) obj2;
                el.intValue();
                PlayerSettingsViewModel playerSettingsViewModel = (PlayerSettingsViewModel) this.$viewModel;
                ComposeStateHolder composeStateHolder = (ComposeStateHolder) this.$onNavigate;
                // For example, changed 0 becomes 1 after the OR, so the value given to
                // updateChangedFlags is always odd.
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                SettingsAction.PlayerSettingsScreen(playerSettingsViewModel, composeStateHolder, composer, updateChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                Number el2 = (Number) obj2;
                el2.intValue();
                ContainerStyle containerStyle = (ContainerStyle) this.$viewModel;
                ComposableLambda composableLambda = (ComposableLambda) this.$onNavigate;
                int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.$$changed | 1);
                SettingsComponents.SettingsContainer(containerStyle, composableLambda, composer2, updateChangedFlags2, this.$$changed1);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                Number el3 = (Number) obj2;
                el3.intValue();
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.$viewModel;
                ComposeStateHolder composeStateHolder2 = (ComposeStateHolder) this.$onNavigate;
                int updateChangedFlags3 = ComposerKt.updateChangedFlags(this.$$changed | 1);
                SettingsAction.SettingsScreen(settingsViewModel, composeStateHolder2, composer3, updateChangedFlags3, this.$$changed1);
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2, including negative values, reaches HomeScreen.
            default:
                Composer composer4 = (Composer) obj;
                Number el4 = (Number) obj2;
                el4.intValue();
                HomeViewModel homeViewModel = (HomeViewModel) this.$viewModel;
                ComposeStateHolder composeStateHolder3 = (ComposeStateHolder) this.$onNavigate;
                int updateChangedFlags4 = ComposerKt.updateChangedFlags(this.$$changed | 1);
                SettingsAction.HomeScreen(homeViewModel, composeStateHolder3, composer4, updateChangedFlags4, this.$$changed1);
                return Unit.INSTANCE;
        }
    }
}
