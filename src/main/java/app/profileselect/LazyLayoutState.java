/*
 * Stores the arguments of one composable call and calls it again when invoked with a Composer,
 * returning Unit. The variant selects the target: 0 calls AppUiUtils.DrawerSheetLayout with a
 * horizontal alignment and RetryContinuation arrangement, 1 calls AppUiUtils.ContentCard with a
 * vertical alignment and AppComponent arrangement, and any other value calls
 * PlayerComponents.SettingsOptionRow. The seven Object slots, flag and function are cast
 * differently in each branch, so the constructor's caller must pass types that match the variant
 * or invoke throws ClassCastException.
 */
package app.profileselect;

import app.animation.Prober;
import app.dispatch.AppComponent;
import app.dispatch.BellebexPreferencesStore;
import app.dispatch.RetryContinuation;
import app.player.PlayerComponents;
import app.state.ComposeRuntime;
import androidx.compose.runtime.Composer;
import app.ui.AppUiUtils;
import androidx.compose.ui.focus.FocusRequester;
import folders.FolderSource;
import painter.Painter;
import ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import ui.VerticalAlignment;
import vector.ImageVector;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyLayoutState implements Function2 {
    /**
     * Values other than 0 and 1 all take the settings-row branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean flag;
    public final Object seventh;
    public final Function function;
    /**
     * The change-tracking flags of the original call, normalized before being passed on.
     */
    public final int changed;
    /**
     * Bitmask of parameters that used their defaults, passed through unchanged.
     */
    public final int defaults;

    /**
     * Slot names do not carry meaning; each branch of invoke decides what the first to seventh
     * slots and function hold.
     */
    public LazyLayoutState(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            boolean flag, Object seventh, Function function, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.seventh = seventh;
        this.function = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                PlaybackController state = (PlaybackController) this.second;
                BellebexPreferencesStore contentPadding = (BellebexPreferencesStore) this.third;
                RetryContinuation arrangement = (RetryContinuation) this.fourth;
                HorizontalAlignment alignment = (HorizontalAlignment) this.fifth;
                Prober flingBehavior = (Prober) this.sixth;
                // Both layout variants read overscroll from the seventh slot and the item content
                // builder from the function slot.
                FolderSource overscroll = (FolderSource) this.seventh;
                Function1 content = (Function1) this.function;
                Composer composer = (Composer) obj;
                // Sets bit 1 of the stored flags, the bit PagerContent reads as force, before
                // normalizing them. The second invoke argument is not read, so flags passed in by
                // the caller are ignored.
                int changed = ComposeRuntime.updateChangedFlags(this.changed | 1);
                AppUiUtils.DrawerSheetLayout(modifier, state, contentPadding, arrangement, alignment, flingBehavior,
                        this.flag, overscroll, content, composer, changed, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.first;
                PlaybackController state = (PlaybackController) this.second;
                BellebexPreferencesStore contentPadding = (BellebexPreferencesStore) this.third;
                // Unlike variant 0, the fourth slot holds an AppComponent arrangement and the
                // fifth holds a vertical alignment.
                AppComponent arrangement = (AppComponent) this.fourth;
                VerticalAlignment alignment = (VerticalAlignment) this.fifth;
                Prober flingBehavior = (Prober) this.sixth;
                FolderSource overscroll = (FolderSource) this.seventh;
                Function1 content = (Function1) this.function;
                Composer composer = (Composer) obj;
                int changed = ComposeRuntime.updateChangedFlags(this.changed | 1);
                AppUiUtils.ContentCard(modifier, state, contentPadding, arrangement, alignment, flingBehavior,
                        this.flag, overscroll, content, composer, changed, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                // For the settings row, the slots carry an icon, painter, label, three actions and
                // two focus requesters. flag stays in the same argument position as in the layout
                // variants.
                ImageVector icon = (ImageVector) this.first;
                Painter painter = (Painter) this.second;
                String label = (String) this.third;
                Function0 action = (Function0) this.fourth;
                FocusRequester focusRequester = (FocusRequester) this.fifth;
                FocusRequester secondFocusRequester = (FocusRequester) this.sixth;
                Function0 secondaryAction = (Function0) this.seventh;
                Function0 tertiaryAction = (Function0) this.function;
                Composer composer = (Composer) obj;
                int changed = ComposeRuntime.updateChangedFlags(this.changed | 1);
                PlayerComponents.SettingsOptionRow(icon, painter, label, action, focusRequester, secondFocusRequester,
                        this.flag, secondaryAction, tertiaryAction, composer, changed, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
