/*
 * Renders the home screen body as a composable content lambda. It builds a full-size box painted
 * with the background color and stacks, in order, an optional hero backdrop, a pulse glow layer,
 * the artwork background and a scrollable list of rows. Every callback handed to a child is cached
 * in the composer's slots through rememberedValue and updateRememberedValue, and rebuilt only when
 * the inputs it checks report a change. The row list gets focus tracking, a focus requester and
 * key-driven scrolling. Its item content comes from a HeroCarouselSections instance that captures
 * most of the fields.
 */
package app.home;


import node.NodeSetters;
import androidx.compose.foundation.layout.FillElement;

import action.ActionState;
import app.dispatch.Alignment2;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ArrangementTop;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import app.lambda.ColorKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui.AppUiUtils;
import app.ui.popup.IndexedStateLambda;
import app.ui2.OffsetStateLambda;
import app.ui3.StateSetter;
import app.ui3.StateSetterCallback;
import app.ui4.ComposeLambdaAction;
import app.ui8.PosterCardStyle;
import app.ui8.SettingsScreenActions;
import app.util3.MiscHelpers;
import decoration.BorderKt;
import androidx.compose.ui.focus.FocusRequester;
import focus.ModifierExtensions;
import graphics.ClipKt;
import keyscroll.KeyScrollModifiers;
import androidx.compose.ui.layout.MeasurePolicy;
import node.AndroidOwner;
import node.ComposeNodeFactory;
import node.ComposeUiNode;
import uicore.Alignments;
import androidx.compose.ui.Modifier;
import uicore.ModifierFactory;

