/*
 * Runs one of eleven composables, chosen by an int variant, with the captured arguments as a
 * two-argument function that takes a Composer. Each constructor fills the untyped fields first,
 * second and third. invoke casts them back to the types its case needs, so the variant and the
 * stored objects must match. Otherwise a ClassCastException is thrown when invoked. The second
 * invoke argument is never read.
 */
package app.ui3;

import app.catalog.FolderListState;

import app.player.IndexMapper;

import app.profile.lock.AvatarColors;

import app.settings.SettingsActionKt;
import app.settings.SettingsScreens;
import app.settings.TrackingComponents;

import app.ui8.CardComponents;

import app.widgets.ToggleWidgets;

import coil3.compose.AsyncImagePainter;

import com.teltavan.tv.domain.model.AppTheme;
import com.teltavan.tv.domain.model.HomeLayout;
import com.teltavan.tv.domain.model.SettingsUiStyle;

import iptv.ChannelHit;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeActionFunction2 implements Function2 {
    /**
     * Selects the case in invoke. Only the first constructor takes it from the caller. The others
     * fix it at 5, 10, 3 or 1.
     */
    public final int variant;
    /**
     * Role depends on variant: a model value, a label String, a list or a painter in most cases,
     * but a Function1 in variant 10.
     */
    public final Object first;
    public final boolean selected;
    /**
     * Usually the Function0 click action, but a second String in variant 5.
     */
    public final Object second;
    /**
     * Usually the last argument of the target composable, such as a Function0, a Function1 or a
     * Function3, depending on the case.
     */
    public final Object third;

    /**
     * General constructor. The variant comes from i2, while i is not stored. Variants 0, 2, 4, 6,
     * 7, 8 and 9 can only be built through this constructor, which always puts the Function0 in
     * second.
     */
    public ComposeActionFunction2(Object obj, boolean z, Function0 function0, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.selected = z;
        this.second = function0;
        this.third = obj2;
    }

    /**
     * Each case passes its own fixed value through updateChangedFlags. Changing a composable's
     * parameter list means changing both the cast order and that value together.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                HomeScreensKt.LayoutOption((HomeLayout) this.first, this.selected, (Function0) this.second, (u1.q_2) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(391));
                return Unit.INSTANCE;
            case 1:
                ToggleWidgets.ToggleItem(this.selected, (String) this.first, (Function0) this.second, (Function0) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                FolderListState.FolderRow((String) this.first, this.selected, (Function0) this.second, (u1.q_2) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                // Argument order differs here: third goes before second, matching the order in
                // which the variant 3 constructor stores them.
                IndexMapper.ChannelHitItem((ChannelHit) this.first, this.selected, (z1.x_2) this.third, (Function0) this.second, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                AvatarColors.AvatarGrid((List) this.first, this.selected, (Function0) this.second, (Function3) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            // Unlike the other cases, the second String comes from second and the trailing
            // Function1 from third.
            case 5:
                SettingsScreens.ActionRow((String) this.first, (String) this.second, this.selected, (Function1) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                SettingsActionKt.SettingsUiStyleOption((SettingsUiStyle) this.first, this.selected, (Function0) this.second, (u1.q_2) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                SettingsActionKt.AppThemeOption((AppTheme) this.first, this.selected, (Function0) this.second, (u1.q_2) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                TrackingComponents.IxrivoInfoScreen((AsyncImagePainter) this.first, this.selected, (Function0) this.second, (Function0) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 9:
                CardComponents.LabeledCard((String) this.first, this.selected, (Function0) this.second, (o1.s_2) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            // Reached by variant 10 and by any value no case matches. Here first holds the
            // Function1 and second the Function0.
            default:
                CardComponents.ToggleCard((Function0) this.second, this.selected, (Function1) this.first, (u1.q_2) this.third, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 5 for SettingsScreens.ActionRow. The trailing int is not stored.
     */
    public ComposeActionFunction2(String str, String str2, boolean z, Function1 function1, int i) {
        this.variant = 5;
        this.first = str;
        this.second = str2;
        this.selected = z;
        this.third = function1;
    }

    /**
     * Builds variant 10 for CardComponents.ToggleCard. The Function1 goes into first and the
     * Function0 into second.
     */
    public ComposeActionFunction2(Function0 function0, boolean z, Function1 function1, u1.q_2 modifier, int i) {
        this.variant = 10;
        this.second = function0;
        this.selected = z;
        this.first = function1;
        this.third = modifier;
    }

    /**
     * Builds variant 3. The focus argument goes into third and the action into second, in reverse
     * of the call order in invoke.
     */
    public ComposeActionFunction2(ChannelHit channelHit, boolean z, z1.x_2 focusRequester, Function0 function0, int i) {
        this.variant = 3;
        this.first = channelHit;
        this.selected = z;
        this.third = focusRequester;
        this.second = function0;
    }

    /**
     * Builds variant 1 for ToggleWidgets.ToggleItem. The first Function0 goes into second and the
     * other into third.
     */
    public ComposeActionFunction2(boolean z, String str, Function0 function0, Function0 function02, int i) {
        this.variant = 1;
        this.selected = z;
        this.first = str;
        this.second = function0;
        this.third = function02;
    }
}
