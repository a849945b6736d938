/*
 * One Function2 class serves as five different composable bodies, chosen by caseIndex, with seven
 * untyped slots cast to whatever each branch needs. Compose calls invoke with a Composer and an
 * integer of changed flags. Cases 0 and 2 and the default branch first ask the composer whether to
 * run and otherwise skip to the group end, while cases 1 and 3 always forward their slots to
 * another composable. Case 0 lays out a drawer sheet around remembered catalog actions, case 2 a
 * lazy row of home sections, and the default a gradient panel with a title, a scrollable synopsis
 * and a hint. Remembered objects are rebuilt only when their keyed inputs change.
 */
package app.ui5;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;

import app.anime.ui.HomeSectionLambda;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ArrangementSpec;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.ColumnKt;

import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import app.dispatch.SpacedArrangement;
import app.dispatch.WeightModifier;
import app.home.CatalogActions;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import app.lambda.GradientBrush;
import app.player.PlayerUiState;
import app.player.SourcesSheetKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui4.SettingsScreenRenderer;
import app.ui8.CardComponents;
import app.ui8.PosterCardStyle;

import buttons.DrawerSheetKt;

import checks.Preconditions;

import com.teltavan.tv.domain.model.Collection;
import com.teltavan.tv.domain.model.CollectionFolder;

import focus.FocusEvents;

import androidx.compose.ui.focus.FocusRequester;
import focusrequest.ModifierExtensions;

import fonts.FontWeight;

import foundation.FoundationModifiers;
import foundation.ScrollState;

import java.util.List;
import java.util.Map;

import modifier.KeyEventUtils;

import keyscroll.StringResources;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import lambdas.ComposableLambda2;

import lazylists.LazyLists;

import androidx.compose.ui.layout.MeasurePolicy;
import app.audiobook.ui.KeyEventHandler;

import nodes.NodeUpdates;

import screens.FocusScrollAction;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;

import uinode.ComposeNodeCompanion;
import uinode.ComposeNodeFactory;
import uinode.NodeApplier;
import uinode.NodeRefSetter;
import uinode.NodeValueSetter;

/**
 * Every slot is final and set once by a constructor, so each invoke reads the same captured
 * values.
 */
