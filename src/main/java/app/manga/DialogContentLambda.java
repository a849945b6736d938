/*
 * Stores the arguments of one of two dialog composables and calls that composable when Compose
 * invokes this object with a composer and change flags. The constructor overload chosen sets the
 * variant: 0 draws the membership selection dialog through SettingsRow, and 1 draws the membership
 * overview through StreamingServersDialogActivity. The four untyped slots and the untyped action
 * are reused with a different meaning in each variant. The invoke cases cast them back by the same
 * layout their constructor used, so a slot's meaning must not change in one place only.
 */
package app.manga;

import com.teltavan.tv.domain.model.MembershipOverviewState;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.Manga;
import androidx.compose.ui.Modifier;
import streaming.StreamingServersDialogActivity;

public final class DialogContentLambda implements Function2 {
    public final boolean confirmEnabled;
    /**
     * Untyped slots: in variant 0 they hold the Manga, the selected key, the select callback and
     * the entry list. In variant 1 they hold the overview state, the two focus requesters and the
     * modifier.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;
    public final String title;
    public final Function0 onDismiss;
    public final Function0 secondaryAction;
    /**
     * One-argument entry-click callback in variant 0, a no-argument extra action in variant 1;
     * invoke casts it to the matching function type.
     */
    public final Function action;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                Manga manga = (Manga)first;
                Function1 onSelect = (Function1)third;
                List entries = (List)fourth;
                String selectedKey = (String)second;
                Function1 onEntryClick = (Function1)action;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                SettingsRow.showMembershipDialog(manga, onDismiss, title, confirmEnabled, onSelect, secondaryAction, entries, selectedKey, onEntryClick, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                MembershipOverviewState state = (MembershipOverviewState)first;
                FocusRequester firstFocus = (FocusRequester)second;
                FocusRequester secondFocus = (FocusRequester)third;
                Function0 extraAction = (Function0)action;
                Modifier modifier = (Modifier)fourth;
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Variant 1 passes the boolean after both focus requesters, in a different
                // argument order from variant 0's call above.
                StreamingServersDialogActivity.showOverview(state, title, firstFocus, secondFocus, confirmEnabled, onDismiss, secondaryAction, extraAction, modifier, composer, ComposerKt.updateChangedFlags(1772929));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 0; the flags argument is not stored.
     */
    public DialogContentLambda(Manga manga, Function0 onDismiss, String title, boolean confirmEnabled, Function1 onSelect, Function0 secondaryAction, List entries, String selectedKey, Function1 onEntryClick, int flags) {
        this.variant = 0;
        this.first = manga;
        this.onDismiss = onDismiss;
        this.title = title;
        this.confirmEnabled = confirmEnabled;
        this.third = onSelect;
        this.secondaryAction = secondaryAction;
        this.fourth = entries;
        // In this variant the second slot holds a String key, whereas variant 1 stores a
        // FocusRequester there.
        this.second = selectedKey;
        this.action = onEntryClick;
    }

    public DialogContentLambda(MembershipOverviewState state, String title, FocusRequester firstFocus, FocusRequester secondFocus, boolean confirmEnabled, Function0 onDismiss, Function0 secondaryAction, Function0 extraAction, Modifier modifier, int flags) {
        this.variant = 1;
        this.first = state;
        this.title = title;
        this.second = firstFocus;
        this.third = secondFocus;
        this.confirmEnabled = confirmEnabled;
        this.onDismiss = onDismiss;
        this.secondaryAction = secondaryAction;
        this.action = extraAction;
        this.fourth = modifier;
    }
}
