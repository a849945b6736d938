/*
 * Wraps a set of composable calls in one two-argument function object. A constructor stores up to
 * five arguments in untyped fields along with a kind code. invoke(composer, changed) then casts
 * those fields back to the parameter types of the composable that kind selects, and calls it. Most
 * kinds forward to a named composable with a fixed changed-flag constant, while kind 7 emits a
 * Box-style layout node inline around a content lambda and a slot. The instance must be built with
 * the constructor whose field layout matches its kind, because invoke's casts assume that layout.
 */
package app.ui3;


import node.NodeSetters;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.state.ComposerCompanion;

import androidx.compose.ui.text.TextStyle;
import app.ui.detail2.MediaDetailsKt;

import app.markdown.MarkdownSupport;

import app.player.IndexMapper;

import app.trakt.OptionItem;
import app.trakt.GitHubContributor;
import app.trakt.DevelopmentSponsor;

import app.discover.DiscoverViewModel;
import app.discover.DiscoverUiKt;

import app.layout.MeasurePolicy;
import app.layout.LayoutModifiers;

import app.settings.TraktUiState;
import app.settings.ContentActions;
import app.settings.TrackingComponents;

import app.ui5.Items;

import iptv.QuickChannel;

import app.dispatch.BoxAlignmentKt;

import app.manga.UiStateSetter;

import app.holder.StyleHolder;

import androidx.compose.ui.graphics.vector.ImageVector;
import app.alignment.Alignment2;

import androidx.compose.ui.Alignment;
import app.uicore.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.node.ComposeNodeCompanion;
import app.node.ComposeNodeFactory;
import app.node.ComposeUiNode;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.internal.ComposableLambda;
import app.slot.ContentSlot;

