/*
 * One Function0 class that serves several click handlers, chosen by caseIndex. Cases 0, 1, 2 and
 * the default pass the captured argument to a captured Function1. Case 3 sends a SelectTheme event
 * carrying the captured AppTheme to a SettingsViewModel, and case 4 clears two MutableStates to
 * null. Target and argument are stored as Object and cast only when invoke runs, so a caseIndex
 * that does not match the supplied types fails then with ClassCastException, not at construction.
 */
package app.settings;

import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem;
import com.teltavan.tv.domain.model.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.trakt.DevelopmentSponsor;
import app.trakt.GitHubContributor;

/**
 * Zero-argument callback that acts on a captured target with a captured argument.
 */
public final class DispatchLambda implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final Object argument;

    /**
     * caseIndex is the last constructor parameter but the first field. It is fixed for the
     * instance's lifetime.
     */
    public DispatchLambda(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    Function1 onSelect = (Function1) this.target;
                    GitHubContributor contributor = (GitHubContributor) this.argument;
                    onSelect.invoke(contributor);
                    return Unit.INSTANCE;
                }
            // Cases 1 and 2 behave the same, each passing a DevelopmentSponsor to the callback.
            // Editing one leaves the other unchanged.
            case 1:
                {
                    Function1 onSelect = (Function1) this.target;
                    DevelopmentSponsor sponsor = (DevelopmentSponsor) this.argument;
                    onSelect.invoke(sponsor);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function1 onSelect = (Function1) this.target;
                    DevelopmentSponsor item = (DevelopmentSponsor) this.argument;
                    onSelect.invoke(item);
                    return Unit.INSTANCE;
                }
            case 3:
                SettingsViewModel viewModel = (SettingsViewModel) this.target;
                AppTheme theme = (AppTheme) this.argument;
                viewModel.onEvent(new SelectTheme(theme));
                return Unit.INSTANCE;
            // The target is cleared before the argument, and both end up holding null, so readers
            // of these states must accept null.
            case 4:
                androidx.compose.runtime.MutableState state1 = (androidx.compose.runtime.MutableState) this.target;
                androidx.compose.runtime.MutableState state2 = (androidx.compose.runtime.MutableState) this.argument;
                state1.setValue(null);
                state2.setValue(null);
                return Unit.INSTANCE;
            // Any index other than 0 to 4, including negatives, lands here and expects an
            // AvatarCatalogItem.
            default:
                {
                    Function1 onSelect = (Function1) this.target;
                    AvatarCatalogItem avatarItem = (AvatarCatalogItem) this.argument;
                    onSelect.invoke(avatarItem);
                    return Unit.INSTANCE;
                }
        }
    }
}
