/*
 * Holds the arguments of one of three composable calls and replays them when invoked with a
 * Composer and a changed-flags Integer. Kind 0 calls CastDetailScreensKt.PersonDetailContent, kind
 * 1 calls SettingsAction.OptionSelector, and kind 2 calls SettingsScreenKt.IntegrationSection.
 * Each constructor fixes the kind and fills the shared Object fields with different types, which
 * invoke casts back. A field's meaning therefore depends on the kind, and a mismatched field
 * throws ClassCastException.
 */
package app.ui.detail;

import com.teltavan.tv.domain.model.PersonDetail;

import app.graphics.ImageVector;

import java.util.List;

import app.library3.LibraryDetailViewModel;
import app.settings.HomeTab;
import app.settings.SettingsAction;
import app.settings.SettingsScreenKt;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
public final class DetailScreenLambda implements Function2 {
    public final Object action;
    public final Object argument;
    public final boolean enabled;
    /**
     * For kinds 0 and 1, index is passed on as an ordinary argument; kind 2 instead uses it as the
     * basis of the changed flags.
     */
    public final int index;
    public final int kind;
    public final Object label;
    public final Function1 onChange;
    public final Object state;
    public final Object subject;
    public final Object title;
    public final Object items;

    /**
     * Kind 0 stores a CatalogFilter in argument, Function1 lambdas in items, title and label, a
     * Function3 in action, and a LibraryDetailViewModel in state.
     */
    public DetailScreenLambda(PersonDetail subject, CatalogFilter argument, Function1 onChange, boolean enabled, Function1 items, Function3 action, Function1 title, LibraryDetailViewModel state, int index, Function1 label, int flags) {
        this.kind = 0;
        this.subject = subject;
        this.argument = argument;
        this.onChange = onChange;
        this.enabled = enabled;
        this.items = items;
        this.action = action;
        this.title = title;
        this.state = state;
        this.index = index;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                PersonDetail personDetail = (PersonDetail) this.subject;
                CatalogFilter catalogFilter = (CatalogFilter) this.argument;
                Function1 items = (Function1) this.items;
                Function3 action = (Function3) this.action;
                Function1 title = (Function1) this.title;
                LibraryDetailViewModel viewModel = (LibraryDetailViewModel) this.state;
                Function1 label = (Function1) this.label;
                // The flags come from the constant 16777217 alone, whatever the changed argument
                // holds.
                int changedFlags = ComposerKt.updateChangedFlags(16777217);
                CastDetailScreensKt.PersonDetailContent(personDetail, catalogFilter, this.onChange, this.enabled, items, action, title, viewModel, this.index, label, (Composer) composer, changedFlags);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 1: {
                ImageVector icon = (ImageVector) this.subject;
                String argument = (String) this.argument;
                List items = (List) this.items;
                String title = (String) this.title;
                String label = (String) this.label;
                Function0 action = (Function0) this.action;
                Modifier modifier = (Modifier) this.state;
                int changedFlags = ComposerKt.updateChangedFlags(1);
                // OptionSelector takes the icon, the String argument, the items List, index,
                // title, onChange, label, action, enabled and modifier in that order, which
                // differs from field declaration order.
                SettingsAction.OptionSelector(icon, argument, items, this.index, title, this.onChange, label, action, this.enabled, modifier, (Composer) composer, changedFlags);
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                HomeTab homeTab = (HomeTab) this.subject;
                FocusRequester argument = (FocusRequester) this.argument;
                FocusRequester items = (FocusRequester) this.items;
                FocusRequester title = (FocusRequester) this.title;
                FocusRequester label = (FocusRequester) this.label;
                FocusRequester action = (FocusRequester) this.action;
                FocusRequester state = (FocusRequester) this.state;
                ((Integer) changed).intValue();
                // Setting the low bit means, for example, that index 6 becomes 7 before
                // updateChangedFlags transforms it.
                int changedFlags = ComposerKt.updateChangedFlags(this.index | 1);
                SettingsScreenKt.IntegrationSection(homeTab, this.onChange, argument, items, title, label, action, state, this.enabled, (Composer) composer, changedFlags);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }

    /**
     * Kind 1 keeps an ImageVector in subject, Strings in argument, title and label, a List in
     * items, a Function0 in action and a Modifier in state.
     */
    public DetailScreenLambda(ImageVector subject, String argument, List items, int index, String title, Function1 onChange, String label, Function0 action, boolean enabled, Modifier state, int flags) {
        this.kind = 1;
        this.subject = subject;
        this.argument = argument;
        this.items = items;
        this.index = index;
        this.title = title;
        this.onChange = onChange;
        this.label = label;
        this.action = action;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * Kind 2 fills six fields with FocusRequesters and subject with a HomeTab; index carries the
     * caller's flags rather than a position.
     */
    public DetailScreenLambda(HomeTab subject, Function1 onChange, FocusRequester argument, FocusRequester items, FocusRequester title, FocusRequester label, FocusRequester action, FocusRequester state, boolean enabled, int index) {
        this.kind = 2;
        this.subject = subject;
        this.onChange = onChange;
        this.argument = argument;
        this.items = items;
        this.title = title;
        this.label = label;
        this.action = action;
        this.state = state;
        this.enabled = enabled;
        this.index = index;
    }
}
