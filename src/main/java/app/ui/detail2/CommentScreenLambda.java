/*
 * Renders, through one composable body taking a Composer and changed flags, one of two screens
 * chosen by $r8$classId. Mode 0 draws the comment overlay: a full-size box with a three-color
 * gradient background and a key handler, a comment pane animated on the current review, and a
 * focusable column pinned to the end holding a logo and a back hint. Mode 1 passes every captured
 * field on to CreditPillKt.SubtitleDelayControl. Both constructors fill the same fields, but
 * $topContent and $endContent hold different types per mode, and invoke casts them to match the
 * mode.
 */
package app.ui.detail2;


import node.NodeSetters;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;

import animation.ContentTransforms;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.Box2;
import app.dispatch.ColumnKt;

import app.dispatch.PaddingModifiers;
import app.dispatch.VerticalArrangement;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerHelpers;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.TextStyle;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui4.FocusPropertiesAction;
import app.util3.MiscHelpers;
import com.teltavan.tv.R;
import com.teltavan.tv.data.local.WatchMatchFunction;
import com.teltavan.tv.domain.model.TraktCommentReview;
import com.teltavan.tv.domain.model.Video;
import components.CreditPillKt;
import composelambda.ComposableLambda2;
import focus.FocusModifiers;
import androidx.compose.ui.focus.FocusRequester;
import foundation.FoundationModifiers;
import input.KeyModifiers;
import java.util.List;
import keyscroll.StringResources;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import painter.Painter;
import painters.PainterResources;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;
import uicore.Alignments;
import uicore.BiasAlignment;
import androidx.compose.ui.Modifier;
import uicore.ModifierFactory;
import uinode.ComposeNodeFactory;
import uinode.ComposeUiNodeCompanion;
import uinode.NodeApplier;
import uinode.NodeRefSetter;
import uinode.NodeValueSetter;

public final class CommentScreenLambda implements Function2 {
    /**
     * 0 when built by the review/video constructor and 1 when built by the constructor taking two
     * Function0 values; invoke switches on it.
     */
    public final int $r8$classId;
    public final int $selectedIndex;
    public final boolean $isExpanded;
    public final boolean $hasPrevious;
    public final boolean $hasNext;
    public final Function0 $onDismiss;
    public final Function0 $onBack;
    public final FocusRequester $firstButtonFocus;
    public final FocusRequester $restoreListFocusRequester;
    /**
     * Holds a TraktCommentReview in mode 0 and a Function0 in mode 1, as $endContent holds a Video
     * or a Function0; a value of the other mode's type makes the cast in invoke throw
     * ClassCastException.
     */
    public final Object $topContent;
    public final Object $endContent;

    /**
     * Mode 1 constructor; the two trailing Function0 values go into the Object slots that invoke
     * later casts back to Function0.
     */
    public CommentScreenLambda(int selectedIndex, boolean isExpanded, boolean hasPrevious, boolean hasNext, Function0 onDismiss, Function0 onBack, FocusRequester firstButtonFocus, FocusRequester restoreListFocusRequester, Function0 function0, Function0 function02, int i) {
        this.$r8$classId = 1;
        this.$selectedIndex = selectedIndex;
        this.$isExpanded = isExpanded;
        this.$hasPrevious = hasPrevious;
        this.$hasNext = hasNext;
        this.$onDismiss = onDismiss;
        this.$onBack = onBack;
        this.$firstButtonFocus = firstButtonFocus;
        this.$restoreListFocusRequester = restoreListFocusRequester;
        this.$topContent = function0;
        this.$endContent = function02;
    }

