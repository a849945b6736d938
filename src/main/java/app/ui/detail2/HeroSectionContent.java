/*
 * Provides the bodies of two composable-style lambdas, selected by caseIndex, which each
 * constructor sets. The first constructor builds the hero trailer overlay; the second stores
 * arguments that are forwarded to HostFormatter.render. Both cases share the same Object-typed
 * fields, so a field's runtime type depends on which constructor ran, and each branch casts the
 * fields back before use. In the overlay case, a black-backgrounded box handles key events and may
 * host a trailer player. It stacks a title column, an optional loading indicator, an optional
 * subtitle message with a button, and an episode overlay at the bottom.
 */
package app.ui.detail2;


import node.NodeSetters;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.b_2;

import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.ColumnKt;

import app.dispatch.PaddingModifiers;
import app.dispatch.SidebarRowScope;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import app.player.HostFormatter;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import app.state.MutableLongState;
import androidx.compose.runtime.MutableState;
import app.state.Updater;
import androidx.compose.ui.text.TextStyle;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui2.PainterFactory;
import app.ui8.TrailerPlayerHost;
import app.util3.MiscHelpers;
import foundation.BorderKt;
import image.AsyncImageKt;
import keyscroll.StringResources;
import androidx.compose.ui.layout.MeasurePolicy;
import modifier.KeyEventUtils;
import node.ComposeNodeFactory;
import node.ComposeUiNode;
import node.ComposeUiNodeHolder;
import node.NodeRefSetter;
import node.NodeValueSetter;
import androidx.compose.ui.Alignment;
import ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * invoke receives a Composer and the Integer changed flags in case 0. In case 1 only the Composer
 * is used, and the second argument is ignored.
 */
public final class HeroSectionContent implements Function2 {
    // 0: hero trailer overlay content, 1: forwards to HostFormatter.render
    public final int caseIndex;
    /**
     * In case 0 this action is captured by the key handler and also used as the trailer player's
     * click action. In case 1 it is passed through unchanged.
     */
    public final Function0 onClick;
    public final boolean showTrailer;
    /**
     * These fields are declared as Object because the two cases store different types in them. In
     * case 0 they are Compose state holders, a TimeStateHolder and a Function0. In case 1 they are
     * Integers, Strings, a List and a Modifier.
     */
    public final Object titleState;
    public final Object trailerState;
    public final Object textColor;
    public final Object fontStyle;
    public final String title;
    public final String subtitle;
    public final String description;
    public final boolean showBadge;
    public final Object scrollState;
    public final String heroTitle;
    public final Object onButtonClick;

