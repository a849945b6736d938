/*
 * Packs eleven different composable calls into one Function2 class, chosen by kind. Each instance
 * captures six arguments in untyped slots, and each branch casts them back to the types it needs.
 * The constructors decide which argument goes into which slot: the specialised ones use fixed
 * layouts, while the generic one fills first through sixth in order. Most branches forward to a
 * composable with a fixed flags value. Branches 0 and 2 check the changed flags first and may
 * skip.
 */
package app.ui4;

import app.ui3.MultiCaseFunction1;
import app.callbacks.DismissOnFocusLost;
import app.callbacks.FunctionAdapter;
import app.ui8.PosterCardStyle;
import composables.ComposableLambda2;
import app.discover.DiscoverUiKt;
import fetch.FetchContinuation;
import fetchui.FetchedContent;
import focus.FocusModifiers;
import focus.FocusTarget;
import androidx.compose.ui.graphics.Color;
import graphics.ColorFill;
import input.ConfirmCallback;
import player.LanguageOption;
import app.player.LanguageSelection;
import app.player.PlayerComponents;
import app.player.PlayerViewModel;
import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.ComposeDefaults;
import runtime.ComposeFlags;
import runtime.LocalKey;
import runtime.ObservableState;
import settings.BellebexSettings;
import settings.SettingsScreen;
import app.settings.IxrivoSettingsUiState;
import app.settings.TrackingComponents;
import app.holder.StyleHolder;
import text.TextAppearance;
import textfield.FieldColors;
import textfield.FieldPadding;
import textfield.TextFieldCore;
import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;
import androidx.compose.ui.Modifier;
import app.update.dialog.UpdateDialogs;
import updateinfo.UpdateInfo;
import app.update.UpdateUiState;

import com.teltavan.tv.domain.model.CardDepthStyle;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.reflect.KFunction;

