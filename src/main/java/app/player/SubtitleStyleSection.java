/*
 * Builds the pieces of a subtitle style panel as composable content. Each instance renders the
 * part chosen by its mode against one settings snapshot and one change callback. Modes 1 and 4
 * wrap a header around a fresh instance in mode 0 or 5. Mode 0 shows a bold switch, mode 2 the
 * text color presets and opacity stepper, mode 3 the outline switch and outline presets, and the
 * default mode a vertical offset stepper. Every mode checks the change flags, skips if allowed,
 * and otherwise emits layout nodes and remembers click actions keyed on what they capture.
 */
package app.player;


import node.NodeSetters;
import com.teltavan.tv.R;
import com.teltavan.tv.data.local.SubtitleStyleSettings;

import java.util.Iterator;
import java.util.List;

import composables.ComposableLambda2;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.HorizontalArrangement;
import layout.RowKt;

import ui.theme.Text;
import ui.theme.TextStyles;
import ui.theme.TypographyLocal;
import node.AndroidOwner;
import node.ComposeNodeCompanion;
import node.ComposeUiNode;
import node.ConstructSetBlock;
import node.ConstructorPlaceable2;
import node.SetValueBlock;
import keyscroll.StringResources;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.theme2.AppIcons;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import androidx.compose.ui.Alignment;
import ui.HorizontalAlignment;

import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import ui.VerticalAlignment;
import vector.VectorIcon;

public final class SubtitleStyleSection implements Function2 {
    public final int mode;
    public final SubtitleStyleSettings settings;
    /**
     * Receives each settings change; every click action built here captures it and dispatches
     * through it.
     */
    public final Function1 onChange;

