/*
 * Packs the arguments of one of three composable bodies into shared slot fields and runs the
 * chosen body when invoked with a composer and a change mask. The first constructor fixes tag at 2
 * and fills the slots with focus, map, set and callback inputs. The second takes the tag from its
 * caller and fills the slots with markdown rendering specs. invoke copies all fields into locals,
 * then switches on tag: 0 and 1 forward everything to a MarkdownSupport renderer. Every other
 * value builds a content row, remembering its focus callback and row builder in the composer so
 * each is rebuilt only when one of its inputs changes.
 */
package app.text.format;

import app.browse.BrowseCallback;
import app.markdown.MarkdownSupport;
import app.ui8.PosterCardStyle;
import androidx.compose.foundation.lazy.LazyListState;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import tmdb.ContentGroup;
import app.ui.AppUiUtils;
import app.ui.detail2.LazyRowBuilder;

import behavior.BehaviorSpec;

import app.dispatch.i_2;
import app.dispatch.p1_2;

import e1.j_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;
import e1.o_2;
import app.state.p_2;

import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import u1.n_2;
import u1.q_2;

import ui.config.ActionSpec;
import ui.config.ContentConfig;
import ui.config.ContentState;
import ui.config.ElevationSpec;
import ui.config.FloatSextet;
import ui.config.InteractionSpec;
import ui.config.PaddingSpec;
import ui.config.ShapeSpec;
import ui.config.StateSpec;
import ui.config.TextSpec;

import w.l_2;

import z1.x_2;

public final class DispatchLambda implements Function2 {
    // Selects which composable body invoke renders.
    public final int tag;
    /**
     * Slots are typed Object because their meaning depends on tag. For example, title holds a
     * PaddingSpec for tags 0 and 1 but a String for tag 2, and index and count become the two flag
     * words for the markdown renderers.
     */
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;
    public final int index;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object title;
    public final Object items;
    public final Object selection;
    public final Object callback;
    public final Object extra;
    /**
     * onClick, onChange and onDismiss hold Function1 and Function0 callbacks for tag 2, but for
     * tags 0 and 1 they hold the Function3 header, Function3 body and Function5 footer.
     */
    public final Function onClick;
    public final Function onChange;
    public final int count;
    public final Function onDismiss;

    /**
     * Always sets tag 2, so invoke takes the default branch. Here index and count feed the
     * remembered focus callback and row builder rather than serving as flag words.
     */
    public DispatchLambda(MutableState receiver, x_2 arg1, Map arg2, int index, x_2 arg3, LazyListState arg4, ContentGroup arg5, String title, Set items, Set selection, Function1 callback, PosterCardStyle extra, Function1 onClick, Function1 onChange, int count, Function0 onDismiss) {
        this.tag = 2;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.index = index;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.title = title;
        this.items = items;
        this.selection = selection;
        this.callback = callback;
        this.extra = extra;
        this.onClick = onClick;
        this.onChange = onChange;
        this.count = count;
        this.onDismiss = onDismiss;
    }