import app.theme.MarkdownColors;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable body shared by several screens; kind selects which one runs.
public final class DispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 11 have their own case, and any other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Each constructor decides which argument lands in which payload field, and invoke casts per
     * kind, so a mismatched layout only surfaces as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object callback;
    public final Object last;

    /**
     * The marker argument is ignored and the caller supplies kind; the arguments are stored in the
     * order first, second, third, last, callback.
     */
    public DispatchLambda(int marker, int kind, Object first, Object second, Object third, Object last, Function callback) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.last = last;
    }

    /**
     * Marker is ignored and kind comes from the caller; callback is typed Function0 here while
     * third may be any Function.
     */
    public DispatchLambda(Object first, Object second, Function0 callback, Function third, Modifier last, int marker, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.last = last;
    }

    /**
     * Three Function0 arguments go into callback, second and third, which matches the reads in
     * case 2 and in the default branch.
     */
    public DispatchLambda(Object first, Function0 callback, Function0 second, Function0 third, Object last, int marker, int kind) {
        this.kind = kind;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.third = third;
        this.last = last;
    }

    /**
     * Three focus requesters go into second, third and last, the order in which cases 9 to 11 read
     * them back.
     */
    public DispatchLambda(Object first, FocusRequester second, FocusRequester third, FocusRequester last, Function0 callback, int marker, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.last = last;
        this.callback = callback;
    }

    /**
     * Fixes kind at 5; the modifier is stored in last and the holder in callback, matching the
     * argument order case 5 restores.
     */
    public DispatchLambda(String text, MarkdownColors colors, Modifier modifier, TextStyle style, StyleHolder holder, int marker) {
        this.kind = 5;
        this.first = text;
        this.second = colors;
        this.last = modifier;
        this.third = style;
        this.callback = holder;
    }

    /**
     * Fixes kind at 7; the state, content lambda, slot and action are all consumed by the inline
     * layout in case 7.
     */
    public DispatchLambda(Modifier modifier, MutableState state, ComposableLambda content, ContentSlot slot, Function0 action) {
        this.kind = 7;
        this.last = modifier;
        this.first = state;
        this.second = content;
        this.third = slot;
        this.callback = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                HomeScreensKt.ExperienceModeCard((String) this.first, (String) this.second, (ImageVector) this.third, (Function0) this.callback, (Modifier) this.last, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                MediaDetailsKt.CompanyRow((List) this.first, (List) this.second, (Function0) this.callback, (Function3) this.third, (Modifier) this.last, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // This case passes 24577 rather than 1 as the flag value; cases 4 and 6 and the
                // default branch also use their own constants (385, 24631, 3073).
                Items.QuickChannelCard((QuickChannel) this.first, (Function0) this.callback, (Function0) this.second, (Function0) this.third, (Alignment2) this.last, composer, ComposerKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Items.OptionPickerItem((String) this.first, (String) this.second, (List) this.third, (Function1) this.callback, (Modifier) this.last, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Items.SelectableItemList((List) this.first, (Function1) this.second, (Function0) this.callback, (Function1) this.third, (Modifier) this.last, composer, ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                MarkdownSupport.renderMarkdownDocument((String) this.first, (MarkdownColors) this.second, (Modifier) this.last, (TextStyle) this.third, (StyleHolder) this.callback, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                IndexMapper.FocusButtonPair((FocusRequester) this.first, (FocusRequester) this.second, (Function0) this.callback, (Function0) this.third, (Modifier) this.last, composer, ComposerKt.updateChangedFlags(24631));
                return Unit.INSTANCE;
            }
            case 7: {
                // All five fields are unpacked before anything is emitted, so a wrong field type
                // fails here rather than partway through building the node.
                Modifier modifier = (Modifier) this.last;
                MutableState mutableState = (MutableState) this.first;
                ComposableLambda content = (ComposableLambda) this.second;
                ContentSlot slot = (ContentSlot) this.third;
                Function0 action = (Function0) this.callback;
                Composer composer = (Composer) obj;
                // Unboxed as Integer, so obj2 must be an Integer here, whereas the other cases
                // accept any Number.
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The first argument is false only when the low two bits equal 2. For example,
                // changed = 6 gives 6 & 3 = 2, so the composer may skip, while changed = 1 gives
                // true and the body runs.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The setter is created once per slot: the Empty sentinel marks the first
                    // composition, and later recompositions get the stored instance back, so the
                    // modifier receives the same function object.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == ComposerCompanion.Empty) {
                        remembered = new UiStateSetter(mutableState, 20);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // Wraps the caller's modifier with the remembered function before
                    // materialization, so the listener becomes part of the modifier set on the
                    // node.
                    Modifier observed = LayoutModifiers.withLayoutListener(modifier, (Function1) remembered);
                    MeasurePolicy measurePolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Default, true);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    // Expands any composed modifiers in the chain using the current composer
                    // before the result is assigned to the node.
                    Modifier materialized = ComposedModifierKt.materialize(composer, observed);
                    ComposeUiNode.Companion.getClass();
                    ComposeNodeFactory factory = NodeSetters.factory;
                    // Box layout node emitted inline
                    composerImpl.startReusableNode();
                    // While inserting, a new node is created from the factory; on recomposition
                    // the existing node is reused, and the setters below update it in both cases.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // These setters must run between starting the node and endNode, because they
                    // apply to the node just created or reused.
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, localMap, ComposeNodeCompanion.SetCompositionLocalMap);
                    ComposerKt.set(composer, keyHash, NodeSetters.setKeyHash);
                    ComposerKt.reconcile(composer, ComposeNodeCompanion.AssertNotDeactivated);
                    ComposerKt.set(composer, materialized, NodeSetters.setModifier);
                    // Children are emitted inside the node in this order: first the content lambda
                    // with changed 0, then the slot rendered with the action and flag 6.
                    content.invoke(composer, 0);
                    slot.render(action, composer, 6);
                    // Closes the node opened by startReusableNode above; the two calls must stay
                    // paired.
                    composerImpl.endNode();
                    // break rather than return leads to the shared return of Unit after the
                    // switch.
                    break;
                } else {
                    // On skip nothing is emitted; the composer jumps past this group and keeps its
                    // previous output.
                    composerImpl.skipToGroupEnd();
                    break;
                }
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                DiscoverUiKt.SearchRoute((DiscoverViewModel) this.first, (Function3) this.second, (Function3) this.third, (Function0) this.callback, (Function3) this.last, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContentActions.ContributorCard((GitHubContributor) this.first, (FocusRequester) this.second, (FocusRequester) this.third, (FocusRequester) this.last, (Function0) this.callback, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContentActions.SponsorCard((DevelopmentSponsor) this.first, (FocusRequester) this.second, (FocusRequester) this.third, (FocusRequester) this.last, (Function0) this.callback, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContentActions.OptionCard((OptionItem) this.first, (FocusRequester) this.second, (FocusRequester) this.third, (FocusRequester) this.last, (Function0) this.callback, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 11 lands here as the status card call, so an unknown kind does
            // not fail on dispatch but may fail on the casts.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                TrackingComponents.TraktStatusCard((TraktUiState) this.first, (Function0) this.callback, (Function0) this.second, (Function0) this.third, (Function0) this.last, composer, ComposerKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            }
        }
        // Reached only from case 7; every other case returns inside its own block.
        return Unit.INSTANCE;
    }
}