    public SubtitleStyleSection(SubtitleStyleSettings settings, Function1 onChange, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int mode = this.mode;
        Modifier companion = Modifier.Companion;
        // Alignments shared by the cases: top for the preset rows, centred for the stepper and
        // switch rows, start for the columns.
        VerticalAlignment verticalAlignment = Alignment.Companion.getTop();
        VerticalAlignment verticalAlignment2 = Alignment.Companion.getCenterVertically();
        HorizontalAlignment horizontalAlignment = Alignment.Companion.getStart();
        // Marker that rememberedValue returns for a slot never written, used to spot the first
        // composition of each remembered action.
        Object emptyMarker = ComposerCompanion.Empty;
        SubtitleStyleSettings subtitleStyleSettings = this.settings;
        Function1 function1 = this.onChange;
        // Only case 4 uses this shared flag; it starts false and is set when the flags rule out
        // skipping.
        boolean updateFlag = false;
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                boolean needsUpdate = true;
                // The low two bits equal 2 only when the caller reports nothing changed; then
                // shouldExecute may let the composer skip, while bit 0 is handed over as its own
                // argument.
                if ((intValue & 3) == 2) {
                    needsUpdate = false;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(needsUpdate, intValue & 1)) {
                    boolean bold = subtitleStyleSettings.bold;
                    // Each key is checked with | rather than || so changed runs for every key,
                    // keeping the composer's per-key slots in step; a change to either key
                    // rebuilds the action.
                    boolean invalid = composerImpl.changed(function1) | composerImpl.changed(subtitleStyleSettings);
                    Object remembered = composerImpl.rememberedValue();
                    // Rebuilding only on a key change or first run keeps the same function object
                    // across recompositions, so the switch does not get a new click handler each
                    // time.
                    if (invalid || remembered == emptyMarker) {
                        remembered = new PlayerSettingAction(function1, subtitleStyleSettings, 7);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The switch shows the stored bold flag, and its click action is
                    // PlayerSettingAction built with mode 7.
                    SubtitleStyleKt.SwitchButton(bold, (Function0) remembered, composer, 0);
                } else {
                    // Skipping leaves the content emitted last time in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                boolean needsUpdate2 = true;
                if ((intValue2 & 3) == 2) {
                    needsUpdate2 = false;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(needsUpdate2, intValue2 & 1)) {
                    // Header titled from the subtitle_style_weight string; its content is a new
                    // mode 0 instance wrapped under a fixed key, so the bold switch sits inside
                    // it.
                    SubtitleStyleKt.SectionHeader(StringResources.stringResource(R.string.subtitle_style_weight, composer2), ComposableLambda2.rememberLambda(2093180028, new SubtitleStyleSection(subtitleStyleSettings, function1, 0), composer2), composer2, 48, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) flagsArg).intValue();
                boolean needsUpdate3 = true;
                if ((intValue3 & 3) == 2) {
                    needsUpdate3 = false;
                }
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                AndroidOwner androidOwner = composerImpl3.applier;
                if (composerImpl3.shouldExecute(needsUpdate3, intValue3 & 1)) {
                    // Opacity percent of the text color: alpha 0.8 gives round(80.0) = 80, alpha
                    // 0.004 gives round(0.4) = 0, and the clamp keeps the result within 0..100.
                    int coerceIn = RangesKt.coerceIn(MathKt.roundToInt(Color.alpha(ColorKt.toColor(subtitleStyleSettings.textColor)) * 100), 0, 100);
                    Modifier fillModifier = androidx.compose.foundation.layout.b_2.f(companion, 1.0f);
                    HorizontalArrangement horizontal = Arrangement.horizontalDefault;
                    SpacingTokens spacingTokens = ThemeTokens.theme;
                    SubtitleStyleSettings subtitleStyleSettings3 = subtitleStyleSettings;
                    // Outer column whose children are spaced by the theme's sm token and aligned
                    // to the start.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacingTokens.sm), horizontalAlignment, composer3, 0);
                    int hash = Long.hashCode(composerImpl3.compoundKeyHash);
                    CompositionLocalMap locals = composerImpl3.currentLocals();
                    Modifier modifier = ModifierFactory.materialize(composer3, fillModifier);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ConstructorPlaceable2 constructorPlaceable2 = NodeSetters.factory;
                    // A layout node is created on first composition and reused afterwards. The
                    // setters below then apply the measure policy, locals, key hash and modifier
                    // in the same order each time, and the node stays open until its matching
                    // endNode.
                    composerImpl3.startReusableNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(constructorPlaceable2);
                    } else {
                        composerImpl3.useNode();
                    }
                    ComposerKt.set(composer3, columnPolicy, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer3, locals, NodeSetters.setLocalMap);
                    Integer hashValue = Integer.valueOf(hash);
                    SetValueBlock setValueBlock = NodeSetters.setKeyHash;
                    ComposerKt.set(composer3, hashValue, setValueBlock);
                    ConstructSetBlock constructSetBlock = ComposeUiNode.afterHash;
                    ComposerKt.applyBlock(composer3, constructSetBlock);
                    SetValueBlock setIntPropertyBlock = NodeSetters.setModifier;
                    ComposerKt.set(composer3, modifier, setIntPropertyBlock);
                    // First row, top aligned, holding one swatch per text color preset.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacingTokens.sm), verticalAlignment, composer3, 0);
                    int hash2 = Long.hashCode(composerImpl3.compoundKeyHash);
                    CompositionLocalMap locals2 = composerImpl3.currentLocals();
                    Modifier modifier2 = ModifierFactory.materialize(composer3, companion);
                    composerImpl3.startReusableNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(constructorPlaceable2);
                    } else {
                        composerImpl3.useNode();
                    }
                    ComposerKt.set(composer3, rowPolicy, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer3, locals2, NodeSetters.setLocalMap);
                    // Sets the key hash and runs the post-hash block in one helper call, the two
                    // steps written out for the column above.
                    support.LogFormatter.setHash(hash2, composer3, setValueBlock, composer3, constructSetBlock);
                    ComposerKt.set(composer3, modifier2, setIntPropertyBlock);
                    // The loop runs inside its own replace group because it adds one remembered
                    // slot per preset, so a different number of presets cannot shift the slots
                    // that follow.
                    composerImpl3.startReplaceGroup(-2000827617);
                    Iterator it = ((Iterable) SubtitleStyleKt.colorPresets).iterator();
                    while (it.hasNext()) {
                        long presetColor = ((Color) it.next()).value;
                        // Both colors are forced to full alpha before the compare, so a preset
                        // counts as selected whatever the current text opacity: white at 50%
                        // matches the opaque white preset.
                        boolean selected = ColorKt.toArgb(Color.copyAlpha(ColorKt.toColor(subtitleStyleSettings3.textColor), 1.0f)) == ColorKt.toArgb(Color.copyAlpha(presetColor, 1.0f));
                        // The preset color is a key too, since each swatch's action captures its
                        // own color.
                        boolean invalid2 = composerImpl3.changed(subtitleStyleSettings3) | composerImpl3.changed(function1) | composerImpl3.changedLong(presetColor);
                        Object remembered2 = composerImpl3.rememberedValue();
                        if (invalid2 || remembered2 == emptyMarker) {
                            // Mode 1 keeps the current text alpha and applies only this preset's
                            // color.
                            remembered2 = new SettingChangeTask(subtitleStyleSettings3, function1, presetColor, 1);
                            composerImpl3.updateRememberedValue(remembered2);
                        }
                        SubtitleStyleKt.ColorSwatch(presetColor, selected, (Function0) remembered2, composer3, 0);
                    }
                    // Closes the preset group and then the first row, returning to the column.
                    composerImpl3.endReplaceGroup();
                    composerImpl3.endNode();
                    HorizontalArrangement horizontal2 = Arrangement.horizontalDefault;
                    // Second row, vertically centred, for the opacity stepper.
                    MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(Arrangement.spacedBy(ThemeTokens.theme.sm), verticalAlignment2, composer3, 48);
                    int hash3 = Long.hashCode(composerImpl3.compoundKeyHash);
                    CompositionLocalMap locals3 = composerImpl3.currentLocals();
                    Modifier modifier3 = ModifierFactory.materialize(composer3, companion);
                    composerImpl3.startReusableNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(constructorPlaceable2);
                    } else {
                        composerImpl3.useNode();
                    }
                    ComposerKt.set(composer3, rowPolicy2, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer3, locals3, NodeSetters.setLocalMap);
                    ComposerKt.set(composer3, Integer.valueOf(hash3), NodeSetters.setKeyHash);
                    ComposerKt.applyBlock(composer3, ComposeUiNode.afterHash);
                    ComposerKt.set(composer3, modifier3, NodeSetters.setModifier);
                    VectorIcon decreaseIcon = AppIcons.decreaseIcon();
                    // Keyed on the percent as well as the callback and settings, since
                    // VolumeStepAction captures that percent.
                    boolean invalid5 = composerImpl3.changedInt(coerceIn) | composerImpl3.changed(function1) | composerImpl3.changed(subtitleStyleSettings3);
                    Object remembered5 = composerImpl3.rememberedValue();
                    if (invalid5 || remembered5 == emptyMarker) {
                        // Mode 0 goes with the decrease icon here, and mode 1 below goes with the
                        // increase icon.
                        remembered5 = new VolumeStepAction(coerceIn, function1, subtitleStyleSettings3, 0);
                        composerImpl3.updateRememberedValue(remembered5);
                    }
                    SubtitleStyleKt.ActionButton(decreaseIcon, (Function0) remembered5, null, composer3, 0, 4);
                    // Shows the percent computed above, such as 80%.
                    SubtitleStyleKt.CaptionLabel(coerceIn + "%", composer3, 0);
                    VectorIcon increaseIcon = ints.MaterialIcons.increaseIcon();
                    boolean invalid6 = composerImpl3.changedInt(coerceIn) | composerImpl3.changed(function1) | composerImpl3.changed(subtitleStyleSettings3);
                    Object remembered6 = composerImpl3.rememberedValue();
                    if (invalid6 || remembered6 == emptyMarker) {
                        remembered6 = new VolumeStepAction(coerceIn, function1, subtitleStyleSettings3, 1);
                        composerImpl3.updateRememberedValue(remembered6);
                    }
                    SubtitleStyleKt.ActionButton(increaseIcon, (Function0) remembered6, null, composer3, 0, 4);
                    // The first endNode closes the stepper row and the second closes the outer
                    // column.
                    composerImpl3.endNode();
                    composerImpl3.endNode();
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) flagsArg).intValue();
                boolean needsUpdate4 = true;
                if ((intValue4 & 3) == 2) {
                    needsUpdate4 = false;
                }
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                AndroidOwner androidOwner2 = composerImpl4.applier;
                if (composerImpl4.shouldExecute(needsUpdate4, intValue4 & 1)) {
                    // Outline section: a column spaced by 6 whose first row, centred, holds the
                    // outline switch and its label.
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(6), horizontalAlignment, composer4, 6);
                    int hash4 = Long.hashCode(composerImpl4.compoundKeyHash);
                    CompositionLocalMap locals4 = composerImpl4.currentLocals();
                    Modifier modifier4 = ModifierFactory.materialize(composer4, companion);
                    ComposeNodeCompanion.INSTANCE.getClass();
                    ConstructorPlaceable2 constructorPlaceable22 = NodeSetters.factory;
                    composerImpl4.startReusableNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(constructorPlaceable22);
                    } else {
                        composerImpl4.useNode();
                    }
                    ComposerKt.set(composer4, columnPolicy2, NodeSetters.setMeasurePolicy);
                    SetValueBlock setValueBlock3 = NodeSetters.setLocalMap;
                    ComposerKt.set(composer4, locals4, setValueBlock3);
                    Integer hashValue3 = Integer.valueOf(hash4);
                    SetValueBlock setValueBlock4 = NodeSetters.setKeyHash;
                    ComposerKt.set(composer4, hashValue3, setValueBlock4);
                    ConstructSetBlock constructSetBlock3 = ComposeUiNode.afterHash;
                    ComposerKt.applyBlock(composer4, constructSetBlock3);
                    SetValueBlock setIntPropertyBlock3 = NodeSetters.setModifier;
                    ComposerKt.set(composer4, modifier4, setIntPropertyBlock3);
                    MeasurePolicy rowPolicy3 = RowKt.rowMeasurePolicy(Arrangement.spacedBy(6), verticalAlignment2, composer4, 54);
                    int hash5 = Long.hashCode(composerImpl4.compoundKeyHash);
                    CompositionLocalMap locals5 = composerImpl4.currentLocals();
                    Modifier modifier5 = ModifierFactory.materialize(composer4, companion);
                    composerImpl4.startReusableNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(constructorPlaceable22);
                    } else {
                        composerImpl4.useNode();
                    }
                    ComposerKt.set(composer4, rowPolicy3, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer4, locals5, setValueBlock3);
                    support.LogFormatter.setHash(hash5, composer4, setValueBlock4, composer4, constructSetBlock3);
                    ComposerKt.set(composer4, modifier5, setIntPropertyBlock3);
                    // The switch reflects outlineEnabled, and clicking it runs PlayerSettingAction
                    // built with mode 6.
                    boolean outlineEnabled = subtitleStyleSettings.outlineEnabled;
                    boolean invalid3 = composerImpl4.changed(function1) | composerImpl4.changed(subtitleStyleSettings);
                    Object remembered3 = composerImpl4.rememberedValue();
                    if (invalid3 || remembered3 == emptyMarker) {
                        remembered3 = new PlayerSettingAction(function1, subtitleStyleSettings, 6);
                        composerImpl4.updateRememberedValue(remembered3);
                    }
                    SubtitleStyleKt.SwitchButton(outlineEnabled, (Function0) remembered3, composer4, 0);
                    // Label text from subtitle_style_color, drawn in the base color at 70% alpha
                    // with the theme's label style.
                    Text.render(StringResources.stringResource(R.string.subtitle_style_color, composer4), null, Color.copyAlpha(Color.baseColor, 0.7f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composerImpl4.consume(TypographyLocal.local)).labelStyle, composer4, 384, 0, 65530);
                    // Closes the switch row; the preset row that follows is a second child of the
                    // same column.
                    composerImpl4.endNode();
                    MeasurePolicy rowPolicy4 = RowKt.rowMeasurePolicy(Arrangement.spacedBy(ThemeTokens.theme.sm), verticalAlignment, composer4, 0);
                    int hash6 = Long.hashCode(composerImpl4.compoundKeyHash);
                    CompositionLocalMap locals6 = composerImpl4.currentLocals();
                    Modifier modifier6 = ModifierFactory.materialize(composer4, companion);
                    composerImpl4.startReusableNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(constructorPlaceable22);
                    } else {
                        composerImpl4.useNode();
                    }
                    ComposerKt.set(composer4, rowPolicy4, NodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer4, locals6, setValueBlock3);
                    support.LogFormatter.setHash(hash6, composer4, setValueBlock4, composer4, constructSetBlock3);
                    ComposerKt.set(composer4, modifier6, setIntPropertyBlock3);
                    // A replace group again keeps the per-preset remembered slots from shifting
                    // with the list length.
                    composerImpl4.startReplaceGroup(-1169044386);
                    for (Color color2 : (List<Color>) SubtitleStyleKt.outlinePresets) {
                        long presetColor2 = color2.value;
                        // Swatches stay at full opacity while the outline is on and dim to 0.35
                        // alpha while it is off; the same click action is passed either way.
                        long swatchColor = Color.copyAlpha(presetColor2, subtitleStyleSettings.outlineEnabled ? 1.0f : 0.35f);
                        // Unlike the text presets, this compares the stored outline color with the
                        // preset's full ARGB value, alpha included.
                        boolean selected2 = subtitleStyleSettings.outlineColor == ColorKt.toArgb(presetColor2);
                        boolean invalid4 = composerImpl4.changed(subtitleStyleSettings) | composerImpl4.changed(function1) | composerImpl4.changedLong(presetColor2);
                        Object remembered4 = composerImpl4.rememberedValue();
                        if (invalid4 || remembered4 == emptyMarker) {
                            // Mode 0 turns the outline on first when it is off, so tapping a
                            // dimmed swatch enables it as well as setting the color.
                            remembered4 = new SettingChangeTask(subtitleStyleSettings, function1, presetColor2, 0);
                            composerImpl4.updateRememberedValue(remembered4);
                        }
                        SubtitleStyleKt.ColorSwatch(swatchColor, selected2, (Function0) remembered4, composer4, 0);
                    }
                    // This is the only closing call after the loop, while the replace group, the
                    // preset row and the column are still open.
                    groups.LogWriter.endGroups(composerImpl4, false, true, true);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) flagsArg).intValue();
                // Same skip test as the other cases, written with the shared flag, which becomes
                // true whenever the low bits are not 2.
                if ((intValue5 & 3) != 2) {
                    updateFlag = true;
                }
                if (((ComposerImpl) composer5).shouldExecute(updateFlag, intValue5 & 1)) {
                    // Header with no title whose content is a new mode 5 instance. It is built
                    // through the constructor that takes the callback before the settings; both
                    // constructors fill the same fields.
                    SubtitleStyleKt.SectionHeader(null, ComposableLambda2.rememberLambda(-1324252611, new SubtitleStyleSection(function1, subtitleStyleSettings, 5), composer5), composer5, 48, 1);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) flagsArg).intValue();
                boolean needsUpdate6 = true;
                if ((intValue6 & 3) == 2) {
                    needsUpdate6 = false;
                }
                ComposerImpl composerImpl5 = (ComposerImpl) composer6;
                if (composerImpl5.shouldExecute(needsUpdate6, intValue6 & 1)) {
                    // Vertical offset stepper: a decrease button, the current offset as text, then
                    // an increase button. No node is emitted around them here, so they join the
                    // layout of the content slot they are composed into.
                    VectorIcon decreaseIcon2 = AppIcons.decreaseIcon();
                    boolean invalid7 = composerImpl5.changed(function1) | composerImpl5.changed(subtitleStyleSettings);
                    Object remembered7 = composerImpl5.rememberedValue();
                    if (invalid7 || remembered7 == emptyMarker) {
                        // The decrease action is PlayerSettingAction built with mode 8, and the
                        // increase action below uses mode 9.
                        remembered7 = new PlayerSettingAction(function1, subtitleStyleSettings, 8);
                        composerImpl5.updateRememberedValue(remembered7);
                    }
                    SubtitleStyleKt.ActionButton(decreaseIcon2, (Function0) remembered7, null, composer6, 0, 4);
                    // Shows verticalOffset as plain digits, for example 12.
                    SubtitleStyleKt.CaptionLabel(String.valueOf(subtitleStyleSettings.verticalOffset), composer6, 0);
                    VectorIcon increaseIcon2 = ints.MaterialIcons.increaseIcon();
                    boolean invalid8 = composerImpl5.changed(function1) | composerImpl5.changed(subtitleStyleSettings);
                    Object remembered8 = composerImpl5.rememberedValue();
                    if (invalid8 || remembered8 == emptyMarker) {
                        remembered8 = new PlayerSettingAction(function1, subtitleStyleSettings, 9);
                        composerImpl5.updateRememberedValue(remembered8);
                    }
                    SubtitleStyleKt.ActionButton(increaseIcon2, (Function0) remembered8, null, composer6, 0, 4);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the first constructor with the parameters in the other order; case 4 uses
     * this form.
     */
    public SubtitleStyleSection(Function1 onChange, SubtitleStyleSettings settings, int mode) {
        this.mode = mode;
        this.onChange = onChange;
        this.settings = settings;
    }
}