    /**
     * The caller supplies tag, and only 0 or 1 fit the types stored here. Any other value sends
     * invoke to the default branch, which casts receiver to MutableState.
     */
    public DispatchLambda(Object receiver, ContentConfig arg1, StateSpec arg2, q_2 arg3, ActionSpec arg4, FloatSextet arg5, PaddingSpec title, ShapeSpec items, InteractionSpec selection, BehaviorSpec callback, ElevationSpec extra, Function3 onClick, Function5 onDismiss, Function3 onChange, int index, int count, int tag) {
        this.tag = tag;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.title = title;
        this.items = items;
        this.selection = selection;
        this.callback = callback;
        this.extra = extra;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.index = index;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Reading every field into a local first lets each branch cast the same locals to its own
        // types.
        int tag = this.tag;
        int count = this.count;
        int index = this.index;
        Function onDismiss = this.onDismiss;
        Function onChange = this.onChange;
        Function onClick = this.onClick;
        Object extra = this.extra;
        Object callback = this.callback;
        Object selection = this.selection;
        Object items = this.items;
        Object title = this.title;
        Object arg5 = this.arg5;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object receiver = this.receiver;
        switch (tag) {
            case 0:
                {
                    TextSpec textSpec = (TextSpec) receiver;
                    ContentConfig contentConfig = (ContentConfig) arg1;
                    StateSpec stateSpec = (StateSpec) arg2;
                    q_2 modifier = (q_2) arg3;
                    ActionSpec actionSpec = (ActionSpec) arg4;
                    FloatSextet floatSextet = (FloatSextet) arg5;
                    PaddingSpec paddingSpec = (PaddingSpec) title;
                    ShapeSpec shapeSpec = (ShapeSpec) items;
                    InteractionSpec interactionSpec = (InteractionSpec) selection;
                    BehaviorSpec behaviorSpec = (BehaviorSpec) callback;
                    ElevationSpec elevationSpec = (ElevationSpec) extra;
                    Function3 headerFn = (Function3) onClick;
                    Function5 footerFn = (Function5) onDismiss;
                    Function3 bodyFn = (Function3) onChange;
                    p_2 composer = (p_2) composerArg;
                    ((Number) changedArg).intValue();
                    // index | 1 sets bit 0 of the first flag word before j_2.I, so index 2 is sent
                    // as 3, while count is passed as stored.
                    MarkdownSupport.renderMarkdownBody(textSpec, contentConfig, stateSpec, modifier, actionSpec, floatSextet, paddingSpec, shapeSpec, interactionSpec, behaviorSpec, elevationSpec, headerFn, footerFn, bodyFn, composer, j_2.I(index | 1), j_2.I(count));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentState contentState = (ContentState) receiver;
                    ContentConfig contentConfig = (ContentConfig) arg1;
                    StateSpec stateSpec = (StateSpec) arg2;
                    q_2 modifier = (q_2) arg3;
                    ActionSpec actionSpec = (ActionSpec) arg4;
                    FloatSextet floatSextet = (FloatSextet) arg5;
                    PaddingSpec paddingSpec = (PaddingSpec) title;
                    ShapeSpec shapeSpec = (ShapeSpec) items;
                    InteractionSpec interactionSpec = (InteractionSpec) selection;
                    BehaviorSpec behaviorSpec = (BehaviorSpec) callback;
                    ElevationSpec elevationSpec = (ElevationSpec) extra;
                    Function3 headerFn = (Function3) onClick;
                    Function5 footerFn = (Function5) onDismiss;
                    Function3 bodyFn = (Function3) onChange;
                    p_2 composer = (p_2) composerArg;
                    ((Number) changedArg).intValue();
                    // Uses the same argument order as tag 0, except that the first argument is a
                    // ContentState and the call goes to renderMarkdownNodes.
                    MarkdownSupport.renderMarkdownNodes(contentState, contentConfig, stateSpec, modifier, actionSpec, floatSextet, paddingSpec, shapeSpec, interactionSpec, behaviorSpec, elevationSpec, headerFn, footerFn, bodyFn, composer, j_2.I(index | 1), j_2.I(count));
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState mutableState = (MutableState) receiver;
                    x_2 focusRequester = (x_2) arg1;
                    Map map = (Map) arg2;
                    x_2 secondFocusRequester = (x_2) arg3;
                    LazyListState playbackController = (LazyListState) arg4;
                    ContentGroup contentGroup = (ContentGroup) arg5;
                    String titleText = (String) title;
                    Set itemSet = (Set) items;
                    Set selectionSet = (Set) selection;
                    Function1 callbackFn = (Function1) callback;
                    PosterCardStyle posterCardStyle = (PosterCardStyle) extra;
                    Function1 clickFn = (Function1) onClick;
                    Function1 changeFn = (Function1) onChange;
                    Function0 dismissFn = (Function0) onDismiss;
                    p_2 composer = (p_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // shouldExecute receives whether the low two bits of changed differ from 2,
                    // together with bit 0. For example, changed 2 gives (false, 0) and the body
                    // may be skipped, while changed 3 gives (true, 1). When it returns false, the
                    // else branch skips to the group end and nothing is rebuilt.
                    if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                        q_2 fillModifier = androidx.compose.foundation.layout.b_2.f(n_2.b, 1.0f);
                        // The non-short-circuit | makes every changed call run on each pass, so
                        // every key is compared and recorded even after an earlier key has already
                        // reported a change.
                        boolean focusChanged = composerImpl.changed(mutableState) | composerImpl.changed(focusRequester) | composerImpl.changed(map) | composerImpl.changed(index) | composerImpl.changed(secondFocusRequester);
                        Object focusCallback = composerImpl.rememberedValue();
                        e1.f_2 empty = o_2.a;
                        // The callback is rebuilt when any of its five keys changed or when the
                        // remembered slot equals o_2.a. Otherwise the stored BrowseCallback
                        // instance is reused, which keeps the same object attached to the row
                        // modifier.
                        if (focusChanged || focusCallback == empty) {
                            focusCallback = new BrowseCallback(focusRequester, map, index, secondFocusRequester, mutableState);
                            composerImpl.updateRememberedValue(focusCallback);
                        }
                        q_2 rowModifier = l_2.m(z1.d_2.e(fillModifier, (Function0) focusCallback));
                        SpacingTokens spacing = ThemeTokens.spacing;
                        // Horizontal padding comes from the theme's xxxl spacing and item
                        // arrangement from its md spacing, both read from ThemeTokens.spacing on
                        // every run.
                        p1_2 contentPadding = c0.b_2.c(spacing.xxxl, 0.0f, 2);
                        c0.a_2 alignment = i_2.a;
                        c0.f_2 arrangement = i_2.h(spacing.md);
                        // These fourteen keys are exactly the values passed to LazyRowBuilder, so
                        // the stored builder is replaced whenever any value it captures changes.
                        boolean contentChanged = composerImpl.changed(contentGroup) | composerImpl.changed(titleText) | composerImpl.changed(focusRequester) | composerImpl.changed(secondFocusRequester) | composerImpl.changed(map) | composerImpl.changed(itemSet) | composerImpl.changed(selectionSet) | composerImpl.changed(callbackFn) | composerImpl.changed(posterCardStyle) | composerImpl.changed(clickFn) | composerImpl.changed(changeFn) | composerImpl.changed(count) | composerImpl.changed(mutableState) | composerImpl.changed(dismissFn);
                        Object rowContent = composerImpl.rememberedValue();
                        if (contentChanged || rowContent == empty) {
                            rowContent = new LazyRowBuilder(contentGroup, titleText, focusRequester, secondFocusRequester, map, itemSet, selectionSet, callbackFn, posterCardStyle, clickFn, changeFn, count, mutableState, dismissFn);
                            composerImpl.updateRememberedValue(rowContent);
                        }
                        // The remembered builder is passed as ContentCard's Function1 content,
                        // together with the LazyListState, padding and arrangement from above. The
                        // remaining slots get null or false, and the trailing ints are 0 and 488.
                        AppUiUtils.ContentCard(rowModifier, playbackController, contentPadding, arrangement, null, null, false, null, (Function1) rowContent, composer, 0, 488);
                    } else {
                        // Skipping leaves the previously remembered callback and builder in place
                        // for the next pass.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