    /**
     * Mode 0 constructor; the review and the video are stored in the shared Object slots and cast
     * back in case 0.
     */
    public CommentScreenLambda(boolean isExpanded, Function0 onDismiss, boolean hasPrevious, boolean hasNext, Function0 onBack, TraktCommentReview traktCommentReview, int selectedIndex, FocusRequester firstButtonFocus, Video video, FocusRequester restoreListFocusRequester) {
        this.$r8$classId = 0;
        this.$isExpanded = isExpanded;
        this.$onDismiss = onDismiss;
        this.$hasPrevious = hasPrevious;
        this.$hasNext = hasNext;
        this.$onBack = onBack;
        this.$topContent = traktCommentReview;
        this.$selectedIndex = selectedIndex;
        this.$firstButtonFocus = firstButtonFocus;
        this.$endContent = video;
        this.$restoreListFocusRequester = restoreListFocusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                TraktCommentReview traktCommentReview = (TraktCommentReview) this.$topContent;
                Video video = (Video) this.$endContent;
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // parametersChanged is false only when the low two bits equal 2 (for example flags
                // 2 = 0b10); with the low bit as forceFlag, shouldExecute decides between running
                // the body and skipping to the group end.
                boolean parametersChanged = (changedFlags & 3) != 2;
                int forceFlag = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                NodeApplier applier = composerImpl.applier;
                if (composerImpl.shouldExecute(parametersChanged, forceFlag)) {
                    FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
                    Color[] colors = new Color[3];
                    colors[0] = ColorKt.box(ColorKt.colorOf(4278650631L));
                    colors[1] = ColorKt.box(ColorKt.colorOf(4279242768L));
                    colors[2] = ColorKt.box(ColorKt.colorOf(4279571733L));
                    List listOf = CollectionsKt.listOf(colors);
                    // The gradient brush fills the whole box and sits under every later modifier,
                    // so the key handler and padding wrap a painted background.
                    Modifier background = FoundationModifiers.background(fillMaxSize, new Brush(0L, 9187343241974906880L, null, listOf), null, 6);
                    boolean isExpanded = this.$isExpanded;
                    Function0 onDismiss = this.$onDismiss;
                    boolean hasPrevious = this.$hasPrevious;
                    boolean hasNext = this.$hasNext;
                    Function0 onBack = this.$onBack;
                    // Uses the non-short-circuit | so every changed call runs and records its slot
                    // on each pass; with || a true result would skip the later calls and leave the
                    // slot table out of step.
                    boolean changed = composerImpl.changed(isExpanded) | composerImpl.changed(onDismiss) | composerImpl.changed(hasPrevious) | composerImpl.changed(hasNext) | composerImpl.changed(onBack);
                    Object nextSlot = composerImpl.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    // Empty marks a slot never written, so the handler is built on the first
                    // composition and again whenever any of the five inputs differs.
                    if (changed || nextSlot == empty) {
                        nextSlot = new KeyEventHandler2(isExpanded, onDismiss, hasPrevious, hasNext, onBack);
                        composerImpl.updateRememberedValue(nextSlot);
                    }
                    Modifier onKeyEvent = KeyModifiers.onKeyEvent(background, (Function1) nextSlot);
                    SpacingTokens spacing = ThemeTokens.theme;
                    float f = spacing.xl;
                    float f2 = 10;
                    // Horizontal padding is spacing.xl and vertical padding is 10, applied outside
                    // the key handler.
                    Modifier paddingHV = PaddingModifiers.padding(onKeyEvent, f, f2);
                    // The outer box stacks its children from the top-start corner; the second
                    // argument is false.
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxAlignmentKt.getMaybeCachedBoxMeasurePolicy(Alignments.TopStart, false);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ModifierFactory.materializeModifier(composer, paddingHV);
                    ComposeNodeFactory composeNodeFactory = NodeSetters.factory;
                    // Reuses the existing layout node on recomposition and creates one only while
                    // inserting; the setters below must follow so the node gets its policy,
                    // locals, key hash, ref and modifier before any child is emitted.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeValueSetter nodeValueSetter = NodeSetters.setMeasurePolicy;
                    ComposerHelpers.setNodeValue(composer, maybeCachedBoxMeasurePolicy, nodeValueSetter);
                    NodeValueSetter nodeValueSetter2 = ComposeUiNodeCompanion.SetCompositionLocals;
                    ComposerHelpers.setNodeValue(composer, currentCompositionLocalMap, nodeValueSetter2);
                    NodeValueSetter nodeValueSetter3 = NodeSetters.setKeyHash;
                    ComposerHelpers.setNodeValue(composer, Integer.valueOf(hashCode), nodeValueSetter3);
                    NodeRefSetter nodeRefSetter = ComposeUiNodeCompanion.SetNodeRef;
                    ComposerHelpers.initNode(composer, nodeRefSetter);
                    NodeValueSetter nodeValueSetter4 = NodeSetters.setModifier;
                    ComposerHelpers.setNodeValue(composer, materializeModifier, nodeValueSetter4);
                    Modifier padding = PaddingModifiers.padding(fillMaxSize, 0.0f, 0.0f, f2, 0.0f, 11);
                    int selectedIndex = this.$selectedIndex;
                    // The remembered function is rebuilt only when selectedIndex changes, then
                    // handed to AnimatedContent as its third argument.
                    boolean changed2 = composerImpl.changed(selectedIndex);
                    Object nextSlot2 = composerImpl.rememberedValue();
                    if (changed2 || nextSlot2 == empty) {
                        nextSlot2 = new WatchMatchFunction(selectedIndex, 1);
                        composerImpl.updateRememberedValue(nextSlot2);
                    }
                    FocusRequester firstButtonFocus = this.$firstButtonFocus;
                    FocusRequester restoreListFocusRequester = this.$restoreListFocusRequester;
                    // AnimatedContent is keyed on the review, so switching to another review runs
                    // the transition and composes a fresh CommentPageContent; the video, both
                    // focus requesters and hasNext are captured into that content.
                    ContentTransforms.AnimatedContent(traktCommentReview, padding, (Function1) nextSlot2, null, "comment_overlay_transition", null, ComposableLambda2.rememberComposableLambda(-1955606536, new CommentPageContent(video, firstButtonFocus, restoreListFocusRequester, hasNext), composer), composer, 1597488, 40);
                    // Trakt logo and back hint pinned to the end of the overlay.
                    BiasAlignment centerEnd = Alignments.CenterEnd;
                    Box2 box2 = Box2.INSTANCE;
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier align = box2.align(companion, centerEnd);
                    // The same width sizes both the column and the logo image, so the column is as
                    // wide as the logo.
                    float logoWidth = 168;
                    // Registers the column with firstButtonFocus and makes it focusable, so a
                    // request on that requester lands here.
                    Modifier focusable = FoundationModifiers.focusable(FocusModifiers.focusRequester(PaddingModifiers.padding(SizeKt.width(align, logoWidth), 0.0f, 6, spacing.xs, 0.0f, 9), firstButtonFocus), null, 3);
                    Object nextSlot3 = composerImpl.rememberedValue();
                    // Remembered with no key, so the focus-properties action is created only on
                    // the first composition and reused afterwards.
                    if (nextSlot3 == empty) {
                        nextSlot3 = new FocusPropertiesAction(restoreListFocusRequester, 7);
                        composerImpl.updateRememberedValue(nextSlot3);
                    }
                    Modifier focusProperties = FocusModifiers.focusProperties(focusable, (Function1) nextSlot3);
                    VerticalArrangement top = Arrangement.INSTANCE.getTop();
                    // Children are start-aligned and spaced apart by spacing.xs.
                    MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacing.xs), Alignments.Start, composer, 48);
                    int hashCode2 = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap2 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materializeModifier2 = ModifierFactory.materializeModifier(composer, focusProperties);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerHelpers.setNodeValue(composer, columnMeasurePolicy, nodeValueSetter);
                    ComposerHelpers.setNodeValue(composer, currentCompositionLocalMap2, nodeValueSetter2);
                    // Covers, for the column, the key-hash and node-ref steps that the outer box
                    // performs one by one.
                    MiscHelpers.applyNodeAndModifier(hashCode2, composer, nodeValueSetter3, composer, nodeRefSetter);
                    ComposerHelpers.setNodeValue(composer, materializeModifier2, nodeValueSetter4);
                    Painter painter = PainterResources.painterResource(R.drawable.trakt_logo_wordmark, composer);
                    String logoDescription = StringResources.stringResource(R.string.cd_trakt_logo, composer);
                    Modifier logoModifier = SizeKt.width(companion, logoWidth);
                    long white = Color.base;
                    // The logo is tinted white at 0.92 alpha, while the back hint below uses white
                    // at 0.34, so the hint reads dimmer than the logo.
                    long tint = Color.copyAlpha(white, 0.92f);
                    FoundationModifiers.Image(painter, logoDescription, logoModifier, null, null, 0.0f, new ColorFilter(tint, 5), composer, 1573256, 56);
                    String stringResource = StringResources.stringResource(R.string.detail_comments_back_hint, composer);
                    Modifier padding2 = PaddingModifiers.padding(companion, 18, 0.0f, 0.0f, 0.0f, 14);
                    CompositionLocal typographyKey = TypographyLocal.key;
                    // The hint's style comes from the typography composition local, so it follows
                    // whatever theme is provided above this screen.
                    TextStyle textStyle = ((TextStyles) ((ComposerImpl) composer).consume(typographyKey)).textStyle;
                    Text.render(stringResource, padding2, Color.copyAlpha(white, 0.34f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65528);
                    // The first endNode closes the column and the second closes the outer box;
                    // they must mirror the two startReusableNode calls in reverse order.
                    composerImpl.endNode();
                    composerImpl.endNode();
                } else {
                    // Nothing changed and nothing forced a run, so the whole group is skipped and
                    // the nodes built earlier stay as they are.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 function0 = (Function0) this.$topContent;
                Function0 function02 = (Function0) this.$endContent;
                Composer composer2 = (Composer) obj;
                // The incoming flags in obj2 are ignored; a fixed value passed through
                // updateChangedFlags is sent on instead.
                int changed3 = ComposerHelpers.updateChangedFlags(920125441);
                // Passes the captured fields on in the order SubtitleDelayControl takes them, with
                // the two Function0 values cast back from the Object slots.
                CreditPillKt.SubtitleDelayControl(this.$selectedIndex, this.$isExpanded, this.$hasPrevious, this.$hasNext, this.$onDismiss, this.$onBack, this.$firstButtonFocus, this.$restoreListFocusRequester, function0, function02, composer2, changed3);
                return Unit.INSTANCE;
            }
        }
    }
}