    /**
     * This is the case 0 constructor. scrollState is a TimeStateHolder and onButtonClick is a
     * Function0, and invoke casts both back before use.
     */
    public HeroSectionContent(Function0 onClick, boolean showTrailer, MutableState titleState, MutableState trailerState, MutableLongState textColor, MutableIntState fontStyle, String title, String subtitle, String description, boolean showBadge, TimeStateHolder scrollState, String heroTitle, Function0 onButtonClick) {
        this.caseIndex = 0;
        this.onClick = onClick;
        this.showTrailer = showTrailer;
        this.titleState = titleState;
        this.trailerState = trailerState;
        this.textColor = textColor;
        this.fontStyle = fontStyle;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.showBadge = showBadge;
        this.scrollState = scrollState;
        this.heroTitle = heroTitle;
        this.onButtonClick = onButtonClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                MutableState titleState = (MutableState) this.titleState;
                MutableState trailerState = (MutableState) this.trailerState;
                MutableLongState textColor = (MutableLongState) this.textColor;
                MutableIntState fontStyle = (MutableIntState) this.fontStyle;
                TimeStateHolder scrollState = (TimeStateHolder) this.scrollState;
                Function0 onButtonClick = (Function0) this.onButtonClick;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // This is Compose skipping. When the low two bits of changed equal 2, the caller
                // reports no change, and shouldExecute may then let the body be skipped through
                // skipToGroupEnd in the else branch.
                boolean needsUpdate = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(needsUpdate, changed & 1)) {
                    FillElement fillElement = b_2.c;
                    Modifier background = BorderKt.background(fillElement, Color.black, ColorKt.rectangleShape);
                    Function0 onClick = this.onClick;
                    // The remembered key handler is rebuilt only when onClick or showTrailer
                    // differ from the previous composition. It is also built on first composition,
                    // when the slot still holds Empty. The other objects it captures are not part
                    // of this check.
                    boolean changedClick = composerImpl.changed(onClick);
                    boolean showTrailer = this.showTrailer;
                    boolean invalid = changedClick | composerImpl.changedFlag(showTrailer);
                    Object keyHandler = composerImpl.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    if (invalid || keyHandler == empty) {
                        keyHandler = new KeyNavHandler(onClick, showTrailer, titleState, trailerState, textColor, fontStyle);
                        composerImpl.updateRememberedValue(keyHandler);
                    }
                    // The handler is attached on top of the black background, so it belongs to the
                    // outer box that contains every other element below.
                    Modifier keyModifier = KeyEventUtils.onKeyEvent(background, (Function1) keyHandler);
                    BiasAlignment topStart = Alignment.Companion.getTopStart();
                    MeasurePolicy boxPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap locals = composerImpl.currentLocals();
                    Modifier boxModifier = ModifierFactory.materialize(composer, keyModifier);
                    ComposeUiNodeHolder.instance.getClass();
                    ComposeNodeFactory composeNodeFactory = NodeSetters.factory;
                    // This is the usual node emission. On insertion a new layout node is created
                    // from the factory, otherwise the existing node is reused. Then the measure
                    // policy, locals, key hash, init hook and modifier are written, in this order,
                    // before any children are emitted. The later nodes in this method follow the
                    // same pattern.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeValueSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    Updater.set(composer, boxPolicy, setMeasurePolicy);
                    NodeValueSetter setLocals = NodeSetters.setLocalMap;
                    Updater.set(composer, locals, setLocals);
                    NodeValueSetter setKeyHash = NodeSetters.setKeyHash;
                    Updater.set(composer, Integer.valueOf(keyHash), setKeyHash);
                    NodeRefSetter initNode = ComposeUiNode.initNode;
                    Updater.init(composer, initNode);
                    NodeValueSetter setModifier = NodeSetters.setModifier;
                    Updater.set(composer, boxModifier, setModifier);
                    String title = this.title;
                    String subtitle = this.subtitle;
                    // The trailer player is composed only for a non-null, non-blank title with a
                    // null subtitle. A non-null but blank subtitle suppresses both the player and
                    // the message column below. Each outcome opens a replace group with its own
                    // key, so the slot layout stays aligned when the condition flips.
                    if (title == null || StringsKt.isBlank(title) || subtitle != null) {
                        composerImpl.startReplaceGroup(-1973877653);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-1974483517);
                        // The playing flag, the int from fontStyle and the long from textColor are
                        // read from state here, so a change to any of them recomposes this group.
                        boolean playing = ((Boolean) titleState.getValue()).booleanValue();
                        int intValue = fontStyle.getIntValue();
                        long longValue = textColor.getLongValue();
                        // The time callback is remembered with no keys. It is created once for
                        // this slot and is not rebuilt if a different scrollState arrives later.
                        Object timeCallback = composerImpl.rememberedValue();
                        if (timeCallback == empty) {
                            timeCallback = new TimeStateCallback(scrollState, 1);
                            composerImpl.updateRememberedValue(timeCallback);
                        }
                        // The title and description are passed together with the constant true,
                        // and onClick is reused as the player's click action. The fill element is
                        // reused as the player's modifier.
                        TrailerPlayerHost.TrailerPlayer(title, this.description, true, playing, onClick, null, false, intValue, longValue, (Function2) timeCallback, null, false, 0.0f, fillElement, null, null, composer, 805306752, 3072, 121952);
                        composerImpl.endReplaceGroup();
                    }
                    SidebarRowScope boxScope = SidebarRowScope.instance;
                    Modifier.Companion baseModifier = Modifier.Companion;
                    // The title column is aligned to the top start of the box, padded with the xxl
                    // and xl spacing tokens, and spaces its children by a fixed 6.
                    Modifier aligned = boxScope.align(baseModifier, topStart);
                    SpacingTokens spacingTokens = ThemeTokens.theme;
                    Modifier padded = PaddingModifiers.padding(aligned, spacingTokens.xxl, spacingTokens.xl);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(6), Alignment.Companion.getStart(), composer, 6);
                    int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap columnLocals = composerImpl.currentLocals();
                    Modifier columnModifier = ModifierFactory.materialize(composer, padded);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composer, columnPolicy, setMeasurePolicy);
                    Updater.set(composer, columnLocals, setLocals);
                    MiscHelpers.applyNodeAndModifier(columnKeyHash, composer, setKeyHash, composer, initNode);
                    Updater.set(composer, columnModifier, setModifier);
                    CompositionLocal typography = TypographyLocal.local;
                    // The typography is read from the composition local, so the hero title follows
                    // the current theme's titleLarge style and is drawn in white.
                    TextStyle textStyle = ((TextStyles) composerImpl.consume(typography)).titleLarge;
                    long white = Color.white;
                    Text.render(this.heroTitle, null, white, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                    // The hint text comes from a string resource and is drawn in white at 0.82
                    // alpha, in the bodySmall style.
                    String backHint = StringResources.stringResource(com.teltavan.tv.R.string.hero_press_back_trailer, composer);
                    TextStyle textStyle2 = ((TextStyles) composerImpl.consume(typography)).bodySmall;
                    Text.render(backHint, null, Color.withAlpha(white, 0.82f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 384, 0, 65530);
                    // This closes only the title column. The outer box stays open until after the
                    // episode overlay.
                    composerImpl.endNode();
                    boolean showBadge = this.showBadge;
                    BiasAlignment center = Alignment.Companion.getCenter();
                    // When showBadge is set, a box using the fill element and centering its
                    // content holds a loading indicator, layered over the earlier children.
                    // Otherwise an empty group with its own key keeps the slot structure aligned.
                    if (showBadge) {
                        composerImpl.startReplaceGroup(-1973117781);
                        MeasurePolicy badgePolicy = BoxAlignmentKt.boxMeasurePolicy(center, false);
                        int badgeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap badgeLocals = composerImpl.currentLocals();
                        Modifier badgeModifier = ModifierFactory.materialize(composer, fillElement);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(composeNodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        Updater.set(composer, badgePolicy, setMeasurePolicy);
                        Updater.set(composer, badgeLocals, setLocals);
                        MiscHelpers.applyNodeAndModifier(badgeKeyHash, composer, setKeyHash, composer, initNode);
                        Updater.set(composer, badgeModifier, setModifier);
                        AsyncImageKt.LoadingIndicator(null, 0L, composer, 0, 3);
                        composerImpl.endNode();
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-1972902517);
                        composerImpl.endReplaceGroup();
                    }
                    // The message column is shown only for a non-null, non-blank subtitle. It is
                    // aligned to the center of the box and centers its children horizontally, with
                    // md spacing between the subtitle text and a button whose click runs
                    // onButtonClick.
                    if (subtitle == null || StringsKt.isBlank(subtitle)) {
                        composerImpl.startReplaceGroup(-1972103957);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-1972813609);
                        Modifier messageArea = PaddingModifiers.padding(boxScope.align(baseModifier, center), spacingTokens.xxl, 0.0f, 2);
                        MeasurePolicy messagePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacingTokens.md), Alignment.Companion.getCenterHorizontally(), composer, 48);
                        int messageKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap messageLocals = composerImpl.currentLocals();
                        Modifier messageModifier = ModifierFactory.materialize(composer, messageArea);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(composeNodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        Updater.set(composer, messagePolicy, setMeasurePolicy);
                        Updater.set(composer, messageLocals, setLocals);
                        MiscHelpers.applyNodeAndModifier(messageKeyHash, composer, setKeyHash, composer, initNode);
                        Updater.set(composer, messageModifier, setModifier);
                        Text.render(subtitle, null, white, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composerImpl.consume(typography)).bodyMedium, composer, 384, 0, 65530);
                        PainterFactory.Button(onButtonClick, null, false, null, null, null, null, AuthRefreshStatus.buttonContent, composer, 805306368, 510);
                        composerImpl.endNode();
                        composerImpl.endReplaceGroup();
                    }
                    // The overlay's first argument is true only when showTrailer is set and
                    // trailerState currently holds true. The overlay gets the same scrollState as
                    // the time callback and is aligned to the bottom center of the box.
                    DetailScreensKt.EpisodeOverlay(showTrailer && ((Boolean) trailerState.getValue()).booleanValue(), scrollState, boxScope.align(baseModifier, Alignment.Companion.getBottomCenter()), composer, 48);
                    // This ends the outer box that was opened before the trailer branch.
                    composerImpl.endNode();
                } else {
                    // When skipping, the whole group keeps what was composed before.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Case 1 casts the shared fields to the types stored by the second constructor.
                // The field names come from case 0 and do not describe these values.
                Integer onButtonClick = (Integer) this.onButtonClick;
                Integer titleState = (Integer) this.titleState;
                String trailerState = (String) this.trailerState;
                String textColor = (String) this.textColor;
                List fontStyle = (List) this.fontStyle;
                Modifier scrollState = (Modifier) this.scrollState;
                Composer composer = (Composer) obj;
                // The changed flags passed on are computed from the constant 1, not from the
                // caller's second argument.
                int changedFlags = Updater.updateChangedFlags(1);
                HostFormatter.render(this.showTrailer, this.onClick, this.title, this.subtitle, this.description, onButtonClick, titleState, this.heroTitle, trailerState, textColor, fontStyle, scrollState, this.showBadge, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This is the case 1 constructor. It stores its arguments for the forwarding call in invoke,
     * placing them in fields whose declared purpose belongs to case 0.
     */
    public HeroSectionContent(boolean showTrailer, Function0 onClick, String title, String subtitle, String description, Integer onButtonClick, Integer titleState, String heroTitle, String trailerState, String textColor, List fontStyle, Modifier scrollState, boolean showBadge, int changed) {
        this.caseIndex = 1;
        this.showTrailer = showTrailer;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.onButtonClick = onButtonClick;
        this.titleState = titleState;
        this.heroTitle = heroTitle;
        this.trailerState = trailerState;
        this.textColor = textColor;
        this.fontStyle = fontStyle;
        this.scrollState = scrollState;
        this.showBadge = showBadge;
    }
}