public final class HomeScreenLambda implements Function2 {
    /**
     * Values 0 through 3 pick the matching case in invoke; every other value falls to the default
     * branch.
     */
    public final int caseIndex;
    /**
     * The slots are untyped, and each branch casts them to its own types. A caller must place
     * values in the order the chosen branch expects, or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Stores the slots in argument order; caseIndex alone decides how invoke reads them later.
     */
    public HomeScreenLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * composerArg must be a ComposerImpl and flagsArg an Integer; every branch returns
     * Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int caseIndex = this.caseIndex;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // rememberedValue returns this marker when nothing has been stored in the current slot
        // yet, so each remember block below builds its object on first composition.
        Object empty = ComposerCompanion.Empty;
        Object seventh = this.seventh;
        Object second = this.second;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object first = this.first;
        switch (caseIndex) {
            case 0:
                {
                    AuthStatus playbackState = (AuthStatus) first;
                    MutableState authError = (MutableState) second;
                    MutableState authUserCode = (MutableState) third;
                    MutableState authVerificationUrl = (MutableState) fourth;
                    MutableState hasLinkedAny = (MutableState) fifth;
                    MutableState enabledProviders = (MutableState) sixth;
                    MutableState providerEnabled = (MutableState) seventh;
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) flagsArg;
                    // changedParams is true unless the low two bits equal 2. With flags 2 it is
                    // false, and shouldExecute then decides whether the body may be skipped.
                    boolean changedParams = (changedFlags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(changedParams, changedFlags & 1)) {
                        // changedInstance compares the AuthStatus by reference. The actions are
                        // rebuilt on first composition or when a different AuthStatus object
                        // arrives; passing new MutableState holders with the same AuthStatus keeps
                        // the old CatalogActions.
                        boolean stateChanged = composerImpl.changedInstance(playbackState);
                        Object remembered = composerImpl.rememberedValue();
                        if (stateChanged || remembered == empty) {
                            CatalogActions actions = new CatalogActions(playbackState, authError, authUserCode, authVerificationUrl, hasLinkedAny, enabledProviders, providerEnabled);
                            composerImpl.updateRememberedValue(actions);
                            remembered = actions;
                        }
                        // The remembered CatalogActions is passed as the first argument. The third
                        // argument is true only while hasLinkedAny holds false, and the content
                        // lambda reads the same state. The trailing integers are fixed masks for
                        // the callee.
                        DrawerSheetKt.DrawerSheetLayout((Function0) remembered, null, !((Boolean) hasLinkedAny.getValue()), null, null, null, null,
                                ComposableLambda2.remember(1968211243, new SettingsScreenRenderer(hasLinkedAny, 18), composer), composer, 805306368, 506);
                    } else {
                        // When the body is skipped, the previous output stays, but the composer
                        // must still be moved past this group.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PlayerUiState streamSources = (PlayerUiState) first;
                    FocusRequester sourcesFocusRequester = (FocusRequester) second;
                    Function0 onManualRefresh = (Function0) third;
                    Function0 onDismiss = (Function0) fourth;
                    Function1 onSelectSource = (Function1) fifth;
                    Function1 onSelectStream = (Function1) sixth;
                    Modifier nativeKeySyntheticUtils = (Modifier) seventh;
                    Composer composer = (Composer) composerArg;
                    // This case never consults flagsArg or shouldExecute; it always recomposes
                    // SourcesSheet with a fixed mask passed through updateChangedFlags.
                    SourcesSheetKt.SourcesSheet(streamSources, sourcesFocusRequester, onManualRefresh, onDismiss, onSelectSource, onSelectStream, nativeKeySyntheticUtils, composer, ComposerKt.updateChangedFlags(49));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyListState playbackController2 = (LazyListState) first;
                    List router = (List) second;
                    String clientProfile = (String) third;
                    Function1 sessionRegistry = (Function1) fourth;
                    Map previousSession = (Map) fifth;
                    Function0 title = (Function0) sixth;
                    Function1 trimmedLength = (Function1) seventh;
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) flagsArg;
                    boolean changedParams = (changedFlags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(changedParams, changedFlags & 1)) {
                        ArrangementSpec startArrangement = Arrangement.INSTANCE.getStart();
                        SpacingTokens spacingTokens = ThemeTokens.spacing;
                        // Row items are spaced by the theme item spacing, and the content padding
                        // is vertical only, using the same value above and below.
                        SpacedArrangement arrangement = Arrangement.spacedBy(spacingTokens.itemSpacing);
                        float verticalPadding = spacingTokens.verticalPadding;
                        PaddingValues pv = PaddingModifiers.paddingValues(0.0F, verticalPadding, 0.0F, verticalPadding, 5);
                        Modifier rowModifier = SizeKt.i(modifierCompanion, 0.0F, 720, 1);
                        // The non-short-circuit | runs every changed call on each pass, so the
                        // composer records all six values in the same order. With ||, the later
                        // calls would be skipped once an earlier one returned true.
                        boolean wl = composerImpl.changed(router) | composerImpl.changed(clientProfile) | composerImpl.changed(sessionRegistry)
                                | composerImpl.changed(previousSession) | composerImpl.changed(title) | composerImpl.changed(trimmedLength);
                        Object it3 = composerImpl.rememberedValue();
                        if (wl || it3 == empty) {
                            // The item-building lambda captures the six keyed inputs, so a change
                            // in any of them gives the row a new lambda.
                            it3 = new HomeSectionLambda(router, clientProfile, sessionRegistry, previousSession, title, trimmedLength);
                            composerImpl.updateRememberedValue(it3);
                        }
                        // The LazyListState goes straight to lazyRow as its scroll state and is
                        // not a remember key.
                        LazyLists.lazyRow(rowModifier, playbackController2, pv, arrangement, null, null, false, null, (Function1) it3, composer, 6, 488);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CollectionFolder focusable = (CollectionFolder) first;
                    Collection analytics = (Collection) second;
                    PosterCardStyle onFocused = (PosterCardStyle) third;
                    Function0 onHoverEnter = (Function0) fourth;
                    Function0 onLongClick = (Function0) fifth;
                    Modifier modifier2 = (Modifier) sixth;
                    FocusRequester focusRequester = (FocusRequester) seventh;
                    Composer composer = (Composer) composerArg;
                    // Like case 1, this case forwards without a skip check, using a fixed mask
                    // from updateChangedFlags.
                    CardComponents.folderCard(focusable, analytics, onFocused, onHoverEnter, onLongClick, modifier2, focusRequester, composer, ComposerKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The slot order matches the constructor that fixes caseIndex at 4. There,
                    // second holds the MutableState and third the ScrollState, unlike the argument
                    // order.
                    String id = (String) first;
                    ScrollState railState = (ScrollState) third;
                    CoroutineScope scrollGuard = (CoroutineScope) fourth;
                    FocusRequester rowState = (FocusRequester) fifth;
                    MutableIntState focusRequester2 = (MutableIntState) sixth;
                    MutableState mutableRows = (MutableState) second;
                    String lastFocused = (String) seventh;
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) flagsArg;
                    boolean changedParams = (changedFlags & 3) != 2;
                    int skipFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    NodeApplier applier = composerImpl.applier;
                    if (composerImpl.shouldExecute(changedParams, skipFlag)) {
                        // This fill element serves both as the base of the outer background chain
                        // and as the modifier of the inner column.
                        FillElement backgroundFill = SizeKt.c;
                        Color[] gradientColors = new Color[3];
                        // Three fixed long constants are converted and boxed into Color objects.
                        // Their list order gives the order of the gradient stops.
                        long topColor = ColorKt.color(4278650631L);
                        gradientColors[0] = ColorKt.box(topColor);
                        long middleColor = ColorKt.color(4279242768L);
                        gradientColors[1] = ColorKt.box(middleColor);
                        long bottomColor = ColorKt.color(4279571733L);
                        gradientColors[2] = ColorKt.box(bottomColor);
                        List colorList = CollectionsKt.listOf(gradientColors);
                        // The background is drawn with a GradientBrush built from the three
                        // colors.
                        Modifier background = FoundationModifiers.background(backgroundFill, new GradientBrush(0L, 9187343241974906880L, null, colorList), null, 6);
                        SpacingTokens spacingTokens = ThemeTokens.spacing;
                        // Padding comes after the background in the chain, so the gradient covers
                        // the padded margin and only the content is inset.
                        Modifier paddedBackground = PaddingModifiers.horizontalPadding(background, spacingTokens.startPadding, spacingTokens.endPadding);
                        Alignment topStart = Alignment.Companion.getTopStart();
                        MeasurePolicy outerBoxPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false);
                        // The key hash, composition locals and materialized modifier are read
                        // before startReusableNode. The setters that follow apply them to the node
                        // that call opens.
                        int outerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap outerLocals = composerImpl.getCurrentCompositionLocalMap();
                        Modifier outerModifier = ModifierFactory.materialize(composer, paddedBackground);
                        ComposeNodeFactory nodeFactory = ComposeNodeCompanion.CONSTRUCTOR;
                        // While the composer is inserting, which includes first composition, a new
                        // node is created from the factory; otherwise the existing node at this
                        // position is reused.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        // Each setter writes a value onto the current node. The measure policy,
                        // locals, key hash and modifier are applied in the same order for all
                        // three nodes in this branch.
                        NodeValueSetter setMeasurePolicy = ComposeNodeCompanion.SET_MEASURE_POLICY;
                        ComposerKt.set(composer, outerBoxPolicy, setMeasurePolicy);
                        NodeValueSetter setResolvedLocals = ComposeNodeCompanion.SET_RESOLVED_LOCALS;
                        ComposerKt.set(composer, outerLocals, setResolvedLocals);
                        Integer boxedKeyHash = outerKeyHash;
                        NodeValueSetter setKeyHash = ComposeNodeCompanion.SET_KEY_HASH;
                        ComposerKt.set(composer, boxedKeyHash, setKeyHash);
                        NodeRefSetter applyKeyHash = ComposeNodeCompanion.APPLY_KEY_HASH;
                        ComposerKt.set(composer, applyKeyHash);
                        NodeValueSetter setModifier = ComposeNodeCompanion.SET_MODIFIER;
                        ComposerKt.set(composer, outerModifier, setModifier);
                        ArrangementSpec startArrangement = Arrangement.INSTANCE.getStart();
                        // The column stacks its children at the start edge, separated by the theme
                        // column spacing.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacingTokens.columnSpacing), Alignment.Companion.getStart(), composer, 0);
                        int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
                        // The column gets only the fill modifier, since padding and background
                        // already sit on the enclosing box.
                        Modifier columnModifier = ModifierFactory.materialize(composer, backgroundFill);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
                        ComposerKt.set(composer, columnLocals, setResolvedLocals);
                        // updateKeyHash bundles the two key-hash steps that the outer box performs
                        // separately.
                        NodeUpdates.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerKt.set(composer, columnModifier, setModifier);
                        // Typography comes from the TypographyLocal composition local. Title, body
                        // and caption styles are all read from it with the same key.
                        CompositionLocal typographyKey = TypographyLocal.LOCAL;
                        ComposerImpl typographyComposer = (ComposerImpl) composer;
                        TextStyle titleStyle = ((TextStyles) typographyComposer.consume(typographyKey)).titleStyle;
                        long textColor = Color.WHITE;
                        // The first slot is drawn as the title, in white and bold.
                        Text.render(id, null, textColor, 0L, FontWeight.BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196992, 0,
                                65498);
                        // The synopsis box is sized by SizeKt.f with fraction 0.78, then given
                        // weight 1 in the column.
                        Modifier synopsisWidth = SizeKt.f(modifierCompanion, 0.78F);
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // The weight is capped at Float.MAX_VALUE. The true flag is passed to
                        // WeightModifier unchanged.
                        Modifier weighted = synopsisWidth.then(new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));
                        // The focus action is keyed only on the ScrollState, so a new ScrollState
                        // yields a new FocusScrollAction.
                        boolean scrollChanged = composerImpl.changed(railState);
                        Object focusAction = composerImpl.rememberedValue();
                        if (scrollChanged || focusAction == empty) {
                            focusAction = new FocusScrollAction(railState, 2);
                            composerImpl.updateRememberedValue(focusAction);
                        }
                        Modifier focusAware = FocusEvents.onFocusChanged(weighted, (Function1) focusAction);
                        // The key handler is keyed on the ScrollState and the CoroutineScope only.
                        // A new MutableState or MutableIntState alone does not rebuild it, and it
                        // keeps the holders it first captured.
                        boolean keyHandlerChanged = composerImpl.changed(railState) | composerImpl.changedInstance(scrollGuard);
                        Object keyHandler = composerImpl.rememberedValue();
                        if (keyHandlerChanged || keyHandler == empty) {
                            keyHandler = new KeyEventHandler(4, mutableRows, railState, focusRequester2, scrollGuard);
                            composerImpl.updateRememberedValue(keyHandler);
                        }
                        // The key handler sees key events first. focusRequester precedes
                        // focusable, so the requester in the fifth slot can move focus to this
                        // box. verticalScroll uses the same ScrollState that the focus action and
                        // key handler receive.
                        Modifier synopsisModifier = FoundationModifiers.verticalScroll(FoundationModifiers.focusable(ModifierExtensions.focusRequester(KeyEventUtils.onKeyEvent(focusAware, (Function1) keyHandler), rowState), null, 3), railState, true);
                        // The inner box follows the same node setup as the outer one, wrapping the
                        // synopsis text.
                        MeasurePolicy synopsisBoxPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false);
                        int synopsisKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap synopsisLocals = composerImpl.getCurrentCompositionLocalMap();
                        Modifier synopsisBoxModifier = ModifierFactory.materialize(composer, synopsisModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerKt.set(composer, synopsisBoxPolicy, setMeasurePolicy);
                        ComposerKt.set(composer, synopsisLocals, setResolvedLocals);
                        NodeUpdates.updateKeyHash(synopsisKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposerKt.set(composer, synopsisBoxModifier, setModifier);
                        TextStyle bodyStyle = ((TextStyles) typographyComposer.consume(typographyKey)).bodyStyle;
                        long synopsisColor = Color.withAlpha(textColor, 0.92F);
                        // The seventh slot is drawn as the synopsis at 0.92 alpha, with extra end
                        // padding from the theme.
                        Text.render(lastFocused,
                                PaddingModifiers.padding(SizeKt.f(modifierCompanion, 1.0F), 0.0F, 0.0F, spacingTokens.textEndPadding, 0.0F, 11),
                                synopsisColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 384, 0, 65528);
                        // This closes the synopsis box. The endNode calls must mirror the
                        // startReusableNode calls in reverse order.
                        composerImpl.endNode();
                        // The dismiss hint is a string resource drawn under the synopsis at 0.4
                        // alpha in the caption style.
                        String dismissHint = StringResources.stringResource(com.teltavan.tv.R.string.hero_synopsis_dismiss_hint, composer);
                        TextStyle captionStyle = ((TextStyles) typographyComposer.consume(typographyKey)).captionStyle;
                        Text.render(dismissHint, null, Color.withAlpha(textColor, 0.4F), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer,
                                384, 0, 65530);
                        // This closes the column.
                        composerImpl.endNode();
                        // This closes the outer gradient box.
                        composerImpl.endNode();
                    } else {
                        // Skipping leaves all three nodes and their content as last composed.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The flags argument is not stored; only caseIndex selects behaviour in invoke.
     */
    public HomeScreenLambda(Object first, Object second, Object third, Function0 fourth, Function fifth, Object sixth, Object seventh, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * caseIndex is fixed at 4, which reaches the default branch. The arguments are stored out of
     * order: the ScrollState goes to third and the MutableState to second, matching the casts
     * there.
     */
    public HomeScreenLambda(String title, ScrollState modifier, CoroutineScope sortOption, FocusRequester onOpenFolder, MutableIntState onHoverEnter, MutableState i, String tVSection1Focus) {
        this.caseIndex = 4;
        this.first = title;
        this.third = modifier;
        this.fourth = sortOption;
        this.fifth = onOpenFolder;
        this.sixth = onHoverEnter;
        this.second = i;
        this.seventh = tVSection1Focus;
    }
}
