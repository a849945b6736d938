/*
 * Packs the arguments of one of three composable calls into one Function2, so the call can be run
 * later with a Composer. Each constructor fixes variant and stores its arguments in the ten shared
 * Object fields. invoke switches on variant and casts each field back to the type that constructor
 * took. Variants 0 and 1 forward to another composable. Variant 2 renders a focusable ContentCard
 * row itself and caches its focus and content lambdas across recompositions.
 */
package app.library;

import app.cloud.progress.CloudType;
import app.dispatch.Alignment2;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.HorizontalArrangement;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.focus.FocusRequester;
import app.focus.ModifierExtensions;
import app.foundation.BorderKt;
import androidx.compose.ui.Modifier;
import app.player.ContentLambda;
import androidx.compose.foundation.lazy.LazyListState;
import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui.AppUiUtils;
import app.ui4.ActionTask;
import app.ui8.PosterCardStyle;

import com.teltavan.tv.domain.model.CardDepthStyle;
import com.teltavan.tv.domain.model.Collection;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A field means something different in each variant, so it can only be read back with the cast
 * that matches the constructor that set it; pairing the wrong variant with a field fails with
 * ClassCastException in invoke.
 */
public final class LibraryComposeAction implements Function2 {
    public final int variant;
    public final Object subject;
    public final Object handler;
    public final Object extra;
    public final Object item;
    public final Object option;
    public final Object action;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Variant 0 stores the arguments that invoke later passes to cloudLibraryFilters, in this same
     * parameter order.
     */
    public LibraryComposeAction(List subject, List item, String option, CloudType second, FocusRequester target, String first, Function2 action, Function1 handler, Function1 extra, int flags) {
        this.variant = 0;
        this.subject = subject;
        this.item = item;
        this.option = option;
        this.second = second;
        this.target = target;
        this.first = first;
        this.action = action;
        this.handler = handler;
        this.extra = extra;
    }

    /**
     * Variant 1 stores the arguments for SettingsAction.render; invoke again passes them in this
     * constructor's order.
     */
    public LibraryComposeAction(CardDepthStyle subject, Function1 handler, Function1 extra, Function1 item, Function1 option, Function2 action, Function0 first, Function0 second, Function0 target, int flags) {
        this.variant = 1;
        this.subject = subject;
        this.handler = handler;
        this.extra = extra;
        this.item = item;
        this.option = option;
        this.action = action;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    /**
     * Variant 2 stores the list state, collection, card style, three MutableStates, a
     * MutableIntState and a Map that the ContentCard row and its cached lambdas read.
     */
    public LibraryComposeAction(FocusRequester target, LazyListState subject, Collection item, PosterCardStyle option, MutableState first, MutableState second, MutableState action, MutableIntState handler, Map extra) {
        this.variant = 2;
        this.target = target;
        this.subject = subject;
        this.item = item;
        this.option = option;
        this.first = first;
        this.second = second;
        this.action = action;
        this.handler = handler;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as obj. Variants 0 and 1 ignore obj2 and instead pass a
        // changed-flags value that ComposerKt.updateChangedFlags makes from a fixed constant.
        switch (this.variant) {
            case 0:
                LibraryComponentsKt.cloudLibraryFilters((List) this.subject, (List) this.item, (String) this.option, (CloudType) this.second, (FocusRequester) this.target, (String) this.first, (Function2) this.action, (Function1) this.handler, (Function1) this.extra, (Composer) obj, ComposerKt.updateChangedFlags(1597441));
                return Unit.INSTANCE;
            case 1:
                SettingsAction.render((CardDepthStyle) this.subject, (Function1) this.handler, (Function1) this.extra, (Function1) this.item, (Function1) this.option, (Function2) this.action, (Function0) this.first, (Function0) this.second, (Function0) this.target, (Composer) obj, ComposerKt.updateChangedFlags(100663297));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // For intValue 2, (2 & 3) == 2 makes the first argument false, so the composer may
                // skip and the else branch runs; for 0 or 3 the first argument is true, which
                // tells the composer the inputs changed.
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The stored FocusRequester goes onto the modifier chain first; the focus
                    // handler and the border are layered on top of it in the next steps.
                    Modifier modifier = ModifierExtensions.withFocusRequester(androidx.compose.foundation.layout.b_2.f(Modifier.Companion, 1.0f), (FocusRequester) this.target);
                    boolean focusChanged = composerImpl.changed(this.subject) | composerImpl.changed(this.item);
                    // rememberedValue yields ComposerCompanion.Empty on the first pass, so the
                    // ActionTask is built then. It is rebuilt again only when the list state or
                    // collection changes, and otherwise the cached instance is handed to onFocus.
                    Object onFocusAction = composerImpl.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    if (focusChanged || onFocusAction == empty) {
                        onFocusAction = new ActionTask(17, (LazyListState) this.subject, (MutableIntState) this.handler, (Collection) this.item, (Map) this.extra);
                        composerImpl.updateRememberedValue(onFocusAction);
                    }
                    Modifier focusedModifier = BorderKt.applyBorder(ModifierExtensions.onFocus(modifier, (Function0) onFocusAction));
                    SpacingTokens spacing = ThemeTokens.spacing;
                    PaddingValues contentPadding = PaddingModifiers.paddingValues(spacing.xxxl, 0.0f, 200, 0.0f, 10);
                    HorizontalArrangement start = Arrangement.INSTANCE.getStart();
                    Alignment2 itemSpacing = Arrangement.spacedBy(spacing.lg);
                    // Only a change in item, option, first, second or action rebuilds the content
                    // lambda; a new extra map or handler on its own keeps the cached ContentLambda
                    // built with the earlier references.
                    boolean contentChanged = (((((composerImpl.changed(this.item) | composerImpl.changed(null)) | composerImpl.changed(this.option)) | composerImpl.changed(this.first)) | composerImpl.changed(this.second)) | composerImpl.changed(this.action));
                    Object content = composerImpl.rememberedValue();
                    if (contentChanged || content == empty) {
                        content = new ContentLambda((Collection) this.item, (PosterCardStyle) this.option, (Map) this.extra, (MutableIntState) this.handler, (MutableState) this.first, (MutableState) this.second, (MutableState) this.action);
                        composerImpl.updateRememberedValue(content);
                    }
                    // The card gets the remembered content lambda and the same LazyListState
                    // instance that keys the focus action.
                    AppUiUtils.ContentCard(focusedModifier, (LazyListState) this.subject, contentPadding, itemSpacing, null, null, false, null, (Function1) content, composer, 0, 488);
                } else {
                    // Reached only when shouldExecute returned false, leaving the output this
                    // group produced before in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
