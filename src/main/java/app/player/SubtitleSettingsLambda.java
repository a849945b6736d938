/*
 * Composable lambda that builds one row of a subtitle style editor, picked by a branch number
 * fixed at construction: text color (0), font size stepper (1), a column with an outline toggle
 * and outline colors (2), bold toggle (3), text opacity stepper (4), and vertical offset stepper
 * (any other value). Each branch reads the shared settings, focus requester map and onBack. Its
 * action objects are remembered against the callbacks and settings, so they are rebuilt only when
 * those change. Focus requesters are looked up by fixed string keys, and the same strings are
 * passed on to the StateUtils rows.
 */
package app.player;

import java.util.List;
import java.util.Map;

import com.teltavan.tv.data.local.SubtitleStyleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class SubtitleSettingsLambda implements Function2 {
    public final int switching_field;
    public final SubtitleStyleSettings settings;
    /**
     * Passed unchanged to every row.
     */
    public final Function0 onBack;
    /**
     * Read by fixed string keys; Map.get returns null for a missing key, and that null reaches the
     * row unchanged.
     */
    public final Map focusRequesters;
    /**
     * In branches 1, 4 and the default it is the callback the step actions are built around; in
     * branches 0, 2 and 3 it is passed straight to the row.
     */
    public final Function1 firstCallback;
    /**
     * In branches 0, 2 and 3 it is wrapped in remembered actions; in the stepper branches it is
     * passed straight to StepperRow.
     */
    public final Function1 secondCallback;

    public SubtitleSettingsLambda(SubtitleStyleSettings settings, Function0 onBack, Map focusRequesters, Function1 firstCallback,
            Function1 secondCallback, int switchingField) {
        this.switching_field = switchingField;
        this.settings = settings;
        this.onBack = onBack;
        this.focusRequesters = focusRequesters;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = switching_field;
        // A slot read back from rememberedValue() that equals this sentinel has never been filled. Every cached
        // value below is built on that first pass.
        Object empty = app.state.ComposerCompanion.Empty;
        switch (i) {
            case 0:
                {
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    // render is false only when the low two bits equal 2; bit 0 forces the body to
                    // run.
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    // Skip the body when nothing changed and the composer allows skipping
                    if (composerImpl.shouldExecute(render, force)) {
                        List colors = StateUtils.TEXT_COLORS;
                        int selected = settings.textColor;
                        boolean callbackChanged = composerImpl.changed(secondCallback);
                        Object remembered = composerImpl.rememberedValue();
                        // The select wrapper is keyed only on secondCallback, because settings are
                        // not captured in it.
                        if (callbackChanged || remembered == empty) {
                            remembered = new com.dokar.quickjs.binding.a_2(29, secondCallback);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function1 onSelect = (Function1) remembered;
                        // Passes false where the outline branch passes settings.outlineEnabled,
                        // and uses the key text_color.
                        StateUtils.ColorOptionRow(colors, selected, false, onBack, focusRequesters, "text_color", firstCallback, onSelect,
                                currentComposer, 196614, 4);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(render, force)) {
                        String label = a0.f_2.e(settings.fontSizePercent, "%");
                        // Each action uses its own changed slots and remembered slot in the fixed
                        // order decrease then increase; reordering them would pair stored actions
                        // with the wrong keys on the next pass.
                        boolean decreaseChanged = composerImpl.changed(firstCallback) | composerImpl.changed(settings);
                        Object rememberedDecrease = composerImpl.rememberedValue();
                        if (decreaseChanged || rememberedDecrease == empty) {
                            // Code 0 here and code 1 below separate two actions that share the
                            // same callback and settings.
                            rememberedDecrease = new PlayerSettingAction(firstCallback, settings, 0);
                            composerImpl.updateRememberedValue(rememberedDecrease);
                        }
                        Function0 onDecrease = (Function0) rememberedDecrease;
                        boolean increaseChanged = composerImpl.changed(firstCallback) | composerImpl.changed(settings);
                        Object rememberedIncrease = composerImpl.rememberedValue();
                        if (increaseChanged || rememberedIncrease == empty) {
                            rememberedIncrease = new PlayerSettingAction(firstCallback, settings, 1);
                            composerImpl.updateRememberedValue(rememberedIncrease);
                        }
                        Function0 onIncrease = (Function0) rememberedIncrease;
                        // Fetched with the same strings that StepperRow receives as its key
                        // arguments.
                        z1.x_2 decreaseRequester = (z1.x_2) focusRequesters.get("font_size_decrease");
                        z1.x_2 increaseRequester = (z1.x_2) focusRequesters.get("font_size_increase");
                        StateUtils.StepperRow(label, onDecrease, onIncrease, 0.0F, onBack, decreaseRequester, increaseRequester,
                                "font_size_decrease", "font_size_increase", secondCallback, currentComposer, 113246208);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(render, force)) {
                        c0.a_2 topArrangement = c0.i_2.a;
                        c0.a0_2 columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(vb.o0_2.a.f), androidx.compose.ui.Alignment.Companion.getStart(), currentComposer, 0);
                        int keyHash = Long.hashCode(composerImpl.T);
                        e1.c2_2 localMap = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 modifier = ui.ModifierFactory.materialize(currentComposer, androidx.compose.ui.Modifier.Companion);
                        u2.h_2 nodeFactory = node.NodeSetters.factory;
                        // Column node: create it on first composition, reuse it afterwards
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        // These setters run on the column node before the rows are emitted, so the
                        // toggle and color rows become children of this column.
                        app.state.ComposerKt.set(currentComposer, columnPolicy, node.NodeSetters.setMeasurePolicy);
                        app.state.ComposerKt.set(currentComposer, localMap, node.NodeSetters.setLocalMap);
                        app.state.ComposerKt.set(currentComposer, keyHash, node.NodeSetters.setKeyHash);
                        e1.j_2.A(currentComposer, node.NodeSetters.applyOnDeactivated);
                        app.state.ComposerKt.set(currentComposer, modifier, node.NodeSetters.setModifier);
                        // The label follows outlineEnabled: subtitle_style_on when it is true,
                        // subtitle_style_off when it is false.
                        String label = settings.outlineEnabled
                                ? u0.m_2.h(composerImpl, -423534735, com.teltavan.tv.R.string.subtitle_style_on, currentComposer, false)
                                : u0.m_2.h(composerImpl, -423533198, com.teltavan.tv.R.string.subtitle_style_off, currentComposer, false);
                        boolean outlineEnabled = settings.outlineEnabled;
                        Map requesters = focusRequesters;
                        z1.x_2 toggleRequester = (z1.x_2) requesters.get("outline_toggle");
                        // The action depends on settings, so a new settings object rebuilds it and
                        // the stale action is not kept.
                        boolean toggleChanged = composerImpl.changed(secondCallback) | composerImpl.changed(settings);
                        Object rememberedToggle = composerImpl.rememberedValue();
                        if (toggleChanged || rememberedToggle == empty) {
                            rememberedToggle = new PlayerSettingAction(secondCallback, settings, 5);
                            composerImpl.updateRememberedValue(rememberedToggle);
                        }
                        Function0 onToggle = (Function0) rememberedToggle;
                        Function0 back = onBack;
                        Function1 focusCallback = firstCallback;
                        StateUtils.ToggleRow(label, outlineEnabled, back, toggleRequester, "outline_toggle", focusCallback, onToggle,
                                currentComposer, 24576);
                        List outlineColors = StateUtils.OUTLINE_COLORS;
                        int outlineColor = settings.outlineColor;
                        // outlineEnabled goes where branch 0 passes false, so the color row tracks
                        // the toggle above it.
                        boolean enabled = settings.outlineEnabled;
                        // The keys are checked as settings then secondCallback here, the reverse
                        // of the toggle's order; all that matters is that the order stays the same
                        // between passes.
                        boolean colorChanged = composerImpl.changed(settings) | composerImpl.changed(secondCallback);
                        Object rememberedColor = composerImpl.rememberedValue();
                        if (colorChanged || rememberedColor == empty) {
                            rememberedColor = new kotlinx.coroutines.future.a_2(settings, secondCallback, 13);
                            composerImpl.updateRememberedValue(rememberedColor);
                        }
                        StateUtils.ColorOptionRow(outlineColors, outlineColor, enabled, back, requesters, "outline_color", focusCallback,
                                (Function1) rememberedColor, currentComposer, 196614, 0);
                        // Closes the column opened above; this branch opens one node, so one
                        // endNode matches it.
                        composerImpl.endNode();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(render, force)) {
                        // Same on/off label choice as the outline row, driven here by
                        // settings.bold.
                        String label = settings.bold
                                ? u0.m_2.h(composerImpl, -154865544, com.teltavan.tv.R.string.subtitle_style_on, currentComposer, false)
                                : u0.m_2.h(composerImpl, -154864007, com.teltavan.tv.R.string.subtitle_style_off, currentComposer, false);
                        boolean bold = settings.bold;
                        z1.x_2 boldRequester = (z1.x_2) focusRequesters.get("bold");
                        boolean toggleChanged = composerImpl.changed(secondCallback) | composerImpl.changed(settings);
                        Object rememberedToggle = composerImpl.rememberedValue();
                        // Code 4 here and code 5 in the outline branch keep the two toggle actions
                        // distinct, even though they are built from the same callback and
                        // settings.
                        if (toggleChanged || rememberedToggle == empty) {
                            rememberedToggle = new PlayerSettingAction(secondCallback, settings, 4);
                            composerImpl.updateRememberedValue(rememberedToggle);
                        }
                        Function0 onToggle = (Function0) rememberedToggle;
                        StateUtils.ToggleRow(label, bold, onBack, boldRequester, "bold", firstCallback, onToggle, currentComposer, 24576);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(render, force)) {
                        // The int textColor is turned into a long color value, and the opacity
                        // below is derived from it.
                        long color = b2.g0_2.c(settings.textColor);
                        // Opacity of the text color as a whole percentage
                        int coerceIn = RangesKt.coerceIn(MathKt.roundToInt(b2.z.d(color) * 100.0F), 0, 100);
                        String label = a0.f_2.e(coerceIn, "%");
                        Function1 update = firstCallback;
                        // A color change that leaves the rounded percentage the same still
                        // rebuilds the action through the color key.
                        boolean decreaseChanged = composerImpl.changed(coerceIn) | composerImpl.changed(update) | composerImpl.changed(color);
                        Object rememberedDecrease = composerImpl.rememberedValue();
                        if (decreaseChanged || rememberedDecrease == empty) {
                            // Captures the current percentage and color; 0 and 1 mark the two step
                            // directions' actions.
                            rememberedDecrease = new OpacityStepAction(coerceIn, update, color, 0);
                            composerImpl.updateRememberedValue(rememberedDecrease);
                        }
                        Function0 onDecrease = (Function0) rememberedDecrease;
                        boolean increaseChanged = composerImpl.changed(coerceIn) | composerImpl.changed(update) | composerImpl.changed(color);
                        Object rememberedIncrease = composerImpl.rememberedValue();
                        if (increaseChanged || rememberedIncrease == empty) {
                            OpacityStepAction increaseAction = new OpacityStepAction(coerceIn, update, color, 1);
                            composerImpl.updateRememberedValue(increaseAction);
                            rememberedIncrease = increaseAction;
                        }
                        Function0 onIncrease = (Function0) rememberedIncrease;
                        z1.x_2 decreaseRequester = (z1.x_2) focusRequesters.get("opacity_decrease");
                        z1.x_2 increaseRequester = (z1.x_2) focusRequesters.get("opacity_increase");
                        StateUtils.StepperRow(label, onDecrease, onIncrease, 0.0F, onBack, decreaseRequester, increaseRequester,
                                "opacity_decrease", "opacity_increase", secondCallback, currentComposer, 113246208);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                    int flags = (Integer) changed;
                    boolean render = (flags & 3) != 2;
                    int force = flags & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
                    if (composerImpl.shouldExecute(render, force)) {
                        // Plain string form of verticalOffset with no unit suffix, unlike the
                        // percentage rows.
                        String label = String.valueOf(settings.verticalOffset);
                        boolean decreaseChanged = composerImpl.changed(firstCallback) | composerImpl.changed(settings);
                        Object rememberedDecrease = composerImpl.rememberedValue();
                        if (decreaseChanged || rememberedDecrease == empty) {
                            // Codes 2 and 3 complete the set: each PlayerSettingAction built in
                            // this class, 0 to 5, uses its own code.
                            rememberedDecrease = new PlayerSettingAction(firstCallback, settings, 2);
                            composerImpl.updateRememberedValue(rememberedDecrease);
                        }
                        Function0 onDecrease = (Function0) rememberedDecrease;
                        boolean increaseChanged = composerImpl.changed(firstCallback) | composerImpl.changed(settings);
                        Object rememberedIncrease = composerImpl.rememberedValue();
                        if (increaseChanged || rememberedIncrease == empty) {
                            rememberedIncrease = new PlayerSettingAction(firstCallback, settings, 3);
                            composerImpl.updateRememberedValue(rememberedIncrease);
                        }
                        Function0 onIncrease = (Function0) rememberedIncrease;
                        z1.x_2 decreaseRequester = (z1.x_2) focusRequesters.get("offset_decrease");
                        z1.x_2 increaseRequester = (z1.x_2) focusRequesters.get("offset_increase");
                        StateUtils.StepperRow(label, onDecrease, onIncrease, 0.0F, onBack, decreaseRequester, increaseRequester,
                                "offset_decrease", "offset_increase", secondCallback, currentComposer, 113246208);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fills the same fields as the first constructor, with firstCallback taken second instead of
     * fourth.
     */
    public SubtitleSettingsLambda(SubtitleStyleSettings settings, Function1 firstCallback, Function0 onBack, Map focusRequesters,
            Function1 secondCallback, int switchingField) {
        this.switching_field = switchingField;
        this.settings = settings;
        this.firstCallback = firstCallback;
        this.onBack = onBack;
        this.focusRequesters = focusRequesters;
        this.secondCallback = secondCallback;
    }
}