public final class ComposeContentLambda implements Function2 {
    /**
     * Values 0 to 9 pick a named branch in invoke. Any other value, including 10, draws the update
     * dialog.
     */
    public final int kind;
    /**
     * The slot types depend on kind. A constructor must fill the slots with the types the matching
     * private method casts to, or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object third;

    /**
     * Kind 0 constructor for the addon install URL field. Note that nextFocus is stored in third,
     * not sixth.
     */
    public ComposeContentLambda(AddonCatalogViewModel viewModel, FocusTarget fieldFocus, ConfirmCallback keyboard,
            ObservableState uiState, ObservableState focused, FocusTarget nextFocus) {
        kind = 0;
        this.first = viewModel;
        this.second = fieldFocus;
        this.fourth = keyboard;
        this.fifth = uiState;
        this.sixth = focused;
        this.third = nextFocus;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Every branch unboxes o2 as an Integer into an int, so a null argument throws.
        switch (this.kind) {
            case 0:
                addonUrlField((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 1:
                fetchedContent((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 2:
                timeBar((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 3:
                playerScreen((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 4:
                languageItemRow((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 5:
                loadMoreButton((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 6:
                recentSearches((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 7:
                preferenceSelectorDialog((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 8:
                providerCard((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            case 9:
                trackingSection((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
            default:
                updateDialog((ComposeContext) o, (Integer) o2);
                return Unit.INSTANCE;
        }
    }

    private void addonUrlField(ComposeContext composer, int changed) {
        AddonCatalogViewModel viewModel = (AddonCatalogViewModel) this.first;
        FocusTarget fieldFocus = (FocusTarget) second;
        ConfirmCallback keyboard = (ConfirmCallback) this.fourth;
        ObservableState uiState = (ObservableState) this.fifth;
        ObservableState focused = (ObservableState) this.sixth;
        FocusTarget nextFocus = (FocusTarget) this.third;
        // Skipping is allowed only when the low two bits are exactly 2. A value of 3 or 0 makes
        // the body run.
        boolean mayRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposeContextImpl impl = (ComposeContextImpl) composer;
        if (impl.shouldExecute(forceFlag, mayRun)) {
            // Read on every run, so the field always shows the latest URL in the ui state.
            String installUrl = ((AddonManagerUiState) uiState.getValue()).installUrl;
            boolean viewModelChanged = impl.changedInstance(viewModel);
            Object valueChange = impl.rememberedValue();
            Object empty = ComposeDefaults.empty;
            if (viewModelChanged || valueChange == empty) {
                // Case 2 of FunctionAdapter over the view model becomes the value-change handler.
                // It is kept until the view model instance changes.
                valueChange = new FunctionAdapter(viewModel, 2);
                impl.updateRememberedValue(valueChange);
            }
            KFunction onValueChange = (KFunction) valueChange;
            Modifier modifier = FocusModifiers.withFocusTarget(
                    androidx.compose.foundation.layout.b_2.f(Modifier.Companion, 1.0F), fieldFocus);
            boolean keyboardChanged = impl.changed(keyboard);
            Object focusChange = impl.rememberedValue();
            if (keyboardChanged || focusChange == empty) {
                // Case 1 of DismissOnFocusLost over keyboard and focused handles focus changes. It
                // is rebuilt only when keyboard changes.
                focusChange = new DismissOnFocusLost(keyboard, focused, 1);
                impl.updateRememberedValue(focusChange);
            }
            Modifier fieldModifier = FocusModifiers.onFocusChange(modifier, (Function1) focusChange);
            FieldPadding options = new FieldPadding(5, 7, 115);
            // The submit action is rebuilt when the view model or keyboard changes. nextFocus and
            // focused are captured but not compared.
            boolean submitChanged = impl.changedInstance(viewModel) | impl.changed(keyboard);
            Object submit = impl.rememberedValue();
            if (submitChanged || submit == empty) {
                SubmitAction submitAction = new SubmitAction(0, viewModel, keyboard, nextFocus, focused);
                impl.updateRememberedValue(submitAction);
                submit = submitAction;
            }
            Function1 onSubmit = (Function1) submit;
            FieldColors actions = new FieldColors(onSubmit, null, null, 62);
            TextAppearance baseStyle = ((TextStyles) impl.consume(TypographyLocal.local)).fieldText;
            LocalKey colorsLocal = ThemeWrapper.ColorsLocal;
            // Copies the typography's field text style and swaps in the theme's text color.
            TextAppearance style = TextAppearance.copyWith(baseStyle, ((ThemeColors) impl.consume(colorsLocal)).text, 0L,
                    null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214);
            long cursorColor;
            // Each branch opens and closes its own replace group with a distinct key. That keeps
            // the consume call in the focused branch isolated from the unfocused one. An unfocused
            // field draws its cursor in Color.inactive.
            if ((Boolean) focused.getValue()) {
                impl.startReplaceGroup(648403027);
                cursorColor = ((ThemeColors) impl.consume(colorsLocal)).accent;
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(648403639);
                impl.endGroup(false);
                cursorColor = Color.inactive;
            }
            ColorFill cursorBrush = new ColorFill(cursorColor);
            // The trailing content is a StateContentLambda of case 6 over uiState, wrapped with
            // ComposableLambda2.
            TextFieldCore.textField(installUrl, (Function1) onValueChange, fieldModifier, false, false, style, options,
                    actions, true, 0, 0, null, null, null, cursorBrush,
                    ComposableLambda2.create(-903239825, new StateContentLambda(uiState, 6), composer), composer,
                    102236160, 196608, 15896);
        } else {
            impl.skipToGroupEnd();
        }
    }

    private void fetchedContent(ComposeContext composer, int changed) {
        // Slot layout for kind 1: text, request, style, style holder and two Function6 content
        // blocks. There is no skip check, and the changed argument is ignored.
        String text = (String) this.first;
        FetchContinuation request = (FetchContinuation) second;
        TextAppearance style = (TextAppearance) this.third;
        StyleHolder styleHolder = (StyleHolder) this.fourth;
        Function6 primaryContent = (Function6) this.fifth;
        Function6 secondaryContent = (Function6) this.sixth;
        FetchedContent.render(text, request, style, styleHolder, primaryContent, secondaryContent, composer,
                ComposeFlags.updateChangedFlags(1));
    }

    private void timeBar(ComposeContext composer, int changed) {
        PlayerViewModel viewModel = (PlayerViewModel) this.first;
        FocusTarget firstFocus = (FocusTarget) second;
        FocusTarget secondFocus = (FocusTarget) this.third;
        FocusTarget thirdFocus = (FocusTarget) this.fourth;
        Function0 firstAction = (Function0) this.fifth;
        Function0 secondAction = (Function0) this.sixth;
        // Same skip rule as the URL field: the body runs unless the low two bits equal 2.
        boolean mayRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposeContextImpl impl = (ComposeContextImpl) composer;
        if (impl.shouldExecute(forceFlag, mayRun)) {
            // The captured view model, three focus targets and two actions are passed with a
            // constant flags value of 8.
            PlayerComponents.TimeBar(viewModel, firstFocus, secondFocus, thirdFocus, firstAction, secondAction, composer, 8);
        } else {
            impl.skipToGroupEnd();
        }
    }

    private void playerScreen(ComposeContext composer, int changed) {
        PlayerViewModel viewModel = (PlayerViewModel) this.first;
        Function5 overlayContent = (Function5) second;
        Function0 onBack = (Function0) this.third;
        Function4 controlsContent = (Function4) this.fourth;
        Function2 extraContent = (Function2) this.fifth;
        Function1 onEvent = (Function1) this.sixth;
        // No skip check, so the player screen is called again on every invocation, with flags
        // derived from 1.
        PlayerComponents.PlayerScreen(viewModel, overlayContent, onBack, controlsContent, extraContent, onEvent, composer,
                ComposeFlags.updateChangedFlags(1));
    }

    private void languageItemRow(ComposeContext composer, int changed) {
        // Kind 4 slot layout: the option, its focus target, then four Function0 actions in order.
        LanguageOption option = (LanguageOption) this.first;
        FocusTarget focus = (FocusTarget) second;
        Function0 firstAction = (Function0) this.third;
        Function0 secondAction = (Function0) this.fourth;
        Function0 thirdAction = (Function0) this.fifth;
        Function0 fourthAction = (Function0) this.sixth;
        LanguageSelection.LanguageItemRow(option, focus, firstAction, secondAction, thirdAction, fourthAction, composer,
                ComposeFlags.updateChangedFlags(1));
    }

    private void loadMoreButton(ComposeContext composer, int changed) {
        // Kind 5 stores focus in second and the card style in third, matching the dedicated
        // constructor below.
        DiscoverUiKt discover = (DiscoverUiKt) this.first;
        PosterCardStyle cardStyle = (PosterCardStyle) this.third;
        Modifier modifier = (Modifier) this.fourth;
        FocusTarget focus = (FocusTarget) second;
        Function0 firstAction = (Function0) this.fifth;
        Function0 secondAction = (Function0) this.sixth;
        DiscoverUiKt.LoadMoreButton(discover, cardStyle, modifier, focus, firstAction, secondAction, composer,
                ComposeFlags.updateChangedFlags(1));
    }

    private void recentSearches(ComposeContext composer, int changed) {
        List searches = (List) this.first;
        Function1 onSelect = (Function1) this.third;
        Function0 onClear = (Function0) this.fourth;
        Function1 onRemove = (Function1) this.fifth;
        FocusTarget focus = (FocusTarget) second;
        Modifier modifier = (Modifier) this.sixth;
        // Flags come from a fixed constant rather than from the caller's changed value.
        DiscoverUiKt.RecentSearches(searches, onSelect, onClear, onRemove, focus, modifier, composer,
                ComposeFlags.updateChangedFlags(224257));
    }

    private void preferenceSelectorDialog(ComposeContext composer, int changed) {
        // Kind 7 slot layout: title, option list, selected list, two Function1 callbacks and the
        // dismiss action.
        String title = (String) this.first;
        List options = (List) second;
        List selected = (List) this.third;
        Function1 firstCallback = (Function1) this.fourth;
        Function1 secondCallback = (Function1) this.fifth;
        Function0 onDismiss = (Function0) this.sixth;
        BellebexSettings.PreferenceSelectorDialog(title, options, selected, firstCallback, secondCallback, onDismiss, composer,
                ComposeFlags.updateChangedFlags(199681));
    }

    private void providerCard(ComposeContext composer, int changed) {
        // Kind 8 slot layout: depth style, three Function1 callbacks and two Function0 actions.
        CardDepthStyle depthStyle = (CardDepthStyle) this.first;
        Function1 firstCallback = (Function1) second;
        Function1 secondCallback = (Function1) this.third;
        Function1 thirdCallback = (Function1) this.fourth;
        Function0 firstAction = (Function0) this.fifth;
        Function0 secondAction = (Function0) this.sixth;
        SettingsScreen.ProviderCard(depthStyle, firstCallback, secondCallback, thirdCallback, firstAction, secondAction,
                composer, ComposeFlags.updateChangedFlags(1));
    }

    private void trackingSection(ComposeContext composer, int changed) {
        // Kind 9 passes the settings state followed by five Function0 actions, with fixed flags.
        IxrivoSettingsUiState state = (IxrivoSettingsUiState) this.first;
        Function0 firstAction = (Function0) second;
        Function0 secondAction = (Function0) this.third;
        Function0 thirdAction = (Function0) this.fourth;
        Function0 fourthAction = (Function0) this.fifth;
        Function0 fifthAction = (Function0) this.sixth;
        TrackingComponents.TrackingSection(state, firstAction, secondAction, thirdAction, fourthAction, fifthAction,
                composer, ComposeFlags.updateChangedFlags(24577));
    }

    private void updateDialog(ComposeContext composer, int changed) {
        // Default branch: update state and info, then four Function0 actions.
        UpdateUiState state = (UpdateUiState) this.first;
        UpdateInfo info = (UpdateInfo) second;
        Function0 firstAction = (Function0) this.third;
        Function0 secondAction = (Function0) this.fourth;
        Function0 thirdAction = (Function0) this.fifth;
        Function0 fourthAction = (Function0) this.sixth;
        UpdateDialogs.UpdateDialog(state, info, firstAction, secondAction, thirdAction, fourthAction, composer,
                ComposeFlags.updateChangedFlags(24577));
    }

    /**
     * Generic constructor for any kind: arguments fill first through sixth in order, and the last
     * two must be Function instances. Kind 6 cannot use it, because its sixth slot holds a
     * Modifier.
     */
    public ComposeContentLambda(Object o, Object o2, Object o3, Object o4, Function function, Function function1, int i,
            int kind) {
        this.kind = kind;
        first = o;
        second = o2;
        third = o3;
        fourth = o4;
        this.fifth = function;
        sixth = function1;
    }

    /**
     * Kind 6 layout: the list goes in first, focus in second, the three callbacks in third to
     * fifth and the modifier in sixth, matching the casts in recentSearches.
     */
    public ComposeContentLambda(List searches, Function1 onSelect, Function0 onClear, Function1 onRemove, FocusTarget focus,
            Modifier modifier, int i) {
        kind = 6;
        this.first = searches;
        this.third = onSelect;
        this.fourth = onClear;
        this.fifth = onRemove;
        second = focus;
        this.sixth = modifier;
    }

    /**
     * Kind 2 layout: the view model, three focus targets in second to fourth, and the two actions
     * in fifth and sixth.
     */
    public ComposeContentLambda(PlayerViewModel viewModel, FocusTarget firstFocus, FocusTarget secondFocus,
            FocusTarget thirdFocus, Function0 firstAction, Function0 secondAction) {
        kind = 2;
        this.first = viewModel;
        second = firstFocus;
        this.third = secondFocus;
        this.fourth = thirdFocus;
        this.fifth = firstAction;
        this.sixth = secondAction;
    }

    /**
     * Kind 5 layout: discover in first, focus in second, card style in third and modifier in
     * fourth, as loadMoreButton reads them.
     */
    public ComposeContentLambda(DiscoverUiKt discover, PosterCardStyle cardStyle, Modifier modifier, FocusTarget focus,
            Function0 firstAction, Function0 secondAction, int i) {
        kind = 5;
        this.first = discover;
        this.third = cardStyle;
        this.fourth = modifier;
        second = focus;
        this.fifth = firstAction;
        this.sixth = secondAction;
    }
}
