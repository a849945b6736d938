/*
 * Provides two unrelated Function2 bodies, selected by caseIndex, which each constructor sets.
 * Case 0 is a composable: a column holding a rounded progress track whose filled part is sized
 * from a float State, a spacer, and a row with the two long fields shown as "a / b" through
 * DetailScreensKt.formatTime. Any other case forwards the two longs, the stored
 * HttpRequestRetryConfig and its own arguments to a static method of that class, and returns that
 * method's result. retryConfig holds a State in case 0 and the retry configuration otherwise, so
 * each branch casts it back.
 */
package app.ui.detail2;


import node.NodeSetters;
import androidx.compose.foundation.layout.b_2;

import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.BoxAlignmentKt;
import app.dispatch.ColumnKt;


import app.dispatch.PaddingModifiers;

import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import app.lambda.ShapeHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import app.state.Updater;
import androidx.compose.ui.text.TextStyle;
import app.theme2.SpacingTokens;
import app.theme2.ThemeColors;
import app.theme2.ThemeTokens;
import app.theme2.ThemeWrapper;
import app.util3.MiscHelpers;
import draw.ClipKt;
import foundation.BorderKt;
import androidx.compose.ui.layout.MeasurePolicy;
import node.ComposeNodeFactory;
import node.ComposeUiNode;
import node.ComposeUiNodeHolder;
import node.NodeRefSetter;
import node.NodeValueSetter;
import shape.BrushColors;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryDelayContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetryStatusContent implements Function2 {
    // 0: progress bar with "elapsed / total" text, 1: retry delay computation
    public final int caseIndex;
    /**
     * In case 0 both longs are formatted as times for display. In the other case they are passed
     * straight to the static method on the retry configuration.
     */
    public final long currentRetries;
    public final Object retryConfig;
    public final long maxRetries;

    /**
     * This constructor is for the forwarding case. The resulting object expects an
     * HttpRetryDelayContext and an Integer as its invoke arguments.
     */
    public RetryStatusContent(long currentRetries, HttpRequestRetryConfig retryConfig, long maxRetries) {
        this.caseIndex = 1;
        this.currentRetries = currentRetries;
        this.retryConfig = retryConfig;
        this.maxRetries = maxRetries;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                State progressState = (State) this.retryConfig;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits of changed equal 2, shouldExecute may skip the body, and
                // the else branch then calls skipToGroupEnd.
                boolean needsUpdate = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(needsUpdate, changed & 1)) {
                    Modifier.Companion baseModifier = Modifier.Companion;
                    Modifier fullWidth = b_2.f(baseModifier, 1.0f);
                    SpacingTokens spacingTokens = ThemeTokens.theme;
                    // The outer column is padded with the xxl and xl spacing tokens, keeps its
                    // children at the top and aligns them to the start.
                    Modifier padded = PaddingModifiers.padding(fullWidth, spacingTokens.xxl, spacingTokens.xl);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap columnLocals = composerImpl.currentLocals();
                    Modifier columnModifier = ModifierFactory.materialize(composer, padded);
                    ComposeUiNodeHolder.instance.getClass();
                    ComposeNodeFactory composeNodeFactory = NodeSetters.factory;
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeValueSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    Updater.set(composer, columnPolicy, setMeasurePolicy);
                    NodeValueSetter setLocals = NodeSetters.setLocalMap;
                    Updater.set(composer, columnLocals, setLocals);
                    NodeValueSetter setKeyHash = NodeSetters.setKeyHash;
                    Updater.set(composer, Integer.valueOf(columnKeyHash), setKeyHash);
                    NodeRefSetter initNode = ComposeUiNode.initNode;
                    Updater.init(composer, initNode);
                    NodeValueSetter setModifier = NodeSetters.setModifier;
                    Updater.set(composer, columnModifier, setModifier);
                    // The track is clipped to a rounded shape of radius 3 before its background is
                    // drawn. This means the white fill at 0.3 alpha, painted with a rectangle
                    // shape, still shows rounded corners.
                    Modifier trackSize = b_2.h(b_2.f(baseModifier, 1.0f), 6);
                    float cornerRadius = 3;
                    Modifier clipped = ClipKt.clip(trackSize, BrushColors.roundedShape(cornerRadius));
                    long white = Color.white;
                    long trackColor = Color.withAlpha(white, 0.3f);
                    ShapeHolder shapeHolder = ColorKt.rectangleShape;
                    // The same rectangle shape holder is reused for the fill below, which relies
                    // on that fill's own clip for rounding.
                    Modifier track = BorderKt.background(clipped, trackColor, shapeHolder);
                    MeasurePolicy trackPolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int trackKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap trackLocals = composerImpl.currentLocals();
                    Modifier trackModifier = ModifierFactory.materialize(composer, track);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composer, trackPolicy, setMeasurePolicy);
                    Updater.set(composer, trackLocals, setLocals);
                    MiscHelpers.applyNodeAndModifier(trackKeyHash, composer, setKeyHash, composer, initNode);
                    Updater.set(composer, trackModifier, setModifier);
                    // filled part: full height, width fraction taken from the progress state
                    Modifier filled = ClipKt.clip(b_2.f(b_2.c(baseModifier, 1.0f), ((Number) progressState.getValue()).floatValue()), BrushColors.roundedShape(cornerRadius));
                    CompositionLocal colorsKey = ThemeWrapper.ColorsLocal;
                    // The fill is clipped again with the same radius, so its own ends are rounded.
                    // It is drawn in the accent colour of the ThemeColors read from
                    // ThemeWrapper.ColorsLocal, so it follows the current theme.
                    BoxAlignmentKt.Box(BorderKt.background(filled, ((ThemeColors) composerImpl.consume(colorsKey)).accent, shapeHolder), composer, 0);
                    // This ends the track box, whose only child is the fill.
                    composerImpl.endNode();
                    // The spacer is sized with the md spacing token and separates the track from
                    // the time row.
                    PaddingModifiers.spacer(composer, b_2.h(baseModifier, spacingTokens.md));
                    Modifier rowWidth = b_2.f(baseModifier, 1.0f);
                    // The row centers its content both horizontally and vertically.
                    MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap rowLocals = composerImpl.currentLocals();
                    Modifier rowModifier = ModifierFactory.materialize(composer, rowWidth);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composer, rowPolicy, setMeasurePolicy);
                    Updater.set(composer, rowLocals, setLocals);
                    MiscHelpers.applyNodeAndModifier(rowKeyHash, composer, setKeyHash, composer, initNode);
                    Updater.set(composer, rowModifier, setModifier);
                    // The label is built from formatTime(currentRetries), the separator " / " and
                    // formatTime(maxRetries), in that order. How each part looks is decided by
                    // formatTime.
                    String timeText = MiscHelpers.concatThree(DetailScreensKt.formatTime(this.currentRetries), " / ", DetailScreensKt.formatTime(this.maxRetries));
                    TextStyle textStyle = ((TextStyles) composerImpl.consume(TypographyLocal.local)).bodyMedium;
                    // The label is drawn in white at 0.9 alpha, using the bodyMedium style of the
                    // current typography.
                    Text.render(timeText, null, Color.withAlpha(white, 0.9f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
                    // This first endNode closes the row, and the one after it closes the outer
                    // column.
                    composerImpl.endNode();
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                // Any caseIndex other than 0 lands here. The first invoke argument must be an
                // HttpRetryDelayContext and the second an Integer, otherwise the casts throw
                // ClassCastException.
                return HttpRequestRetryConfig.b(this.currentRetries, (HttpRequestRetryConfig) this.retryConfig, this.maxRetries, (HttpRetryDelayContext) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * This is the case 0 constructor. retryConfig holds the progress State read during
     * composition, and its value must be a Number because invoke casts it before calling
     * floatValue.
     */
    public RetryStatusContent(State retryConfig, long currentRetries, long maxRetries) {
        this.caseIndex = 0;
        this.retryConfig = retryConfig;
        this.currentRetries = currentRetries;
        this.maxRetries = maxRetries;
    }
}
