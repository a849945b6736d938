/*
 * Dispatches a composable callback to one of twenty-five rendering paths, picked by
 * switchingField: cases 0 through 23 plus a default. Each instance holds three untyped argument
 * slots and an int. invoke casts the slots to the types its branch expects and forwards them, with
 * the composer, to another composable function, so the constructor used must fill the slots in the
 * order that branch reads them. Cases 2 and 6 instead build a jump-to dialog inline: they emit
 * nested layout nodes through the ComposerImpl API, remember click actions in the slot table, and
 * read the changed flags passed as invoke's second argument. Every branch returns Unit.INSTANCE.
 */
package app.callbacks;

import com.teltavan.tv.data.local.AudioDecoderType;
import com.teltavan.tv.data.local.AudioOutputSettings;
import com.teltavan.tv.data.local.AutoPlayMode;
import com.teltavan.tv.data.local.AutoSafeMode;
import com.teltavan.tv.data.local.PlaybackEngine;
import com.teltavan.tv.data.local.PlaybackSettings;
import com.teltavan.tv.data.local.PlaybackStreamState;
import com.teltavan.tv.data.local.ResolveOutcome;
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem;

import app.state.c2_2;
import app.state.f2_2;
import app.state.l3_2;

import app.home.AppHelpers;

import java.util.List;

import app.home.n6_2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.theme.h2_2;
import ui.theme.i2_2;

import player.SubtitleStyleSection;

import app.settings.SettingsAction;
import settings.SettingsActionCard2;
import settings.SettingsViewModel;
import app.settings.TrackingComponents;
import app.settings.TrackingProvider;

import u2.l2_2;

/**
 * Composable lambda that renders one of several screens, chosen by {@code switchingField}.
 */
