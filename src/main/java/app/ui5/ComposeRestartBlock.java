/*
 * Stores the arguments of one of six composable calls in five shared slots plus flags, and invoke
 * redraws the chosen one with the composer it receives. Each constructor decides which argument
 * goes into which slot, and the matching case casts the slots back in a pattern that restores the
 * callee's order, so a constructor and its case must be changed together. Every case sets the
 * lowest bit of the stored flags before updateChangedFlags; for example 4 becomes 5.
 */
package app.ui5;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.player.EpisodesPanelKt;
import app.player.PlayerUiState;

import app.settings.ApiKeyViewModel;
import app.settings.ContentActions;
import app.settings.MdbListViewModel;
import app.settings.SettingsAction;
import app.settings.SettingsScreens;

import app.ui8.ItemRow;

// compose-lambda restart scopes: each invoke() re-runs one composable's body.
public final class ComposeRestartBlock implements Function2 {
    /**
     * Constructors fix 0, 1, 4 and 5 themselves, while 2 or 3 is passed in through the view-model
     * constructor.
     */
    public final int caseIndex;
    public final Object first, second;
    /**
     * Typed Function because it holds a Function0 for most constructors but a Function1
     * (onFocusChanged) for the list constructor.
     */
    public final Function third;
    public final Object fourth, fifth;
    public final int changedFlags;

    /**
     * Slot order is not parameter order: onQuickPlay goes to fourth and onViewAll to third, and
     * case 0 reads them back as the second and fifth arguments of Items.ItemRowSection.
     */
    public ComposeRestartBlock(String title, Function1 onQuickPlay, String tmdbId, u1.q_2 modifier, Function0 onViewAll, int changedFlags) {
        this.caseIndex = 0; this.first = title; this.fourth = onQuickPlay; this.second = tmdbId; this.fifth = modifier; this.third = onViewAll; this.changedFlags = changedFlags;
    }
    /**
     * The first Function0 parameter goes to third and the second to second; case 1 passes third
     * before second, giving StreamsLayout the constructor's order.
     */
    public ComposeRestartBlock(PlayerUiState uiState, Function0 onMoreBellebexMovieSourcesChanged, Function0 onMoreBellebexSourcesEnabledChanged, Function1 onOpenSources, Function1 onOpenSubtitles, int changedFlags) {
        this.caseIndex = 1; this.first = uiState; this.third = onMoreBellebexMovieSourcesChanged; this.second = onMoreBellebexSourcesEnabledChanged; this.fourth = onOpenSources; this.fifth = onOpenSubtitles; this.changedFlags = changedFlags;
    }
    /**
     * The view model is cast to its concrete type only in invoke, so caseIndex 2 needs an
     * ApiKeyViewModel and 3 a MdbListViewModel. Any other value reaches the default branch, where
     * casting the view model to List throws ClassCastException.
     */
    public ComposeRestartBlock(String title, androidx.lifecycle.u0_2 viewModel, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex; this.first = title; this.second = viewModel; this.third = firstAction; this.fourth = secondAction; this.fifth = thirdAction; this.changedFlags = changedFlags;
    }
    /**
     * focusRequester lands in fourth and onWatchlist in third; case 4 reads fourth before third,
     * which gives back this constructor's parameter order.
     */
    public ComposeRestartBlock(String title, String trailerKey, z1.x_2 focusRequester, Function0 onWatchlist, u1.q_2 modifier, int changedFlags) {
        this.caseIndex = 4; this.first = title; this.second = trailerKey; this.fourth = focusRequester; this.third = onWatchlist; this.fifth = modifier; this.changedFlags = changedFlags;
    }
    /**
     * The list goes to second and the title to first, yet ItemRow.ItemRowSection takes the list
     * first, so the default case passes second before first.
     */
    public ComposeRestartBlock(List list, String title, Function1 onItemClick, Function1 onFocusChanged, u1.q_2 modifier, int changedFlags) {
        this.caseIndex = 5; this.second = list; this.first = title; this.fourth = onItemClick; this.third = onFocusChanged; this.fifth = modifier; this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // default serves caseIndex 5 and any value not listed.
        switch (caseIndex) {
            case 0: {
                ((Integer) p2).intValue();
                Items.ItemRowSection((String) first, (Function1) fourth, (String) second, (u1.q_2) fifth, (Function0) third, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                EpisodesPanelKt.StreamsLayout((PlayerUiState) first, (Function0) third, (Function0) second, (Function1) fourth, (Function1) fifth, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) p2).intValue();
                SettingsScreens.AnimeSkipClientIdDialog((String) first, (ApiKeyViewModel) second, (Function0) third, (Function0) fourth, (Function0) fifth, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) p2).intValue();
                SettingsAction.MdbListPanel((String) first, (MdbListViewModel) second, (Function0) third, (Function0) fourth, (Function0) fifth, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) p2).intValue();
                ContentActions.ContentActionRow((String) first, (String) second, (z1.x_2) fourth, (Function0) third, (u1.q_2) fifth, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).intValue();
                ItemRow.ItemRowSection((List) second, (String) first, (Function1) fourth, (Function1) third, (u1.q_2) fifth, (androidx.compose.runtime.Composer) p1, app.state.ComposerKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
