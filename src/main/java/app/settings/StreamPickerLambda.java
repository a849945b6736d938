/*
 * Three composable bodies sit behind one Function2, chosen by the kind each constructor sets. Kind
 * 0 renders ImdbRatingsRow, kind 1 builds a stream player picker inline, and any other kind
 * renders TmdbEntityBrowseScreen. The fields first, second and callback hold different types for
 * each kind, so every branch casts them back to what its constructor stored. Kind 1 emits layout
 * nodes directly through ComposerImpl: a clipped, bordered box; inside it a column with a title
 * and spacer; and inside that a row of two equal-weight buttons, each with its own remembered
 * focus state.
 */
package app.settings;


import node.NodeSetters;
import androidx.compose.foundation.layout.b_2;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.ButtonScope;
import app.dispatch.ColumnKt;


import app.dispatch.SpacedArrangement;
import app.browse.DetailViewModel;
import app.browse.TmdbEntityComposablesKt;
import app.browse.ComponentsKt;
import app.lambda.ColorKt;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import app.theme2.RadiusTokensHolder;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.util3.MiscHelpers;
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility;
import keyscroll.StringResources;
import androidx.compose.ui.layout.MeasurePolicy;
import style.ClickEffect;
import node.AndroidOwner;
import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import node.ComposeUiNode;
import node.NodeRefSetter;
import node.NodeValueSetter;
import androidx.compose.ui.Alignment;
import modifier.ModifierFactory;
import androidx.compose.ui.Modifier;
import ui.theme.ActionButtonKt;
import ui.theme.ChipBorder;
import ui.theme.ChipColors;
import ui.theme.ChipDefaults;
import ui.theme.ChipElevation;
import ui.theme.ChipPadding;
import ui.theme.ChipShape;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;
import foundation.BorderKt;
import helpers.AppLogger;
import draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import focus.ModifierExtensions;
import shape.Alignment2;
import shape.BrushColors;
import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambda2;
import com.teltavan.tv.R;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StreamPickerLambda implements Function2 {
    /**
     * Set to 0, 1 or 2 by the three constructors; invoke handles 0 and 1 explicitly and treats
     * every other value as the view model case.
     */
    public final int kind;
    /**
     * Holds the ratings visibility for kind 0, the focus requester for kind 1, or the view model
     * for kind 2.
     */
    public final Object first;
    /**
     * Holds the change callback for kind 0, the second button's action for kind 1, or the content
     * lambda for kind 2; typed as Function so each branch casts it.
     */
    public final Function second;
    /**
     * Holds the third ImdbRatingsRow argument for kind 0, the first button's action for kind 1, or
     * the second TmdbEntityBrowseScreen argument for kind 2.
     */
    public final Function0 callback;

    /**
     * The flags argument is not stored.
     */
    public StreamPickerLambda(DetailImdbRatingsVisibility visibility, Function1 onChange, Function0 lambda2, int flags) {
        this.kind = 0;
        this.first = visibility;
        this.second = onChange;
        this.callback = lambda2;
    }

    /**
     * lambda1 becomes callback, the action of the first button, which also carries the focus
     * requester; lambda2 becomes second, the action of the second button.
     */
    public StreamPickerLambda(FocusRequester requester, Function0 lambda1, Function0 lambda2) {
        this.kind = 1;
        this.first = requester;
        this.callback = lambda1;
        this.second = lambda2;
    }

    /**
     * The flags argument is not stored.
     */
    public StreamPickerLambda(DetailViewModel viewModel, Function0 lambda1, Function3 content, int flags) {
        this.kind = 2;
        this.first = viewModel;
        this.callback = lambda1;
        this.second = content;
    }

    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Function0 function0 = this.callback;
        Function function = this.second;
        Object obj = this.first;
        switch (i) {
            // The cast and getClass call only check p2 as a non-null Integer; the flag word passed
            // on is fixed.
            case 0:
                ((Integer) p2).getClass();
                SettingsAction.ImdbRatingsRow(
                        (DetailImdbRatingsVisibility) obj,
                        (Function1) function,
                        function0,
                        (Composer) p1,
                        ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                FocusRequester requester = (FocusRequester) obj;
                Function0 lambda = (Function0) function;
                Composer composer = (Composer) p1;
                // The low two bits decide skipParams. For example, 2 gives skipParams false and
                // mask 0, 3 gives true and 1, and 0 gives true and 0.
                int changedFlags = ((Integer) p2).intValue();
                boolean skipParams = (changedFlags & 3) != 2;
                int defaultsMask = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                AndroidOwner androidOwner = composerImpl.owner;
                // The body runs only when changed returns true; otherwise skipToGroupEnd keeps the
                // previous output for this group.
                if (composerImpl.changed(defaultsMask, skipParams)) {
                    // fullPill, the medium radius, is reused below for both buttons' padding and
                    // border brushes, while the extra-large radius shapes the outer clip.
                    float fullPill = RadiusTokensHolder.radius.medium;
                    Alignment2 shape = BrushColors.solid(RadiusTokensHolder.radius.extraLarge);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Outer box modifier: the companion clipped to the extra-large shape, then
                    // bordered using the theme background colour and transparent.
                    Modifier modifier2 = BorderKt.border(
                            ClipKt.clip(modifierCompanion, shape),
                            ComponentsKt.getColors(composer).background,
                            ColorKt.Transparent);
                    MeasurePolicy measurePolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The key hash, local map and materialized modifier are read before startNode
                    // and written into the node afterwards. The column and row below repeat this
                    // sequence.
                    int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap currentLocalMap = composerImpl.currentLocalMap();
                    Modifier materialized = ModifierFactory.materialize(composer, modifier2);

                    ComposeUiNode.Companion.getClass();
                    ComposeNodeFactory factory = NodeSetters.factory;
                    // On first composition inserting is true and a node is created from the
                    // factory; on later passes the existing node is reused. No node is ended
                    // before the endNodes call at the end, so the column and row are started
                    // inside this box.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }

                    // The node setters are applied in order: measure policy, local map, key hash,
                    // node ref, then modifier. The column and row route the middle two through
                    // MiscHelpers.applyNodeAndModifier.
                    NodeValueSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    ComposerKt.set(composer, measurePolicy, setMeasurePolicy);
                    NodeValueSetter setLocalMap = ComposeNodeCompanion.SetLocalMap;
                    ComposerKt.set(composer, currentLocalMap, setLocalMap);
                    NodeValueSetter setCompositeKeyHash = NodeSetters.setKeyHash;
                    ComposerKt.set(composer, Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                    NodeRefSetter setNodeRef = ComposeNodeCompanion.SetNodeRef;
                    ComposerKt.composeSetRef(composer, setNodeRef);
                    NodeValueSetter setModifierValue = ComposeNodeCompanion.SetModifierValue;
                    ComposerKt.set(composer, materialized, setModifierValue);

                    // The column modifier is built from the companion with b_2.r and 400, then
                    // padded by the xl spacing token.
                    Modifier modifier2_2 = b_2.r(modifierCompanion, 400);
                    SpacingTokens spacingTokens = ThemeTokens.spacing;
                    float eight = spacingTokens.xl;
                    float fourFlat = spacingTokens.xxs;
                    Modifier modifier2_3 = PaddingModifiers.padding(modifier2_2, eight);
                    // The column stacks children from the top and centres them horizontally; 48 is
                    // passed through unchanged.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.getTop(),
                            Alignment.Companion.getCenterHorizontally(),
                            composer,
                            48);
                    int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap2 = composerImpl.currentLocalMap();
                    Modifier materialized2 = ModifierFactory.materialize(composer, modifier2_3);

                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }

                    ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
                    ComposerKt.set(composer, localMap2, setLocalMap);
                    MiscHelpers.applyNodeAndModifier(columnHash, composer, setCompositeKeyHash, composer, setNodeRef);
                    ComposerKt.set(composer, materialized2, setModifierValue);

                    // The title comes from a string resource and is drawn in the theme onSurface
                    // colour with the typography titleStyle; the remaining arguments are passed as
                    // given.
                    String title = StringResources.stringResource(R.string.stream_player_picker_title, composer);
                    TextStyle typographyStyle = ((TextStyles) ((ComposerImpl) composer).consume(TypographyLocal.key)).titleStyle;
                    Text.render(
                            title,
                            null,
                            ComponentsKt.getColors(composer).onSurface,
                            0L,
                            null,
                            null,
                            0L,
                            new ClickEffect(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            typographyStyle,
                            composer,
                            0,
                            0,
                            65018);

                    // The spacer between the title and the button row is sized from the xl spacing
                    // token through b_2.h.
                    Modifier modifier2_4 = b_2.h(modifierCompanion, spacingTokens.xl);
                    PaddingModifiers.spacer(composer, modifier2_4);

                    // Children of the row are separated by the lg spacing token, and the row
                    // modifier comes from b_2.f with 1.0.
                    SpacedArrangement spaced = Arrangement.spacedBy(spacingTokens.lg);
                    Modifier modifier2_5 = b_2.f(modifierCompanion, 1.0f);
                    MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(spaced, Alignment.Companion.getStart(), composer, 0);
                    int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap rowLocalMap = composerImpl.currentLocalMap();
                    Modifier materialized3 = ModifierFactory.materialize(composer, modifier2_5);

                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }

                    ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
                    ComposerKt.set(composer, rowLocalMap, setLocalMap);
                    MiscHelpers.applyNodeAndModifier(rowHash, composer, setCompositeKeyHash, composer, setNodeRef);
                    ComposerKt.set(composer, materialized3, setModifierValue);

                    // rememberedValue returns the Empty marker on first composition, and a fresh
                    // false state is then stored. Remembered slots are read by position, so
                    // state1, focusHandler1, state2 and focusHandler2 must keep this order;
                    // inserting or moving a remember call shifts which stored value each one reads
                    // back.
                    Object state1 = composerImpl.rememberedValue();
                    Object emptyMarker = ComposerCompanion.Empty;
                    if (state1 == emptyMarker) {
                        state1 = ComposerKt.mutableStateOf(Boolean.FALSE);
                        composerImpl.updateRememberedValue(state1);
                    }
                    MutableState focusState1 = (MutableState) state1;

                    // Weight 1 on both buttons splits the row equally. Only this first button
                    // carries the focus requester, so requesting focus through it lands here.
                    Modifier modifier2_6 = ButtonScope.weight(modifierCompanion, 1.0f);
                    Modifier modifier2_7 = ModifierExtensions.focusRequester(modifier2_6, requester);
                    Object focusHandler1 = composerImpl.rememberedValue();
                    if (focusHandler1 == emptyMarker) {
                        // The handler is remembered as well, so one instance built around
                        // focusState1 is reused across recompositions.
                        focusHandler1 = new StateUpdater(focusState1, 7);
                        composerImpl.updateRememberedValue(focusHandler1);
                    }
                    Modifier modifier2_8 = ModifierExtensions.onFocusChanged(
                            modifier2_7, (Function1) focusHandler1);

                    Alignment2 fourFlatAlign = ChipDefaults.defaultShape;
                    // Chip colours come from the theme container and focusedContainer; 0 and 58
                    // are passed through unchanged.
                    ChipColors chipColors1 = ChipDefaults.colors(
                            ComponentsKt.getColors(composer).container,
                            ComponentsKt.getColors(composer).focusedContainer,
                            composer,
                            0,
                            58);
                    // The border takes a corner shape from the xxs spacing value and the brush
                    // built from fullPill; the second button repeats this construction.
                    ChipBorder chipBorder1 = new ChipBorder(
                            ComponentsKt.getShapes(composer).cornerShape(fourFlat, 1.0f),
                            BrushColors.solid(fullPill),
                            2);
                    ChipElevation chipElevation1 = ChipDefaults.elevation(null, chipBorder1, composer, 5);
                    ChipPadding chipPadding1 = ChipDefaults.padding(BrushColors.solid(fullPill), 6);
                    ChipShape chipShape1 = ChipDefaults.shape(1.05f, 5);
                    // The fixed key identifies this content lambda's group. It must stay stable
                    // and different from the second button's key, and the content is built around
                    // focusState1.
                    ComposableLambda composableLambda1 = ComposableLambda2.composableLambda(
                            -1832902178, new CachedResponse(focusState1, 5), composer);
                    // The first button runs callback, which is the constructor's lambda1.
                    ActionButtonKt.ActionButton(this.callback, modifier2_8, chipPadding1, chipColors1, chipShape1,
                            chipElevation1,
                            null,
                            composableLambda1,
                            composer, 805306368, 388);

                    // The second button's state is remembered on its own, so each button tracks
                    // focus separately.
                    Object state2 = composerImpl.rememberedValue();
                    if (state2 == emptyMarker) {
                        state2 = ComposerKt.mutableStateOf(Boolean.FALSE);
                        composerImpl.updateRememberedValue(state2);
                    }
                    MutableState focusState2 = (MutableState) state2;

                    Modifier modifier2_9 = ButtonScope.weight(modifierCompanion, 1.0f);
                    Object focusHandler2 = composerImpl.rememberedValue();
                    if (focusHandler2 == emptyMarker) {
                        focusHandler2 = new StateUpdater(focusState2, 8);
                        composerImpl.updateRememberedValue(focusHandler2);
                    }
                    Modifier modifier2_10 = ModifierExtensions.onFocusChanged(
                            modifier2_9, (Function1) focusHandler2);

                    ChipColors chipColors2 = ChipDefaults.colors(
                            ComponentsKt.getColors(composer).container,
                            ComponentsKt.getColors(composer).focusedContainer,
                            composer,
                            0,
                            58);
                    ChipBorder chipBorder2 = new ChipBorder(
                            ComponentsKt.getShapes(composer).cornerShape(fourFlat, 1.0f),
                            BrushColors.solid(fullPill),
                            2);
                    ChipElevation chipElevation2 = ChipDefaults.elevation(null, chipBorder2, composer, 5);
                    ChipPadding chipPadding2 = ChipDefaults.padding(BrushColors.solid(fullPill), 6);
                    ChipShape chipShape2 = ChipDefaults.shape(1.05f, 5);
                    ComposableLambda composableLambda2 = ComposableLambda2.composableLambda(
                            1058846471, new CachedResponse(focusState2, 6), composer);
                    // The second button runs the constructor's lambda2 and has no focus requester
                    // attached.
                    ActionButtonKt.ActionButton(lambda, modifier2_10, chipPadding2, chipColors2, chipShape2,
                            chipElevation2,
                            null,
                            composableLambda2,
                            composer, 805306368, 388);

                    // Called once with three true arguments after all three nodes opened in this
                    // branch.
                    AppLogger.endNodes(composerImpl, true, true, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached for kind 2 and for any other value except 0 and 1; p2 is only checked as
                // a non-null Integer.
                DetailViewModel detailViewModel = (DetailViewModel) obj;
                Function3 otherContent = (Function3) function;
                ((Integer) p2).getClass();
                TmdbEntityComposablesKt.TmdbEntityBrowseScreen(
                        detailViewModel,
                        function0,
                        otherContent,
                        (Composer) p1,
                        ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