public final class SwitchingComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 23 each have their own case, and any other value,
     * negative ones included, falls to the default branch that draws a profile background card.
     * The fourth constructor fixes it at 11.
     */
    public final int switchingField;
    /**
     * First argument slot, whose runtime type depends on the branch: a String in cases 1, 3, 4 and
     * 7, a MutableState in case 2, a SettingsViewModel in case 11. invoke casts it without
     * checking, so a mismatched type throws ClassCastException when the lambda is invoked, not
     * when it is built.
     */
    public final Object first;
    /**
     * Second argument slot, cast per branch. In cases 2 and 6 it is the dismiss callback used
     * directly as the cancel action, and in cases 12 to 19 it is the Function1 handed to a
     * settings section.
     */
    public final Object second;
    /**
     * Third argument slot, cast per branch. In cases 2 and 6 it is the Function1 captured by the
     * jump action, in case 11 it is the focus requester, and in cases 1, 5, 8 and the default it
     * is a modifier.
     */
    public final Object third;
    // Changed flags, default mask or item count, depending on the branch
    public final int intArg;

    /**
     * Assigns every field straight from its same-named parameter. first, second and third must be
     * ordered as the chosen branch of invoke reads them, because nothing here checks their types.
     */
    public SwitchingComposeLambda(int ignored, int intArg, int switchingField, Object first, Object second,
            Object third) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Same assignments as the constructor above. The caller alone decides which branch the slots
     * will be read by.
     */
    public SwitchingComposeLambda(int intArg, int switchingField, Object first, Object second, Object third) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Builds the argument set for the jump dialog: state goes into first, onDismiss into second
     * and onJump into third, which is the order case 2 unpacks. The parameter order differs from
     * the field order, with switchingField last.
     */
    public SwitchingComposeLambda(int intArg, androidx.compose.runtime.MutableState state, Function0 onDismiss, Function1 onJump,
            int switchingField) {
        this.switchingField = switchingField;
        this.intArg = intArg;
        this.first = state;
        this.second = onDismiss;
        this.third = onJump;
    }

    /**
     * Fixes switchingField at 11 and spreads its arguments the way case 11 reads them: the view
     * model into first, the action into second and the focus requester into third, even though the
     * focus requester comes first in the parameter list. Case 11 forwards intArg through
     * updateChangedFlags with its low bit set.
     */
    public SwitchingComposeLambda(z1.x_2 focusRequester, SettingsViewModel viewModel, SettingsAction action,
            int intArg) {
        this.switchingField = 11;
        this.third = focusRequester;
        this.first = viewModel;
        this.second = action;
        this.intArg = intArg;
    }

    /**
     * Called with the composer and the caller's changed flags as boxed objects. The fields are
     * copied into locals first, then the switch on switchingField runs exactly one branch. Only
     * cases 2 and 6 read changedObj, unboxing it to an int; the other branches build their flags
     * from intArg instead. Every branch returns Unit.INSTANCE, so the result carries no data.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int switchingField = this.switchingField;
        // Hoisted for cases 2 and 6, which pass it to w.l_2.g together with a color. The other
        // branches never read it.
        b2.r0_2 rectangleShape = b2.g0_2.b;
        // Sentinel compared by identity with rememberedValue() in cases 2 and 6. A match means the
        // slot has never stored a value, so the action is created and stored on first composition
        // even when none of its inputs report a change.
        Object emptyMarker = app.state.ComposerCompanion.Empty;
        int intArg = this.intArg;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each case is its own block so its locals can reuse names. A branch reads only the slots
        // its constructor call was meant to fill.
        switch (switchingField) {
            case 0:
                {
                    // Case 0 forwards an account state, a two-argument callback and a focus
                    // requester to AuthScreenKt.EmailPasswordForm.
                    AccountUiState state = (AccountUiState) first;
                    Function2 function = (Function2) second;
                    z1.x_2 focusRequester = (z1.x_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    // The low bit of intArg is set before it goes through updateChangedFlags. Most
                    // delegating branches use the same intArg | 1 pattern, so in those branches
                    // intArg carries the caller's flags.
                    AuthScreenKt.EmailPasswordForm(state, function, focusRequester, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Case 1 passes text, a click callback and a modifier to
                    // ActionRowKt.ZeroCallbacks, with the usual intArg | 1 flags.
                    String text = (String) first;
                    Function0 function = (Function0) second;
                    u1.q_2 modifier = (u1.q_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    ActionRowKt.ZeroCallbacks(text, function, modifier, composer, app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Case 2 draws a jump-to-episode dialog. first is the MutableState holding the
                    // chosen episode as a Number, second closes the dialog and third receives the
                    // jump. Here intArg is the total episode count, not changed flags.
                    androidx.compose.runtime.MutableState episodeState = (androidx.compose.runtime.MutableState) first;
                    Function0 onDismiss = (Function0) second;
                    Function1 onJump = (Function1) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    // changedObj is unboxed here, so in this branch it must be an Integer. A null
                    // throws NullPointerException.
                    int changed = (Integer) changedObj;
                    // The test is false only when the low two bits are exactly 2. For example,
                    // changed 6 (binary 110) gives false, while 5 (101) or 0 gives true.
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    l2_2 applier = composerImpl.getApplier();
                    // shouldExecute also receives the low bit of changed. When it returns false,
                    // the whole dialog is passed over with skipToGroupEnd and the earlier
                    // composition is kept.
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        float dp16 = 16;
                        j0.f_2 shape16 = j0.g_2.b(dp16);
                        u1.n_2 modifier = androidx.compose.ui.Modifier.Companion;
                        // The card modifier is built from the inside out: y1.g_2.b with the 16 dp
                        // shape, then w.l_2.g with a color and the hoisted shape, then w.l_2.j
                        // with 1, a second color and a fresh 16 dp shape. The color literals are
                        // handed to b2.g0_2.e as they are.
                        u1.q_2 cardModifier = w.l_2.j(w.l_2.g(y1.g_2.b(modifier, shape16),
                                b2.g0_2.e(4279179050L), rectangleShape), 1, b2.g0_2.e(4280166715L),
                                j0.g_2.b(dp16));
                        float dp24 = 24;
                        // 24 dp of padding is applied before b_2.s receives 320 and 460. Case 6
                        // passes 340 and 480 to the same call.
                        u1.q_2 boxModifier = androidx.compose.foundation.layout.b_2.s(app.dispatch.PaddingModifiers.padding(cardModifier, dp24),
                                320, 460);
                        s2.u0_2 boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        // The key hash, the local map and the materialized modifier are all taken
                        // from the composer before startReusableNode. The same sequence repeats
                        // for every node this dialog emits, and moving these reads after the start
                        // call would read them from a different position.
                        int keyHash = Long.hashCode(composerImpl.T);
                        c2_2 locals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 materialized = ui.ModifierFactory.materialize(composer, boxModifier);
                        u2.h_2 constructor = node.NodeSetters.factory;
                        // Opens the outer box node. While inserting, a new node is created from
                        // the factory; otherwise the existing node is reused. In both cases the
                        // setters below then update it.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        u2.g_2 setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
                        // The setters run in a fixed order: measure policy, local map, key hash,
                        // then node.NodeSetters.applyOnDeactivated via e1.j_2.A, and the modifier
                        // last. Later nodes keep this order, some folding the key-hash steps into
                        // one u0.m_2.s call.
                        app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
                        u2.g_2 setLocals = node.NodeSetters.setLocalMap;
                        app.state.ComposerKt.set(composer, locals, setLocals);
                        Integer keyHashValue = keyHash;
                        u2.g_2 setKeyHash = node.NodeSetters.setKeyHash;
                        app.state.ComposerKt.set(composer, keyHashValue, setKeyHash);
                        u2.d_2 applyKeyHash = node.NodeSetters.applyOnDeactivated;
                        e1.j_2.A(composer, applyKeyHash);
                        u2.g_2 setModifier = node.NodeSetters.setModifier;
                        app.state.ComposerKt.set(composer, materialized, setModifier);
                        u1.g_2 columnAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
                        // Column inside the box, with its children horizontally centered and 16 dp
                        // spacing. It gets the bare Modifier.Companion, so all sizing and styling
                        // come from the box around it.
                        c0.a0_2 columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(dp16), columnAlignment, composer, 54);
                        int columnKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 columnLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 columnModifier = ui.ModifierFactory.materialize(composer, modifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
                        app.state.ComposerKt.set(composer, columnLocals, setLocals);
                        u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        app.state.ComposerKt.set(composer, columnModifier, setModifier);
                        // The typography is read as a composition local and cast to h2_2. The
                        // title uses its field h, the count line field l, and the value box field
                        // f.
                        l3_2 typographyLocal = i2_2.a;
                        androidx.compose.runtime.ComposerImpl themeComposer = (androidx.compose.runtime.ComposerImpl) composer;
                        f3.q0_2 titleBase = ((h2_2) themeComposer.consume(typographyLocal)).h;
                        long titleColor = b2.z.e;
                        j3.t_2 titleWeight = j3.t_2.k;
                        // The title is a literal. Only the count line and the value box below
                        // depend on intArg and on the state.
                        ui.theme.Text.render("Jump to Episode", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                f3.q0_2.a(titleBase, titleColor, n6_2.w(20), titleWeight, null, 0L, 0L, null, 0, 0,
                                        0L, null, null, 16777208),
                                composer, 6, 0, 65534);
                        // intArg is passed to a0.f_2.k with the label, so the count shown follows
                        // the constructor's intArg, not the current episode. Its color is derived
                        // from the title color with the factor 0.6F.
                        ui.theme.Text.render(a0.f_2.k("Total Available: 1 \u2013 ", intArg), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null,
                                f3.q0_2.a(((h2_2) themeComposer.consume(typographyLocal)).l, b2.z.c(titleColor, 0.6F), 0L,
                                        null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214),
                                composer, 0, 0, 65534);
                        float dp12 = 12;
                        // The value box stacks y1.g_2.b with a 12 dp shape and w.l_2.g with a
                        // color, then receives 24 dp and 12 dp of padding. The center alignment
                        // below places its single text child in the middle.
                        u1.q_2 valueBoxModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(modifier, j0.g_2.b(dp12)),
                                b2.g0_2.e(4280166715L), rectangleShape), dp24, dp12);
                        s2.u0_2 valueBoxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                        int valueBoxKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 valueBoxLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 valueBoxMaterialized = ui.ModifierFactory.materialize(composer, valueBoxModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, valueBoxPolicy, setMeasurePolicy);
                        app.state.ComposerKt.set(composer, valueBoxLocals, setLocals);
                        u0.m_2.s(valueBoxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        app.state.ComposerKt.set(composer, valueBoxMaterialized, setModifier);
                        // The episode is read from episodeState while composing. A later change to
                        // the state therefore recomposes this text. The stored value must be a
                        // Number, or the cast throws.
                        ui.theme.Text.render(a0.f_2.k("EPISODE ", ((Number) episodeState.getValue()).intValue()), null, 0L, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                f3.q0_2.a(((h2_2) themeComposer.consume(typographyLocal)).f, b2.g0_2.e(4281908728L), 0L,
                                        j3.t_2.m, null, n6_2.w(1), 0L, null, 0, 0, 0L, null, null, 16777082),
                                composer, 0, 0, 65534);
                        // Closes only the value box. The column and the outer box stay open for
                        // the rows that follow.
                        composerImpl.endNode();
                        float dp6 = 6;
                        // Stepper row with its buttons 6 dp apart and vertically centered.
                        c0.f_2 stepperSpacing = c0.i_2.h(dp6);
                        u1.h_2 rowAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
                        c0.y1_2 stepperPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(stepperSpacing, rowAlignment, composer, 54);
                        int stepperKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 stepperLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 stepperModifier = ui.ModifierFactory.materialize(composer, modifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, stepperPolicy, setMeasurePolicy);
                        app.state.ComposerKt.set(composer, stepperLocals, setLocals);
                        u0.m_2.s(stepperKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        app.state.ComposerKt.set(composer, stepperModifier, setModifier);
                        // Fixed step offsets, emitted in this order: -100, -10, -1, +1, +10, +100.
                        List steps = CollectionsKt.listOf(new Integer[]{Integer.valueOf(-100), Integer.valueOf(-10),
                                Integer.valueOf(-1), Integer.valueOf(1), Integer.valueOf(10), Integer.valueOf(100)});
                        // A group with a fixed key wraps the loop, so the six iterations take
                        // consecutive slot positions. Each iteration's rememberedValue call
                        // therefore reads the slot that belongs to its own step.
                        composerImpl.startReplaceGroup(-337847555);
                        for (Number number : (List<Number>) steps) {
                            int step = number.intValue();
                            j0.f_2 defaultShape = p5.f_2.a;
                            p5.e_2 stepColors = p5.f_2.b(b2.g0_2.e(4279442997L), 0L, b2.g0_2.e(4278355143L), 0L,
                                    0L, 0L, composer, 250);
                            float dp8 = 8;
                            p5.i_2 stepShape = p5.f_2.d(j0.g_2.b(dp8), 30);
                            float dp10 = 10;
                            c0.p1_2 stepPadding = new c0.p1_2(dp10, dp8, dp10, dp8);
                            // The non-short-circuit | makes both changed() calls run on every
                            // pass, so each iteration consumes the same number of slots. With ||,
                            // a true first result would skip the second call and shift the slots
                            // read after it. The action is rebuilt when either the step or the
                            // total count changes.
                            boolean changedStep = composerImpl.changed(step) | composerImpl.changed(intArg);
                            Object stepAction = composerImpl.rememberedValue();
                            if (changedStep || stepAction == emptyMarker) {
                                // The action captures the step, the total count intArg and the
                                // episode state. What it does with them is defined in
                                // StepperIncrement.
                                stepAction = new app.anime.ui.StepperIncrement(step, intArg, episodeState);
                                composerImpl.updateRememberedValue(stepAction);
                            }
                            // The remembered action goes in as the first argument. The content
                            // comes from o1.x_2.e with a fixed key and a ButtonContent for this
                            // step, so each button's content follows its own step value.
                            p5.d1_2.a((Function0) stepAction, null, false, null, stepShape, stepColors, null,
                                    stepPadding, o1.x_2.e(2040991378, new app.anime.ui.ButtonContent(step, 0), composer),
                                    composer, 0, 390, 2878);
                        }
                        // Ends the loop's group. endNode then closes the stepper row.
                        composerImpl.endReplaceGroup();
                        composerImpl.endNode();
                        float dp8 = 8;
                        c0.y1_2 presetsPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dp8), rowAlignment, composer, 54);
                        int presetsKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 presetsLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 presetsModifier = ui.ModifierFactory.materialize(composer, modifier);
                        u2.h_2 presetsConstructor = node.NodeSetters.factory;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(presetsConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, presetsPolicy, node.NodeSetters.setMeasurePolicy);
                        app.state.ComposerKt.set(composer, presetsLocals, node.NodeSetters.setLocalMap);
                        app.state.ComposerKt.set(composer, presetsKeyHash, node.NodeSetters.setKeyHash);
                        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
                        app.state.ComposerKt.set(composer, presetsModifier, node.NodeSetters.setModifier);
                        // The preset targets always start with episode 1. For example, intArg 120
                        // gives First (Ep 1), Mid (Ep 60) and Latest (Ep 120); intArg 50 gives
                        // only First and Latest; and intArg 1 gives two presets that both target
                        // 1.
                        List presets = CollectionsKt.mutableListOf(new Pair[]{TuplesKt.to(1, "First (Ep 1)")});
                        // A middle shortcut is only offered for longer series
                        if (intArg > 50) {
                            // Integer division rounds down, so intArg 51 gives a middle of 25 and
                            // intArg 101 gives 50.
                            int middle = intArg / 2;
                            presets.add(TuplesKt.to(Integer.valueOf(middle), "Mid (Ep " + middle + ")"));
                        }
                        // The last preset always targets intArg itself, even when that equals the
                        // first or the middle target.
                        presets.add(TuplesKt.to(Integer.valueOf(intArg), "Latest (Ep " + intArg + ")"));
                        // As with the stepper, this loop runs inside its own fixed-key group. It
                        // has two or three iterations, depending on whether intArg exceeds 50.
                        composerImpl.startReplaceGroup(-1128159583);
                        for (Pair pair : (List<Pair>) presets) {
                            int target = ((Number) pair.component1()).intValue();
                            String label = (String) pair.component2();
                            j0.f_2 defaultShape = p5.f_2.a;
                            p5.e_2 presetColors = p5.f_2.b(b2.g0_2.e(4280166715L), 0L, b2.g0_2.e(4281908728L), 0L,
                                    0L, 0L, composer, 250);
                            p5.i_2 presetShape = p5.f_2.d(j0.g_2.b(dp8), 30);
                            float dp10 = 10;
                            c0.p1_2 presetPadding = new c0.p1_2(dp10, dp6, dp10, dp6);
                            // Only the target is checked. A preset whose target stays the same
                            // keeps its remembered action even if its label text changes.
                            boolean changedTarget = composerImpl.changed(target);
                            Object presetAction = composerImpl.rememberedValue();
                            if (changedTarget || presetAction == emptyMarker) {
                                // SetStateAction receives the target, 0 and the episode state. Its
                                // effect on the state is defined in that class.
                                presetAction = new app.anime.ui.SetStateAction(target, 0, episodeState);
                                composerImpl.updateRememberedValue(presetAction);
                            }
                            p5.d1_2.a((Function0) presetAction, null, false, null, presetShape, presetColors, null,
                                    presetPadding, o1.x_2.e(-1019578134, new app.anime.ui.TextContentLambda(label, 0), composer),
                                    composer, 0, 390, 2878);
                        }
                        composerImpl.endReplaceGroup();
                        composerImpl.endNode();
                        // A spacer built from b_2.h with 4 sits between the presets row and the
                        // buttons row.
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, 4));
                        c0.f_2 buttonSpacing = c0.i_2.h(dp12);
                        // The buttons row gets b_2.f with 1.0F, and its children are top aligned
                        // with 12 dp spacing. rowMeasurePolicy receives 6 here, where the centered
                        // rows pass 54.
                        u1.q_2 buttonsModifier = androidx.compose.foundation.layout.b_2.f(modifier, 1.0F);
                        c0.y1_2 buttonsPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(buttonSpacing, androidx.compose.ui.Alignment.Companion.getTop(), composer, 6);
                        int buttonsKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 buttonsLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 buttonsMaterialized = ui.ModifierFactory.materialize(composer, buttonsModifier);
                        u2.h_2 buttonsConstructor = node.NodeSetters.factory;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(buttonsConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, buttonsPolicy, node.NodeSetters.setMeasurePolicy);
                        app.state.ComposerKt.set(composer, buttonsLocals, node.NodeSetters.setLocalMap);
                        app.state.ComposerKt.set(composer, buttonsKeyHash, node.NodeSetters.setKeyHash);
                        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
                        app.state.ComposerKt.set(composer, buttonsMaterialized, node.NodeSetters.setModifier);
                        j0.f_2 defaultShape = p5.f_2.a;
                        p5.e_2 cancelColors = p5.f_2.b(b2.g0_2.e(4280166715L), 0L, b2.g0_2.e(4281549141L), 0L, 0L,
                                0L, composer, 250);
                        float dp10 = 10;
                        p5.i_2 cancelShape = p5.f_2.d(j0.g_2.b(dp10), 30);
                        // The cancel button calls onDismiss directly, so nothing is remembered for
                        // it. Both buttons in this row get c0.z1_2.a(modifier, 1.0F).
                        p5.d1_2.a(onDismiss, c0.z1_2.a(modifier, 1.0F), false, null, cancelShape, cancelColors, null,
                                null, dialogs.EpisodeDialogContent.cancelButtonContent, composer, 0, 384, 3900);
                        p5.e_2 jumpColors = p5.f_2.b(b2.g0_2.e(4278355143L), 0L, b2.g0_2.e(4281908728L), 0L, 0L, 0L,
                                composer, 250);
                        p5.i_2 jumpShape = p5.f_2.d(j0.g_2.b(dp10), 30);
                        u1.q_2 jumpModifier = c0.z1_2.a(modifier, 1.0F);
                        // The jump action is remembered with onJump as its only key. If a
                        // different episodeState were passed later, the old action would stay in
                        // place unless onJump also changed.
                        boolean changedCallback = composerImpl.changed(onJump);
                        Object jumpAction = composerImpl.rememberedValue();
                        if (changedCallback || jumpAction == emptyMarker) {
                            // Built from onJump, the episode state and the constant 1. What it
                            // does when clicked is defined in ApplyValueAction.
                            jumpAction = new ApplyValueAction(onJump, episodeState, 1);
                            composerImpl.updateRememberedValue(jumpAction);
                        }
                        p5.d1_2.a((Function0) jumpAction, jumpModifier, false, null, jumpShape, jumpColors, null, null,
                                dialogs.EpisodeDialogContent.jumpButtonContent, composer, 0, 384, 3900);
                        // Called last, once every child of the dialog has been emitted. It
                        // receives composerImpl and three true flags.
                        x4.a_2.k(composerImpl, true, true, true);
                    } else {
                        // Skipped path: nothing is emitted or remembered, and the previous
                        // composition of this group stays as it was.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Case 3 hands a title, a subtitle and a callback to
                    // AppHelpers.CatalogTitleRow. The flags are written 1 | intArg, which equals
                    // intArg | 1.
                    String title = (String) first;
                    String subtitle = (String) second;
                    Function0 function = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    AppHelpers.CatalogTitleRow(title, subtitle, function, composer, app.state.ComposerKt.updateChangedFlags(1 | intArg));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Case 4 passes a title, an item list and a one-argument callback to
                    // AppHelpers.SelectionList. The list is cast to a raw List, so its element
                    // type is not checked here.
                    String title = (String) first;
                    List items = (List) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    AppHelpers.SelectionList(title, items, function, composer, app.state.ComposerKt.updateChangedFlags(1 | intArg));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Case 5 forwards a source, a loader and a modifier to l2.b_2.i with the usual
                    // flags, passing the slots through as they are.
                    s8.p_2 source = (s8.p_2) first;
                    n8.d_2 loader = (n8.d_2) second;
                    u1.q_2 modifier = (u1.q_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    l2.b_2.i(source, loader, modifier, composer, app.state.ComposerKt.updateChangedFlags(1 | intArg));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Case 6 is the chapter version of case 2 and follows the same layout steps.
                    // first holds the chapter value read through h() as a double, second
                    // dismisses, third jumps, and intArg is the chapter count. It differs in its
                    // box bounds, in allowing a fractional value, in having no preset row and in
                    // how its two buttons are sized and padded.
                    e1.r1_2 chapterState = (e1.r1_2) first;
                    Function0 onDismiss = (Function0) second;
                    Function1 onJump = (Function1) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    int changed = (Integer) changedObj;
                    // Same skip test as case 2: the body runs unless the low two bits are exactly
                    // 2, with the final decision left to shouldExecute.
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    l2_2 applier = composerImpl.getApplier();
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        float dp16 = 16;
                        j0.f_2 shape16 = j0.g_2.b(dp16);
                        u1.n_2 modifier = androidx.compose.ui.Modifier.Companion;
                        u1.q_2 cardModifier = w.l_2.j(w.l_2.g(y1.g_2.b(modifier, shape16),
                                b2.g0_2.e(4279179050L), rectangleShape), 1, b2.g0_2.e(4280166715L),
                                j0.g_2.b(dp16));
                        float dp24 = 24;
                        // Passes 340 and 480 where case 2 passes 320 and 460. The surrounding
                        // padding and card chain are the same.
                        u1.q_2 boxModifier = androidx.compose.foundation.layout.b_2.s(app.dispatch.PaddingModifiers.padding(cardModifier, dp24),
                                340, 480);
                        s2.u0_2 boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int keyHash = Long.hashCode(composerImpl.T);
                        c2_2 locals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 materialized = ui.ModifierFactory.materialize(composer, boxModifier);
                        u2.h_2 constructor = node.NodeSetters.factory;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        u2.g_2 setMeasurePolicy = node.NodeSetters.setMeasurePolicy;
                        app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
                        u2.g_2 setLocals = node.NodeSetters.setLocalMap;
                        app.state.ComposerKt.set(composer, locals, setLocals);
                        Integer keyHashValue = keyHash;
                        u2.g_2 setKeyHash = node.NodeSetters.setKeyHash;
                        app.state.ComposerKt.set(composer, keyHashValue, setKeyHash);
                        u2.d_2 applyKeyHash = node.NodeSetters.applyOnDeactivated;
                        e1.j_2.A(composer, applyKeyHash);
                        u2.g_2 setModifier = node.NodeSetters.setModifier;
                        app.state.ComposerKt.set(composer, materialized, setModifier);
                        u1.g_2 columnAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
                        // The column is set up as in case 2, with 16 dp spacing and horizontal
                        // centering.
                        c0.a0_2 columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(dp16), columnAlignment, composer, 54);
                        int columnKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 columnLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 columnModifier = ui.ModifierFactory.materialize(composer, modifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
                        app.state.ComposerKt.set(composer, columnLocals, setLocals);
                        u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        app.state.ComposerKt.set(composer, columnModifier, setModifier);
                        l3_2 typographyLocal = i2_2.a;
                        androidx.compose.runtime.ComposerImpl themeComposer = (androidx.compose.runtime.ComposerImpl) composer;
                        f3.q0_2 titleBase = ((h2_2) themeComposer.consume(typographyLocal)).h;
                        long titleColor = b2.z.e;
                        j3.t_2 titleWeight = j3.t_2.k;
                        // Same title style as case 2, with a different literal.
                        ui.theme.Text.render("Jump to Chapter", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                f3.q0_2.a(titleBase, titleColor, n6_2.w(20), titleWeight, null, 0L, 0L, null, 0, 0,
                                        0L, null, null, 16777208),
                                composer, 6, 0, 65534);
                        // The count label comes from intArg, through the same a0.f_2.k call and
                        // dimmed style as the episode dialog.
                        ui.theme.Text.render(a0.f_2.k("Total Chapters: ", intArg), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null,
                                f3.q0_2.a(((h2_2) themeComposer.consume(typographyLocal)).l, b2.z.c(titleColor, 0.6F), 0L,
                                        null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214),
                                composer, 0, 0, 65534);
                        float dp12 = 12;
                        u1.q_2 valueBoxModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(modifier, j0.g_2.b(dp12)),
                                b2.g0_2.e(4280166715L), rectangleShape), dp24, dp12);
                        // The value box is set up exactly as in case 2. Its text shows the chapter
                        // value: h() of 12.0 gives CHAPTER 12 and 12.5 gives CHAPTER 12.5, because
                        // the whole-number test boxes the first as an Integer and the second as a
                        // Double before String.valueOf.
                        s2.u0_2 valueBoxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                        int valueBoxKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 valueBoxLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 valueBoxMaterialized = ui.ModifierFactory.materialize(composer, valueBoxModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, valueBoxPolicy, setMeasurePolicy);
                        app.state.ComposerKt.set(composer, valueBoxLocals, setLocals);
                        u0.m_2.s(valueBoxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        app.state.ComposerKt.set(composer, valueBoxMaterialized, setModifier);
                        // Whole chapter numbers are shown without a fractional part
                        ui.theme.Text.render("CHAPTER " + String.valueOf(chapterState.h() % 1.0 == 0.0
                                ? (Object) Integer.valueOf((int) chapterState.h()) : Double.valueOf(chapterState.h())),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                f3.q0_2.a(((h2_2) themeComposer.consume(typographyLocal)).f, b2.g0_2.e(4281908728L), 0L,
                                        j3.t_2.m, null, n6_2.w(1), 0L, null, 0, 0, 0L, null, null, 16777082),
                                composer, 0, 0, 65534);
                        // Closes the value box. The stepper row follows directly, with no preset
                        // row and no spacer.
                        composerImpl.endNode();
                        // Stepper row with 6 dp spacing and vertical centering, as in case 2.
                        c0.y1_2 stepperPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(6), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
                        int stepperKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 stepperLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 stepperModifier = ui.ModifierFactory.materialize(composer, modifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, stepperPolicy, setMeasurePolicy);
                        app.state.ComposerKt.set(composer, stepperLocals, setLocals);
                        u0.m_2.s(stepperKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        app.state.ComposerKt.set(composer, stepperModifier, setModifier);
                        List steps = CollectionsKt.listOf(new Integer[]{Integer.valueOf(-100), Integer.valueOf(-10),
                                Integer.valueOf(-1), Integer.valueOf(1), Integer.valueOf(10), Integer.valueOf(100)});
                        // The six-step loop gets its own fixed group key, which keeps each
                        // iteration's remembered action in its own slot.
                        composerImpl.startReplaceGroup(2131890677);
                        for (Number number : (List<Number>) steps) {
                            int step = number.intValue();
                            j0.f_2 defaultShape = p5.f_2.a;
                            p5.e_2 stepColors = p5.f_2.b(b2.g0_2.e(4279442997L), 0L, b2.g0_2.e(4278355143L), 0L,
                                    0L, 0L, composer, 250);
                            float dp8 = 8;
                            p5.i_2 stepShape = p5.f_2.d(j0.g_2.b(dp8), 30);
                            float dp10 = 10;
                            c0.p1_2 stepPadding = new c0.p1_2(dp10, dp8, dp10, dp8);
                            // Only the step is checked, because the action captures the step and
                            // chapterState but not the chapter count. A new chapterState object
                            // alone would not rebuild the action.
                            boolean changedStep = composerImpl.changed(step);
                            Object stepAction = composerImpl.rememberedValue();
                            if (changedStep || stepAction == emptyMarker) {
                                // DeferredAction receives the step, the chapter state and the
                                // constant 2. How the step is applied is defined in that class.
                                stepAction = new app.anime.ui.DeferredAction(step, chapterState, 2);
                                composerImpl.updateRememberedValue(stepAction);
                            }
                            // ButtonContent is built with the step and 3 here, where case 2 passes
                            // 0.
                            p5.d1_2.a((Function0) stepAction, null, false, null, stepShape, stepColors, null,
                                    stepPadding, o1.x_2.e(126254072, new app.anime.ui.ButtonContent(step, 3), composer),
                                    composer, 0, 390, 2878);
                        }
                        composerImpl.endReplaceGroup();
                        composerImpl.endNode();
                        c0.f_2 buttonSpacing = c0.i_2.h(dp12);
                        float dp8 = 8;
                        // The buttons row has 12 dp spacing and top alignment. Its modifier is
                        // padding with 8 dp as the second value, not the full-width modifier of
                        // case 2.
                        u1.q_2 buttonsModifier = app.dispatch.PaddingModifiers.padding(modifier, 0.0F, dp8, 0.0F, 0.0F, 13);
                        c0.y1_2 buttonsPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(buttonSpacing, androidx.compose.ui.Alignment.Companion.getTop(), composer, 6);
                        int buttonsKeyHash = Long.hashCode(composerImpl.T);
                        c2_2 buttonsLocals = composerImpl.getCurrentCompositionLocalMap();
                        u1.q_2 buttonsMaterialized = ui.ModifierFactory.materialize(composer, buttonsModifier);
                        u2.h_2 buttonsConstructor = node.NodeSetters.factory;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(buttonsConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        app.state.ComposerKt.set(composer, buttonsPolicy, node.NodeSetters.setMeasurePolicy);
                        app.state.ComposerKt.set(composer, buttonsLocals, node.NodeSetters.setLocalMap);
                        app.state.ComposerKt.set(composer, buttonsKeyHash, node.NodeSetters.setKeyHash);
                        e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated);
                        app.state.ComposerKt.set(composer, buttonsMaterialized, node.NodeSetters.setModifier);
                        j0.f_2 defaultShape = p5.f_2.a;
                        p5.e_2 cancelColors = p5.f_2.b(b2.g0_2.e(4280166715L), 0L, b2.g0_2.e(4281549141L), 0L, 0L,
                                0L, composer, 250);
                        p5.i_2 cancelShape = p5.f_2.d(j0.g_2.b(dp8), 30);
                        float dp20 = 20;
                        float dp10 = 10;
                        // The cancel button is onDismiss itself, with null in the modifier slot
                        // and explicit 20 dp by 10 dp padding. In case 2, both buttons get
                        // c0.z1_2.a instead.
                        p5.d1_2.a(onDismiss, null, false, null, cancelShape, cancelColors, null,
                                new c0.p1_2(dp20, dp10, dp20, dp10), manga.ChapterDialogContent.cancelButtonContent,
                                composer, 0, 390, 2878);
                        p5.e_2 jumpColors = p5.f_2.b(b2.g0_2.e(4278355143L), 0L, b2.g0_2.e(4281908728L), 0L, 0L, 0L,
                                composer, 250);
                        p5.i_2 jumpShape = p5.f_2.d(j0.g_2.b(dp8), 30);
                        c0.p1_2 jumpPadding = new c0.p1_2(dp24, dp10, dp24, dp10);
                        // As in case 2, the jump action is rebuilt only when onJump changes.
                        // ActionThunk is given onJump, the chapter state and 0.
                        boolean changedCallback = composerImpl.changed(onJump);
                        Object jumpAction = composerImpl.rememberedValue();
                        if (changedCallback || jumpAction == emptyMarker) {
                            jumpAction = new app.manga.ActionThunk(onJump, chapterState, 0);
                            composerImpl.updateRememberedValue(jumpAction);
                        }
                        // The jump button's padding uses 24 dp and 10 dp, against cancel's 20 dp
                        // and 10 dp.
                        p5.d1_2.a((Function0) jumpAction, null, false, null, jumpShape, jumpColors, null, jumpPadding,
                                manga.ChapterDialogContent.jumpButtonContent, composer, 0, 390, 2878);
                        // Same closing call as case 2, made after the last button.
                        x4.a_2.k(composerImpl, true, true, true);
                    } else {
                        // Skipped path keeps the previous composition of the dialog.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Case 7 passes text, a ge.a_2 value and a text style to l2.b_2.f with intArg
                    // | 1 as flags.
                    String text = (String) first;
                    ge.a_2 node = (ge.a_2) second;
                    f3.q0_2 style = (f3.q0_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    l2.b_2.f(text, node, style, composer, app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Case 8 splits the int differently: only the constant 1 goes through
                    // updateChangedFlags, and intArg is passed unchanged as a separate last
                    // argument to ActionButton.
                    h2.f_2 icon = (h2.f_2) first;
                    Function0 function = (Function0) second;
                    u1.q_2 modifier = (u1.q_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SubtitleStyleSection.ActionButton(icon, function, modifier, composer, app.state.ComposerKt.updateChangedFlags(1), this.intArg);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // Case 9 forwards its three slots to p0.k.c with the usual intArg | 1 flags.
                    n0.h_2 menuState = (n0.h_2) first;
                    r0.d_2 menuItem = (r0.d_2) second;
                    Function0 function = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    p0.k.c(menuState, menuItem, function, composer, app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Case 10 forwards a modifier, an f2_2 value and a content object to n6_2.c.
                    // Here first is a modifier, not the String that several other cases read.
                    u1.q_2 modifier = (u1.q_2) first;
                    f2_2 value = (f2_2) second;
                    o1.s_2 content = (o1.s_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    n6_2.c(modifier, value, content, composer, app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Case 11 reads the slots as the fourth constructor filled them: the focus
                    // requester from third, the view model from first and the action from second.
                    // It then passes them in focus-requester-first order.
                    z1.x_2 focusRequester = (z1.x_2) third;
                    SettingsViewModel viewModel = (SettingsViewModel) first;
                    SettingsAction action = (SettingsAction) second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.SettingsScreenContent(focusRequester, viewModel, action, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // Cases 12 to 19 share one shape: first is the current setting, second a
                    // Function1 and third a Function0 for a settings section, with intArg | 1 as
                    // flags. Only the section called and the setting type change.
                    AudioDecoderType audioDecoderType = (AudioDecoderType) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.AudioDecoderSection(audioDecoderType, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    // Same shape as case 12, for audio output settings. A value of another type in
                    // first throws ClassCastException at this cast.
                    AudioOutputSettings audioOutputSettings = (AudioOutputSettings) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.AudioOutputSection(audioOutputSettings, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Same shape, for the AutoSafeMode setting. A null slot passes the cast and
                    // reaches the section as null.
                    AutoSafeMode autoSafeMode = (AutoSafeMode) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.AutoSafeModeSection(autoSafeMode, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // Same shape, for the AutoPlayMode setting.
                    AutoPlayMode autoPlayMode = (AutoPlayMode) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.AutoPlaySection(autoPlayMode, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    // Same shape, for PlaybackSettings and the playback controls section.
                    PlaybackSettings playbackSettings = (PlaybackSettings) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.PlaybackControlsSection(playbackSettings, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    // Same shape, for PlaybackStreamState and the stream state section.
                    PlaybackStreamState playbackStreamState = (PlaybackStreamState) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.StreamStateSection(playbackStreamState, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    // Same shape, for ResolveOutcome and its section.
                    ResolveOutcome resolveOutcome = (ResolveOutcome) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.ResolveOutcomeSection(resolveOutcome, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // Same shape, for the PlaybackEngine setting and its section.
                    PlaybackEngine playbackEngine = (PlaybackEngine) first;
                    Function1 function = (Function1) second;
                    Function0 function0 = (Function0) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    SettingsActionCard2.PlaybackEngineSection(playbackEngine, function, function0, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // Case 20 takes a tracking provider, a g2.a_2 value and text for
                    // TrackingOfflinePanel. Here third is a String rather than a callback or a
                    // modifier.
                    TrackingProvider trackingProvider = (TrackingProvider) first;
                    g2.a_2 painter = (g2.a_2) second;
                    String text = (String) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    TrackingComponents.TrackingOfflinePanel(trackingProvider, painter, text, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // Case 21 forwards a state, an alignment and content to v0.g_2.d with the
                    // usual flags.
                    v0.m_2 state = (v0.m_2) first;
                    u1.d_2 alignment = (u1.d_2) second;
                    o1.s_2 content = (o1.s_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    v0.g_2.d(state, alignment, content, composer, app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    // Case 22 uses the same split as case 8: the constant 1 goes through
                    // updateChangedFlags, and intArg is passed unchanged as the final argument to
                    // x.f_2.b.
                    u1.q_2 modifier = (u1.q_2) first;
                    x.c_2 state = (x.c_2) second;
                    Function1 function = (Function1) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    x.f_2.b(modifier, state, function, composer, app.state.ComposerKt.updateChangedFlags(1), this.intArg);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    // Case 23 passes the slots to x.f_2.a in state, modifier, content order, with
                    // the first two slots swapped relative to case 22, and uses intArg | 1 as
                    // flags.
                    x.c_2 state = (x.c_2) first;
                    u1.q_2 modifier = (u1.q_2) second;
                    o1.s_2 content = (o1.s_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    x.f_2.a(state, modifier, content, composer, app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any switchingField outside 0 to 23 lands here, so an unexpected value
                    // renders a profile background card instead of failing at the switch. The
                    // casts still throw if the slots hold other types.
                    ProfileBackgroundCatalogItem item = (ProfileBackgroundCatalogItem) first;
                    String text = (String) second;
                    u1.q_2 modifier = (u1.q_2) third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    profile.ProfileBackgroundsKt.ProfileBackgroundCard(item, text, modifier, composer,
                            app.state.ComposerKt.updateChangedFlags(intArg | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