import com.teltavan.tv.domain.model.MetaPreview;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class HeroBannerContent implements Function2 {
    /**
     * Packed color value. It paints the outer box and is also captured by the pulse glow, whose
     * cached instance is rebuilt when this value changes.
     */
    public final long backgroundColor;
    /**
     * Decides two things: whether the hero backdrop is drawn, and the list's top padding, which is
     * xs when shown and xl otherwise.
     */
    public final boolean heroVisible;
    public final State pulseState;
    public final HomeUiState uiState;
    public final State primaryArtworkState;
    public final State secondaryArtworkState;
    public final FocusRequester rowsFocusRequester;
    public final LazyListState rowsController;
    public final CoroutineScope scope;
    public final boolean compactMode;
    public final Function3 rowContent;
    public final Function1 onItemClick;
    /**
     * Holds the MetaPreview used for the backdrop. A null value draws nothing even when
     * heroVisible is true.
     */
    public final MutableState heroPreview;
    public final LazyListState heroRowController;
    public final HomeScreenFocusState focusState;
    public final PosterCardStyle posterStyle;
    public final Function1 onItemFocused;
    public final Function4 onItemAction;
    public final Function1 onRowFocused;
    public final boolean autoplayEnabled;
    public final Function1 onSeeAll;
    public final IndexedLabel indexedLabel;
    public final Function1 onItemLongClick;
    public final MutableIntState focusedRowIndex;
    public final float cardWidth;
    public final float cardHeight;
    public final TextStyle titleStyle;
    public final LazyListState continueWatchingController;
    public final MutableIntState focusedItemIndex;
    public final List rows;
    public final MutableState expandedState;
    public final MutableState selectedState;
    public final Function3 sectionContent;
    public final PosterCardStyle secondaryPosterStyle;
    public final Function1 onPlay;
    public final Function1 onDetails;
    public final Function1 onRemove;
    public final Function2 onSectionAction;
    public final Function2 onSectionSelected;
    public final PosterCardStyle tertiaryPosterStyle;
    public final State heroOffsetState;
    /**
     * Captured once, the first time its setter is remembered, with no change check. Passing a
     * different state object on a later composition does not replace the cached setter.
     */
    public final MutableState backgroundToggleState;
    /**
     * Updated by the focus-change callback on the row list. That callback is also remembered once,
     * with no change check.
     */
    public final MutableState rowsFocusedState;
    public final FocusRequester heroFocusRequester;
    public final Map itemFocusRequesters;
    /**
     * Driven by the key-scroll callback, which is cached once like the other setters.
     */
    public final MutableState keyScrollState;
    public final MutableIntState heroItemIndex;
    public final Map rowFocusRequesters;
    public final FocusRequester continueWatchingFocusRequester;
    public final MutableState continueWatchingState;
    public final MutableIntState continueWatchingIndex;
    public final MutableIntState sectionIndex;
    public final Map sectionFocusRequesters;
    public final FocusRequester sectionFocusRequester;
    public final ActionState actionState;
    public final Map cardBounds;
    public final Map cardKeys;
    public final MutableState overlayState;

    public HeroBannerContent(long backgroundColor, boolean heroVisible, State pulseState, HomeUiState uiState, State primaryArtworkState, State secondaryArtworkState, FocusRequester rowsFocusRequester, LazyListState rowsController, CoroutineScope scope, boolean compactMode, Function3 rowContent, Function1 onItemClick, MutableState heroPreview, LazyListState heroRowController, HomeScreenFocusState focusState, PosterCardStyle posterStyle, Function1 onItemFocused, Function4 onItemAction, Function1 onRowFocused, boolean autoplayEnabled, Function1 onSeeAll, IndexedLabel indexedLabel, Function1 onItemLongClick, MutableIntState focusedRowIndex, float cardWidth, float cardHeight, TextStyle titleStyle, LazyListState continueWatchingController, MutableIntState focusedItemIndex, List rows, MutableState expandedState, MutableState selectedState, Function3 sectionContent, PosterCardStyle secondaryPosterStyle, Function1 onPlay, Function1 onDetails, Function1 onRemove, Function2 onSectionAction, Function2 onSectionSelected, PosterCardStyle tertiaryPosterStyle, State heroOffsetState, MutableState backgroundToggleState, MutableState rowsFocusedState, FocusRequester heroFocusRequester, Map itemFocusRequesters, MutableState keyScrollState, MutableIntState heroItemIndex, Map rowFocusRequesters, FocusRequester continueWatchingFocusRequester, MutableState continueWatchingState, MutableIntState continueWatchingIndex, MutableIntState sectionIndex, Map sectionFocusRequesters, FocusRequester sectionFocusRequester, ActionState actionState, Map cardBounds, Map cardKeys, MutableState overlayState) {
        this.backgroundColor = backgroundColor;
        this.heroVisible = heroVisible;
        this.pulseState = pulseState;
        this.uiState = uiState;
        this.primaryArtworkState = primaryArtworkState;
        this.secondaryArtworkState = secondaryArtworkState;
        this.rowsFocusRequester = rowsFocusRequester;
        this.rowsController = rowsController;
        this.scope = scope;
        this.compactMode = compactMode;
        this.rowContent = rowContent;
        this.onItemClick = onItemClick;
        this.heroPreview = heroPreview;
        this.heroRowController = heroRowController;
        this.focusState = focusState;
        this.posterStyle = posterStyle;
        this.onItemFocused = onItemFocused;
        this.onItemAction = onItemAction;
        this.onRowFocused = onRowFocused;
        this.autoplayEnabled = autoplayEnabled;
        this.onSeeAll = onSeeAll;
        this.indexedLabel = indexedLabel;
        this.onItemLongClick = onItemLongClick;
        this.focusedRowIndex = focusedRowIndex;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.titleStyle = titleStyle;
        this.continueWatchingController = continueWatchingController;
        this.focusedItemIndex = focusedItemIndex;
        this.rows = rows;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.sectionContent = sectionContent;
        this.secondaryPosterStyle = secondaryPosterStyle;
        this.onPlay = onPlay;
        this.onDetails = onDetails;
        this.onRemove = onRemove;
        this.onSectionAction = onSectionAction;
        this.onSectionSelected = onSectionSelected;
        this.tertiaryPosterStyle = tertiaryPosterStyle;
        this.heroOffsetState = heroOffsetState;
        this.backgroundToggleState = backgroundToggleState;
        this.rowsFocusedState = rowsFocusedState;
        this.heroFocusRequester = heroFocusRequester;
        this.itemFocusRequesters = itemFocusRequesters;
        this.keyScrollState = keyScrollState;
        this.heroItemIndex = heroItemIndex;
        this.rowFocusRequesters = rowFocusRequesters;
        this.continueWatchingFocusRequester = continueWatchingFocusRequester;
        this.continueWatchingState = continueWatchingState;
        this.continueWatchingIndex = continueWatchingIndex;
        this.sectionIndex = sectionIndex;
        this.sectionFocusRequesters = sectionFocusRequesters;
        this.sectionFocusRequester = sectionFocusRequester;
        this.actionState = actionState;
        this.cardBounds = cardBounds;
        this.cardKeys = cardKeys;
        this.overlayState = overlayState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument carries the changed flags for this call.
        Composer composer = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        ComposerImpl c = (ComposerImpl) composer;
        AndroidOwner owner = c.owner;
        // Asks the composer whether to run the body. The first argument is false only when the low
        // two bits equal 2, and the second is bit 0. For flags 2 that gives (false, 0), and for
        // flags 3 it gives (true, 1). If the body is not run, the else branch skips the whole
        // group.
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            // The FillElement in b_2.c is the base modifier for the outer box and for every child
            // layer below.
            FillElement companion = androidx.compose.foundation.layout.b_2.c;
            Modifier verticalAnimationPivot = BorderKt.background(companion, this.backgroundColor, ColorKt.defaultShape);
            // Children of the outer box are stacked from the top start corner.
            MeasurePolicy colorFilter2 = BoxAlignmentKt.boxMeasurePolicy(Alignments.topStart, false);
            // The compound key hash is folded to an int and written into the node through
            // setKeyHash.
            int currentRenderNonce = Long.hashCode(c.compoundKeyHash);
            CompositionLocalMap coerceUniqueMarginPx = c.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, verticalAnimationPivot);
            ComposeNodeFactory factory = NodeSetters.factory;
            // On first composition (inserting) a new layout node is created from the factory. On
            // recomposition the existing node is reused, and the setters below update it in place.
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            // Measure policy, composition locals and key hash are written first, then the node is
            // initialised, and the materialised modifier is set last.
            ComposerKt.set(composer, colorFilter2, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, coerceUniqueMarginPx, NodeSetters.setLocalMap);
            ComposerKt.set(composer, Integer.valueOf(currentRenderNonce), NodeSetters.setKeyHash);
            ComposerKt.initNode(composer, ComposeUiNode.nodeInit);
            ComposerKt.set(composer, materialized, NodeSetters.setModifier);
            // A slot holding this sentinel has never been written. Each cache below treats it as a
            // miss and stores a fresh value.
            Object empty = ComposerCompanion.Empty;
            if (this.heroVisible) {
                // Every branch, including the empty ones, opens a replace group with its own key.
                // This keeps the slot table consistent when heroVisible or the preview switches
                // between compositions.
                c.startReplaceGroup(-1144689881);
                MetaPreview metaPreview = (MetaPreview) this.heroPreview.getValue();
                if (metaPreview == null) {
                    c.startReplaceGroup(-1125647942);
                    c.endReplaceGroup();
                } else {
                    c.startReplaceGroup(-1125647941);
                    State state = this.heroOffsetState;
                    // The graphicsLayer block reads heroOffsetState. It is rebuilt only when that
                    // state object itself changes, so offset updates flow through the same cached
                    // block.
                    boolean changed = c.changed(state);
                    Object remembered = c.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new OffsetStateLambda(state, 4);
                        c.updateRememberedValue(remembered);
                    }
                    Modifier animate = ClipKt.graphicsLayer(companion, (Function1) remembered);
                    MeasurePolicy colorFilter22 = BoxAlignmentKt.boxMeasurePolicy(Alignments.topStart, false);
                    int currentRenderNonce2 = Long.hashCode(c.compoundKeyHash);
                    CompositionLocalMap coerceUniqueMarginPx2 = c.currentCompositionLocalMap();
                    // The inner box wraps only the backdrop and follows the same create-or-reuse
                    // node steps as the outer box.
                    Modifier materialized2 = ModifierFactory.materialize(composer, animate);
                    c.startReusableNode();
                    if (c.inserting) {
                        c.createNode(factory);
                    } else {
                        c.useNode();
                    }
                    ComposerKt.set(composer, colorFilter22, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, coerceUniqueMarginPx2, NodeSetters.setLocalMap);
                    MiscHelpers.applyNodeAndModifier(currentRenderNonce2, composer, NodeSetters.setKeyHash, composer, ComposeUiNode.nodeInit);
                    ComposerKt.set(composer, materialized2, NodeSetters.setModifier);
                    SettingsScreenActions.metaBackdrop(metaPreview, true, companion, composer, 432);
                    // The inner node is closed before its replace group, matching the order in
                    // which they were opened.
                    c.endNode();
                    c.endReplaceGroup();
                }
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(-1125149957);
                c.endReplaceGroup();
            }
            State state2 = this.pulseState;
            // The bitwise OR keeps both change checks running every time, so the pulse glow is
            // rebuilt when either the pulse state or the background color differs.
            boolean changed2 = c.changed(state2) | c.changedLong(this.backgroundColor);
            Object remembered2 = c.rememberedValue();
            if (changed2 || remembered2 == empty) {
                remembered2 = new PulseGlow(state2, this.backgroundColor);
                c.updateRememberedValue(remembered2);
            }
            // The glow is drawn behind an empty box sized by the shared fill modifier, so it
            // covers the whole area beneath later layers.
            BoxAlignmentKt.box(ClipKt.drawBehind(companion, (Function1) remembered2), composer, 0);
            Object remembered3 = c.rememberedValue();
            MutableState mutableState = this.backgroundToggleState;
            if (remembered3 == empty) {
                remembered3 = new StateSetter(mutableState, 28);
                c.updateRememberedValue(remembered3);
            }
            Function0 function03 = (Function0) remembered3;
            // Read straight from uiState on each run rather than cached.
            boolean z = this.uiState.backdropVisible;
            State state5 = this.primaryArtworkState;
            boolean f = c.changed(state5);
            Object remembered4 = c.rememberedValue();
            if (f || remembered4 == empty) {
                // Two IndexedStateLambda readers are built, variant 2 over the primary artwork
                // state and variant 3 over the secondary one. Each is rebuilt only when its own
                // state object changes.
                remembered4 = new IndexedStateLambda(state5, 2);
                c.updateRememberedValue(remembered4);
            }
            Function0 function04 = (Function0) remembered4;
            State state6 = this.secondaryArtworkState;
            boolean f2 = c.changed(state6);
            Object remembered5 = c.rememberedValue();
            if (f2 || remembered5 == empty) {
                remembered5 = new IndexedStateLambda(state6, 3);
                c.updateRememberedValue(remembered5);
            }
            ArtworkBackgrounds.showArtworkBackground(function03, z, function04, (Function0) remembered5, companion, composer, 24582);
            Object remembered6 = c.rememberedValue();
            if (remembered6 == empty) {
                remembered6 = new StateSetterCallback(this.rowsFocusedState, 28);
                c.updateRememberedValue(remembered6);
            }
            // The modifier chain is built inside out. First onFocusChanged reports into
            // rowsFocusedState, then rowsFocusRequester is attached, and finally focusRestorer
            // uses the default requester as its fallback.
            Modifier registerRow = ModifierExtensions.focusRestorer(ModifierExtensions.focusRequester(ModifierExtensions.onFocusChanged(companion, (Function1) remembered6), this.rowsFocusRequester), FocusRequester.defaultRequester);
            LazyListState playbackController = this.rowsController;
            boolean f3 = c.changed(playbackController);
            CoroutineScope coroutineScope = this.scope;
            // The scroll action is rebuilt when the rows controller or the coroutine scope
            // changes. The hero focus requester and the item requester map are captured without a
            // check, so the cached action keeps the instances it was built with.
            boolean scopeChanged = f3 | c.changedInstance(coroutineScope);
            Object remembered7 = c.rememberedValue();
            FocusRequester focusRequester = this.heroFocusRequester;
            Map map = this.itemFocusRequesters;
            if (scopeChanged || remembered7 == empty) {
                remembered7 = new ComposeLambdaAction(playbackController, focusRequester, map, coroutineScope, 6);
                c.updateRememberedValue(remembered7);
            }
            Function1 function1 = (Function1) remembered7;
            Object remembered8 = c.rememberedValue();
            if (remembered8 == empty) {
                remembered8 = new StateSetterCallback(this.keyScrollState, 29);
                c.updateRememberedValue(remembered8);
            }
            // Key scrolling drives the same rows controller that is passed to the list below, so
            // keyboard moves and list scrolling share one position.
            Modifier scrollModifier = KeyScrollModifiers.keyScrollable(registerRow, playbackController, function1, (Function1) remembered8, null, 248);
            // Top padding is small under a visible hero and larger otherwise. The bottom always
            // uses xl.
            float composed = this.heroVisible ? ThemeTokens.theme.xs : ThemeTokens.theme.xl;
            SpacingTokens spacing = ThemeTokens.theme;
            PaddingValues paddingValues = PaddingModifiers.paddingValues(0.0f, composed, 0.0f, spacing.xl, 5);
            ArrangementTop arrangement = Arrangement.INSTANCE.getTop();
            // Rows are separated by the xxl spacing token.
            Alignment2 alignment2 = Arrangement.spacedBy(spacing.xxl);
            // Change checks are joined with bitwise OR, never with a short-circuit. Every changed
            // call reads and records its own slot, so all of them must run in the same order on
            // every composition.
            boolean g = c.changedBoolean(this.heroVisible) | c.changed(this.uiState) | c.changedBoolean(this.compactMode);
            boolean z3 = this.compactMode;
            boolean z4 = g | c.changed(this.rowContent);
            Function1 function12 = this.onItemClick;
            boolean f4 = z4 | c.changed(function12) | c.changed(this.heroPreview);
            LazyListState playbackController2 = this.heroRowController;
            boolean f5 = f4 | c.changed(playbackController2);
            HomeScreenFocusState homeScreenFocusState = this.focusState;
            boolean f6 = f5 | c.changed(homeScreenFocusState);
            PosterCardStyle posterCardStyle = this.posterStyle;
            boolean f7 = f6 | c.changed(posterCardStyle);
            Function1 function13 = this.onItemFocused;
            boolean f8 = f7 | c.changed(function13);
            Function4 function4 = this.onItemAction;
            boolean f9 = f8 | c.changed(function4);
            Function1 function14 = this.onRowFocused;
            boolean f10 = f9 | c.changed(function14);
            boolean z5 = this.autoplayEnabled;
            boolean g2 = f10 | c.changedBoolean(z5);
            Function1 function15 = this.onSeeAll;
            boolean f11 = g2 | c.changed(function15);
            IndexedLabel indexedLabel = this.indexedLabel;
            boolean h2 = f11 | c.changedInstance(indexedLabel);
            Function1 function16 = this.onItemLongClick;
            boolean f12 = h2 | c.changed(function16);
            MutableIntState mutableIntState = this.focusedRowIndex;
            // Only the inputs checked in this chain can trigger a rebuild of the section content.
            // Fields such as heroItemIndex, rowFocusRequesters and continueWatchingState are
            // captured at build time but never compared.
            boolean f13 = f12 | c.changed(mutableIntState) | c.changedFloat(this.cardWidth) | c.changedFloat(this.cardHeight);
            TextStyle textStyle = this.titleStyle;
            boolean f14 = f13 | c.changed(textStyle);
            LazyListState playbackController3 = this.continueWatchingController;
            boolean f15 = f14 | c.changed(playbackController3);
            MutableIntState mutableIntState2 = this.focusedItemIndex;
            boolean f16 = f15 | c.changed(mutableIntState2);
            List list = this.rows;
            boolean f17 = f16 | c.changed(list);
            MutableState mutableState2 = this.expandedState;
            boolean f18 = f17 | c.changed(mutableState2) | c.changed(this.selectedState) | c.changed(this.sectionContent);
            boolean f19 = c.changed(null) | f18;
            PosterCardStyle posterCardStyle2 = this.secondaryPosterStyle;
            boolean f20 = f19 | c.changed(posterCardStyle2);
            Function1 function17 = this.onPlay;
            boolean f21 = f20 | c.changed(function17);
            Function1 function18 = this.onDetails;
            boolean f22 = f21 | c.changed(function18);
            Function1 function19 = this.onRemove;
            boolean f23 = f22 | c.changed(function19);
            Function2 function22 = this.onSectionAction;
            boolean f24 = f23 | c.changed(function22);
            Function2 function23 = this.onSectionSelected;
            boolean f25 = f24 | c.changed(function23);
            PosterCardStyle posterCardStyle3 = this.tertiaryPosterStyle;
            boolean f26 = f25 | c.changed(posterCardStyle3);
            Object remembered9 = c.rememberedValue();
            if (f26 || remembered9 == empty) {
                // The section content receives nearly every field, plus the cached
                // backgroundToggleState and the item requester map, and is stored for reuse until
                // one of the checked inputs changes.
                remembered9 = new HeroCarouselSections(this.heroVisible, this.uiState, list, z3, focusRequester, this.rowContent, function12, this.heroPreview, this.heroItemIndex, playbackController2, homeScreenFocusState, posterCardStyle, function13, function4, function14, z5, function15, indexedLabel, function16, this.rowFocusRequesters, this.continueWatchingFocusRequester, mutableIntState, this.cardWidth, this.cardHeight, textStyle, this.continueWatchingState, this.continueWatchingIndex, mutableState, this.sectionIndex, playbackController3, this.sectionFocusRequesters, this.sectionFocusRequester, mutableIntState2, this.actionState, this.cardBounds, this.cardKeys, map, mutableState2, this.selectedState, this.sectionContent, posterCardStyle2, function17, function18, function19, function22, function23, posterCardStyle3, this.overlayState);
                c.updateRememberedValue(remembered9);
            }
            // The list gets the key-scroll modifier, the rows controller, the padding and the xxl
            // spacing. Its content is the cached section lambda.
            AppUiUtils.DrawerSheetLayout(scrollModifier, playbackController, paddingValues, alignment2, null, null, false, null, (Function1) remembered9, composer, 0, 488);
            // Closes the outer box node that was opened at the start of the body.
            c.endNode();
        } else {
            // The composer keeps the previous output for this group when it decides not to re-run
            // the body.
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
