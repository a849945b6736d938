/*
 * Draws the sign-in screen with Compose. AuthScreen gets an AuthViewModel and a
 * ServerConnectionViewModel from the current ViewModelStoreOwner and collects the view model's
 * uiState. From that state it works out whether a full account is signed in and whether email and
 * password sign-in applies, then passes the results down to AccountHeader and AuthContent.
 * AuthContent picks one of AccountStats, a progress banner, EmailPasswordForm or QrCodeSection,
 * and QrCodeSection hands the pairing code and the countdown to ManualCodeSection. Every function
 * compares its parameters into a $dirty mask to decide whether to run or skip, emits layout nodes
 * between startNode and endNode, and registers itself through updateScope so it can be recomposed
 * alone. Remembered objects are built when rememberedValue returns ComposerCompanion.Empty and
 * rebuilt only when a value they capture changes.
 */
package app.callbacks;


import node.NodeSetters;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;
import app.callbacks.auth.b_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.callbacks.auth.ValueCallback;
import app.callbacks.auth.ComponentsKt;
import app.callbacks.auth.ComposableLambda2;
import app.callbacks.auth.ViewModelFactory;
import app.callbacks.auth.Arrangement;
import app.callbacks.auth.AuthScreenLambda;
import app.callbacks.auth.BoxAlignmentKt;
import app.callbacks.auth.BoxScopeInstance;
import app.dispatch.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import app.dispatch.PaddingModifiers;

import app.callbacks.auth.WeightModifier;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.text.font.FontWeight;
import app.callbacks.auth.BorderKt;
import app.callbacks.auth.SidebarClickable;
import androidx.compose.ui.unit.TextUnitKt;
import app.callbacks.auth.BitmapBrush;
import androidx.compose.ui.graphics.Brush;
import app.callbacks.auth.Color;
import app.callbacks.auth.ColorKt;
import app.callbacks.auth.ShapeHolder;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import app.callbacks.auth.SingletonFactory;
import app.callbacks.auth.SwitchFunction1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.callbacks.auth.Preconditions;
import app.callbacks.auth.CodeHelpers;
import app.callbacks.auth.StyledRows;
import app.callbacks.auth.SaveableKt;
import app.callbacks.auth.ArraySearch;
import app.callbacks.auth.BrushColors;
import app.callbacks.auth.RoundedShape;
import app.callbacks.auth.ComposeEffectHelpers;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.callbacks.auth.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import app.theme2.RadiusTokensHolder;
import app.callbacks.auth.Spacing;
import app.callbacks.auth.SpacingTokens;
import app.theme2.ThemeColors;
import app.theme2.ThemeWrapper;
import app.callbacks.SwitchLambda2;
import app.callbacks.auth.CardComponents;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import androidx.compose.ui.Alignment;
import app.callbacks.auth.StringBuilderHelper;
import app.util3.MiscHelpers;
import app.callbacks.auth.ViewModelOwners;

import app.callbacks.auth.AuthCheckLambda;
import app.callbacks.auth.SwitchingComposeLambda;
import app.callbacks.auth.TermsLinkAction;
import app.callbacks.auth.TextAligns;
import app.callbacks.auth.ThemeColorFields;
import com.teltavan.tv.R;
import com.teltavan.tv.domain.model.AuthState;
import com.teltavan.tv.domain.model.ServerConfiguration;

import java.util.List;

import app.callbacks.auth.StringResources;

import app.callbacks.auth.CatalogKeys;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

import app.callbacks.auth.ActionButtonKt;
import app.callbacks.auth.ButtonBorder;
import app.callbacks.auth.ButtonColors;
import app.callbacks.auth.ButtonDefaults;
import app.callbacks.auth.Text;
import app.callbacks.auth.TextStyles;
import app.callbacks.auth.TypographyKt;

/**
 * Holds only static composables and color constants, with no instance state. Each function
 * therefore works only from its arguments, the composition locals it consumes and the composer's
 * slot table.
 */
public abstract class AuthScreenKt {

    /**
     * Shared colors. accentColor is used for the tagline, the pairing code, the terms link and the
     * button color sets. secondaryTextColor is used for the hints, the user ID, the status and
     * instruction lines, the expiry line and the terms prefix.
     */
    public static final long accentColor = ColorKt.colorOf(4294309880L);
    public static final long secondaryTextColor = ColorKt.colorOf(4288060579L);
    /**
     * These are Color.Default at 2.2%, 7%, 5% and 9% alpha. tintFaint fills the panel that holds
     * AuthContent. tintMedium fills the QR placeholder, the progress banner and the button
     * surfaces. tintStrong draws the placeholder border and the button borders.
     */
    public static final long tintFaint = Color.withAlpha(Color.Default, 0.022F);
    public static final long tintSoft = Color.withAlpha(Color.Default, 0.07F);
    public static final long tintMedium = Color.withAlpha(Color.Default, 0.05F);
    public static final long tintStrong = Color.withAlpha(Color.Default, 0.09F);

    /**
     * Shows four counters (addons, plugins, library, progress) in one row. The row has a thin
     * outline-colored line above and below it and a short divider between neighbouring cells.
     * Values and labels are paired by index, so both lists must keep the same order and length.
     */
    public static final void AccountStats(AccountStats stats, boolean isLoading, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-67402315);
        // Each parameter owns a three-bit slot: 4 or 2 for stats, 32 or 16 for isLoading. The
        // changed variant is used when the composer sees a value that differs from the one stored
        // at this position on the previous pass.
        int $dirty = $changed | ($composer2.changed(stats) ? 4 : 2) | ($composer2.changed(isLoading) ? 32 : 16);
        // 0x13 keeps bit 0 and the low bits of both slots. When both parameters read unchanged,
        // the masked value is 2 | 16 = 18 and the body is skipped, unless bit 0 asks for a forced
        // run.
        if ($composer2.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            List statValues;
            // While loading, the row shows four "..." placeholders instead of numbers. This keeps
            // the cell count at four, so the index loop below still finds a label for every value.
            if (isLoading) {
                statValues = CollectionsKt.listOf(new String[]{"...", "...", "...", "..."});
            } else {
                // A null stats object shows 0 for every counter instead of failing. The same zeros
                // appear whether the data is missing or really zero.
                statValues = CollectionsKt.listOf(new String[]{String.valueOf(stats != null ? stats.addons : 0),
                        String.valueOf(stats != null ? stats.plugins : 0), String.valueOf(stats != null ? stats.library : 0),
                        String.valueOf(stats != null ? stats.progress : 0)});
            }
            // Labels come from string resources at composition time. They follow the value list's
            // order: addons, plugins, library, progress.
            List statLabels = CollectionsKt.listOf(new String[]{StringResources.stringResource(R.string.account_stat_addons, $composer2),
                    StringResources.stringResource(R.string.account_stat_plugins, $composer2),
                    StringResources.stringResource(R.string.account_stat_library, $composer2),
                    StringResources.stringResource(R.string.account_stat_progress, $composer2)});
            Modifier.Companion base = Modifier.Companion;
            Modifier fillWidth = b_2.f(base, 1.0F);
            Spacing spacing = SpacingTokens.DEFAULT;
            // The outer column stacks the top line, the row and the bottom line, with
            // SpacingTokens.DEFAULT.small between its children, aligned to the start.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacing.small),
                    Alignment.Companion.getStart(), $composer2, 0);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, fillWidth);
            Function0 factory = NodeSetters.factory;
            // On first insertion a new layout node is created from NodeSetters.factory; on later
            // passes the existing node is reused. The set and update calls that follow push the
            // measure policy, the composition locals, the key hash and the materialized modifier
            // into that node.
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposerKt.set($composer2, columnPolicy, setMeasurePolicy);
            Function2 setLocals = NodeSetters.setLocalMap;
            ComposerKt.set($composer2, localMap, setLocals);
            Integer keyHash = compositeKeyHash;
            Function2 setKeyHash = NodeSetters.setKeyHash;
            ComposerKt.set($composer2, keyHash, setKeyHash);
            // Despite their names, setModifier holds NodeSetters.applyOnDeactivated and setDensity
            // holds NodeSetters.setModifier. The row below reuses both variables in the same
            // roles.
            Function1 setModifier = NodeSetters.applyOnDeactivated;
            ComposerKt.update($composer2, setModifier);
            Function2 setDensity = NodeSetters.setModifier;
            ComposerKt.set($composer2, materialized, setDensity);
            Modifier topLine = b_2.h(b_2.f(base, 1.0F), spacing.stroke);
            // The top line uses the theme's outline color at 80% alpha, read from
            // ThemeWrapper.ColorsLocal. A theme change therefore recomposes this function.
            long topLineColor = Color.withAlpha(ThemeColorFields.outline((ThemeColors) $composer2.consume(ThemeWrapper.ColorsLocal)), 0.8F);
            ShapeHolder rectangle = ColorKt.defaultShape;
            BoxAlignmentKt.Spacer(BorderKt.background(topLine, topLineColor, rectangle), $composer2, 0);
            Modifier rowModifier = b_2.f(base, 1.0F);
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), rowAlignment, $composer2, 48);
            int rowKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierFactory.materialize($composer2, rowModifier);
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, rowPolicy, setMeasurePolicy);
            ComposerKt.set($composer2, rowLocalMap, setLocals);
            MiscHelpers.applyNodeAndModifier(rowKeyHash, $composer2, setKeyHash, $composer2, setModifier);
            ComposerKt.set($composer2, rowMaterialized, setDensity);
            // The loop runs inside its own replace group. The number of cells can then be handled
            // as one unit while the groups around it stay aligned.
            $composer2.startReplaceGroup(-881186080);
            int size = statValues.size();
            // The loop length comes from statValues. statLabels.get(index) relies on both lists
            // holding four entries; a shorter label list would throw.
            for (int index = 0; index < size; index++) {
                String value = (String) statValues.get(index);
                String label = (String) statLabels.get(index);
                // The guard passes for the literal weight 1.0, and coerceAtMost against
                // Float.MAX_VALUE leaves it at 1.0. Every cell therefore gets the same
                // WeightModifier.
                if (!(1.0F > 0.0)) {
                    Preconditions.check("invalid weight; must be greater than zero");
                }
                LabelValueRow(value, label, new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), $composer2, 0);
                // Dividers go after every cell except the last. With four cells, dividers follow
                // indexes 0, 1 and 2, giving three in all. The empty replace group in the other
                // branch keeps both branches the same shape for the composer.
                if (index != CollectionsKt.getLastIndex(statValues)) {
                    $composer2.startReplaceGroup(-1910956406);
                    // The divider is built from base with 44 and the stroke width. Its color is
                    // the outline color at 75% alpha, a little fainter than the 80% used for the
                    // outer lines.
                    BoxAlignmentKt.Spacer(BorderKt.background(b_2.r(b_2.h(base, 44), SpacingTokens.DEFAULT.stroke),
                            Color.withAlpha(ThemeColorFields.outline((ThemeColors) $composer2.consume(ThemeWrapper.ColorsLocal)), 0.75F),
                            rectangle), $composer2, 0);
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(-1910655613);
                    $composer2.endReplaceGroup();
                }
            }
            $composer2.endReplaceGroup();
            // Closes the row node, so the bottom line that follows is a child of the outer column,
            // not of the row.
            $composer2.endNode();
            BoxAlignmentKt.Spacer(BorderKt.background(b_2.h(b_2.f(base, 1.0F), SpacingTokens.DEFAULT.stroke),
                    Color.withAlpha(ThemeColorFields.outline((ThemeColors) $composer2.consume(ThemeWrapper.ColorsLocal)), 0.8F), rectangle),
                    $composer2, 0);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read inside the group can trigger a
        // recomposition. Otherwise, AccountStatsLambda lets the runtime call AccountStats again
        // with the same arguments.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AccountStatsLambda(stats, isLoading, $changed));
        }
    }

    /**
     * Stacks a value over a label, centered horizontally. The value is drawn in bodyLarge with the
     * onSurface color and the label in labelSmall with onSurfaceVariant, separated by a tiny
     * spacer. The caller's modifier carries the weight that sizes the cell.
     */
    public static final void LabelValueRow(String value, String label, Modifier modifier, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1205261866);
        // There are three slots: value (4 or 2), label (32 or 16) and modifier (256 or 128). When
        // all three read unchanged, the 0x93 mask gives 2 | 16 | 128 = 146 and the body is
        // skipped.
        int $dirty = $changed | ($composer2.changed(value) ? 4 : 2) | ($composer2.changed(label) ? 32 : 16)
                | ($composer2.changed(modifier) ? 256 : 128);
        if ($composer2.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            Modifier padded = PaddingModifiers.padding(modifier, 0.0F, 6, 1);
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), alignment, $composer2, 48);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, padded);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, columnPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set($composer2, localMap, NodeSetters.setLocalMap);
            ComposerKt.set($composer2, Integer.valueOf(compositeKeyHash), NodeSetters.setKeyHash);
            ComposerKt.update($composer2, NodeSetters.applyOnDeactivated);
            ComposerKt.set($composer2, materialized, NodeSetters.setModifier);
            CompositionLocal typographyKey = TypographyKt.LocalTypography;
            TextStyle valueStyle = ((TextStyles) $composer2.consume(typographyKey)).bodyLarge;
            CompositionLocal colorsKey = ThemeWrapper.ColorsLocal;
            // $dirty & 0xe passes value's slot straight through, because value is the first
            // argument of Text.render.
            Text.render(value, null, ThemeColorFields.onSurface((ThemeColors) $composer2.consume(colorsKey)), 0L, null, null, 0L,
                    TextAligns.of(3), 0L, 0, false, 0, 0, null, valueStyle, $composer2, $dirty & 0xe, 0, 65018);
            float gap = SpacingTokens.DEFAULT.tiny;
            PaddingModifiers.spacer($composer2, b_2.h(Modifier.Companion, gap));
            TextStyle labelStyle = ((TextStyles) $composer2.consume(typographyKey)).labelSmall;
            // Shifting right by 3 moves label's slot into the first-argument position. A changed
            // label (32) becomes 4.
            Text.render(label, null, ThemeColorFields.onSurfaceVariant((ThemeColors) $composer2.consume(colorsKey)), 0L, null, null, 0L,
                    TextAligns.of(3), 0L, 0, false, 0, 0, null, labelStyle, $composer2, $dirty >> 3 & 0xe, 0, 65018);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableAction2(value, label, modifier, $changed, 0));
        }
    }

    /**
     * Collects an email and a password, enables the sign-in button only when both are non-blank
     * and no request is running, and calls onSignIn with the two strings on submit. Below the
     * button it shows the terms footer and, when state.errorMessage is non-blank, an error banner.
     * The focus requester is attached to the email field.
     */
    public static final void EmailPasswordForm(AuthUiState state, Function2 onSignIn, FocusRequester focusRequester,
            Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-967544034);
        int $dirty;
        // If the caller's state slot is empty (bits 6 clear), the parameter is compared here. Bit
        // 8 selects changedInstance (reference identity) over changed (equality); AuthContent
        // always sets 8.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer2.changed(state) : $composer2.changedInstance(state)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(onSignIn) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changed(focusRequester) ? 256 : 128;
        }
        if ($composer2.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            // Empty input arrays mean the saved values have no reset key. Each field keeps its
            // text across recompositions and saved-state restoration and starts from the value its
            // remembered SingletonFactory produces.
            Object[] emailInputs = new Object[0];
            Object emailInit = $composer2.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            if (emailInit == empty) {
                emailInit = new SingletonFactory(18);
                $composer2.updateRememberedValue(emailInit);
            }
            MutableState email = (MutableState) SaveableKt.rememberSaveable(emailInputs, (Function0) emailInit, $composer2, 48);
            Object[] passwordInputs = new Object[0];
            Object passwordInit = $composer2.rememberedValue();
            if (passwordInit == empty) {
                passwordInit = new SingletonFactory(19);
                $composer2.updateRememberedValue(passwordInit);
            }
            MutableState password = (MutableState) SaveableKt.rememberSaveable(passwordInputs, (Function0) passwordInit,
                    $composer2, 48);
            // Whitespace-only input counts as blank, so a field holding only spaces keeps the
            // button disabled. An ongoing request (state.isLoading) also disables it.
            boolean canSubmit;
            if (!StringsKt.isBlank((String) email.getValue()) && !StringsKt.isBlank((String) password.getValue())
                    && !state.isLoading) {
                canSubmit = true;
            } else {
                canSubmit = false;
            }
            // The submit action is rebuilt when onSignIn's slot reads changed (32), when canSubmit
            // flips, or when either state holder is a different object. It therefore always
            // captures the current callback and enabled state.
            boolean invalid = ($dirty & 0x70) == 32 | $composer2.changed(canSubmit) | $composer2.changed(email)
                    | $composer2.changed(password);
            Object submit = $composer2.rememberedValue();
            if (invalid || submit == empty) {
                // The same onSubmit is shared by the sign-in button and the password field, so
                // both paths behave the same way. Both go through AddonSyncSuspendLambda with
                // canSubmit, onSignIn and the two states.
                AddonSyncSuspendLambda submitAction = new AddonSyncSuspendLambda(canSubmit, onSignIn, email, password, 0);
                $composer2.updateRememberedValue(submitAction);
                submit = submitAction;
            }
            Function0 onSubmit = (Function0) submit;
            Modifier.Companion base = Modifier.Companion;
            Modifier fillWidth = b_2.f(base, 1.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(SpacingTokens.DEFAULT.medium),
                    Alignment.Companion.getStart(), $composer2, 0);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, fillWidth);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, columnPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set($composer2, localMap, NodeSetters.setLocalMap);
            ComposerKt.set($composer2, Integer.valueOf(compositeKeyHash), NodeSetters.setKeyHash);
            ComposerKt.update($composer2, NodeSetters.applyOnDeactivated);
            ComposerKt.set($composer2, materialized, NodeSetters.setModifier);
            // Each field writes through a ValueCallback bound to its own MutableState (tag 1 for
            // email, 2 for password). The callback is rebuilt only when that state object changes.
            String emailValue = (String) email.getValue();
            boolean emailChanged = $composer2.changed(email);
            Object onEmailChange = $composer2.rememberedValue();
            if (emailChanged || onEmailChange == empty) {
                onEmailChange = new ValueCallback(email, 1);
                $composer2.updateRememberedValue(onEmailChange);
            }
            AuthWidgets.BasicTextField(emailValue, (Function1) onEmailChange,
                    StringResources.stringResource(R.string.auth_email_placeholder, $composer2), 6, false, 6, null,
                    FocusRequesterModifierKt.focusRequester(base, focusRequester), $composer2, 199680, 80);
            String passwordValue = (String) password.getValue();
            boolean passwordChanged = $composer2.changed(password);
            Object onPasswordChange = $composer2.rememberedValue();
            if (passwordChanged || onPasswordChange == empty) {
                onPasswordChange = new ValueCallback(password, 2);
                $composer2.updateRememberedValue(onPasswordChange);
            }
            // Unlike the email field, the password field gets onSubmit as its action argument and
            // no focus modifier. It also passes 7 and true where the email field passes 6 and
            // false.
            AuthWidgets.BasicTextField(passwordValue, (Function1) onPasswordChange,
                    StringResources.stringResource(R.string.auth_password_placeholder, $composer2), 7, true, 7, onSubmit, null,
                    $composer2, 224256, 128);
            Modifier buttonModifier = b_2.f(base, 1.0F);
            long defaultColor = Color.Default;
            long lightColor = Color.Light;
            // Button colors come from Color.Default and Color.Light, plus two derived values:
            // Color.Default at 12% alpha and accentColor at 58% alpha.
            ButtonColors buttonColors = ButtonDefaults.buttonColors(defaultColor, lightColor, defaultColor, lightColor,
                    Color.withAlpha(defaultColor, 0.12F), Color.withAlpha(accentColor, 0.58F), $composer2, 48);
            // canSubmit is the enabled flag. The button content is a keyed composable lambda over
            // ScreenContent(state, 0), so its label can follow state.
            ActionButtonKt.ActionButton(onSubmit, buttonModifier, canSubmit, null,
                    ButtonDefaults.buttonShape(BrushColors.roundedCorner(16), 30), buttonColors, null, null,
                    ComposableLambda2.composableLambda(-1680807932, new ScreenContent(state, 0), $composer2), $composer2, 48,
                    384, 3892);
            TermsFooter(0, $composer2);
            // A blank error string is turned into null, so whitespace-only errors show no banner.
            String errorMessage = state.errorMessage;
            if (errorMessage == null || StringsKt.isBlank(errorMessage)) {
                errorMessage = null;
            }
            if (errorMessage == null) {
                $composer2.startReplaceGroup(1349162220);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1349162221);
                // The banner receives fixed background and text colors, the same pair
                // QrCodeSection uses for its errors. The 432 flag fills the slots for the two
                // color arguments.
                MessageBanner(errorMessage, ColorKt.colorFromInt(868624424), ColorKt.colorOf(4294930030L), $composer2, 432);
                $composer2.endReplaceGroup();
            }
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SwitchingComposeLambda($changed, 0, state, onSignIn, focusRequester));
        }
    }

    /**
     * Draws the left-hand column: the logo, a large tagline in accentColor and, in some states, a
     * hint line and the signed-in account's email and user ID. It only reads its flags and the
     * account; it changes no state.
     */
    public static final void AccountHeader(Modifier modifier, boolean isLoggedIn, AuthState.FullAccount account,
            boolean isEmailLogin, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-265051526);
        int $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2) | ($composer2.changed(isLoggedIn) ? 32 : 16)
                | ($composer2.changed(account) ? 256 : 128) | ($composer2.changed(isEmailLogin) ? 2048 : 1024);
        // There are four slots: modifier, isLoggedIn, account and isEmailLogin. All unchanged
        // gives 2 | 16 | 128 | 1024 = 1170, the value the 0x493 mask is compared against.
        if ($composer2.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(),
                    $composer2, 54);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, modifier);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, columnPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set($composer2, localMap, NodeSetters.setLocalMap);
            ComposerKt.set($composer2, Integer.valueOf(compositeKeyHash), NodeSetters.setKeyHash);
            ComposerKt.update($composer2, NodeSetters.applyOnDeactivated);
            ComposerKt.set($composer2, materialized, NodeSetters.setModifier);
            String logoDescription = StringResources.stringResource(R.string.cd_teltavan, $composer2);
            Modifier.Companion base = Modifier.Companion;
            CardComponents.BrandLogo(b_2.h(base, 60), logoDescription, ContentScale.Companion.getFit(), 0.0F, $composer2, 390, 8);
            String tagline = StringBuilderHelper.stringRes(base, 32, $composer2, R.string.auth_qr_tagline, $composer2);
            Modifier taglineModifier = b_2.t(base, 0.0F, 440, 1);
            CompositionLocal typographyKey = TypographyKt.LocalTypography;
            TextStyle displayStyle = ((TextStyles) $composer2.consume(typographyKey)).displayLarge;
            long taglineSize = TextUnitKt.getSp(40);
            long taglineLineHeight = TextUnitKt.getSp(45);
            FontWeight bold = FontWeight.Companion.getBold();
            // The tagline copies displayLarge with accentColor, 40sp bold and a 45sp line height.
            // The theme's display style supplies everything else.
            Text.render(tagline, taglineModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyles.copy(displayStyle, accentColor, taglineSize, bold, null, 0L, 0L, null, 0, 0, taglineLineHeight,
                            null, null, 16646136), $composer2, 48, 0, 65532);
            // No hint is drawn for a signed-out QR flow. A hint appears when an account is signed
            // in or when email sign-in applies.
            if (!isLoggedIn && !isEmailLogin) {
                $composer2.startReplaceGroup(779735614);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(779135950);
                PaddingModifiers.spacer($composer2, b_2.h(base, 18));
                // Being signed in takes precedence. A signed-in user sees the connected message
                // even on a server that offers email sign-in.
                String hint = isLoggedIn
                        ? MiscHelpers.formatWithOptions($composer2, 779231244, R.string.auth_qr_connected, $composer2, false)
                        : MiscHelpers.formatWithOptions($composer2, 779318478, R.string.auth_email_hint, $composer2, false);
                Modifier hintModifier = b_2.t(base, 0.0F, 400, 1);
                TextStyle hintBase = ((TextStyles) $composer2.consume(typographyKey)).bodyMedium;
                long hintSize = TextUnitKt.getSp(17);
                long hintLineHeight = TextUnitKt.getSp(26);
                FontWeight semiBold = FontWeight.Companion.getSemiBold();
                Text.render(hint, hintModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.copy(hintBase, secondaryTextColor, hintSize, semiBold, null, 0L, 0L, null, 0, 0,
                                hintLineHeight, null, null, 16646136), $composer2, 48, 0, 65532);
                $composer2.endReplaceGroup();
            }
            // Account details need both the flag and a non-null account. The flag alone would
            // leave getEmail with nothing to read.
            if (isLoggedIn && account != null) {
                $composer2.startReplaceGroup(779797893);
                PaddingModifiers.spacer($composer2, b_2.h(base, 24));
                String email = account.getEmail();
                TextStyle emailStyle = ((TextStyles) $composer2.consume(typographyKey)).bodyLarge;
                Text.render(email, null, ColorKt.colorOf(4286381979L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        emailStyle, $composer2, 384, 0, 65530);
                PaddingModifiers.spacer($composer2, b_2.h(base, 6));
                String userId = account.getUserId();
                TextStyle userIdStyle = ((TextStyles) $composer2.consume(typographyKey)).labelSmall;
                Text.render(userId, null, secondaryTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        userIdStyle, $composer2, 384, 0, 65530);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(780252446);
                $composer2.endReplaceGroup();
            }
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FullAccountContent2(modifier, isLoggedIn, account, isEmailLogin, $changed));
        }
    }

    /**
     * Shows the QR image, or a placeholder box while no bitmap exists, followed by the manual code
     * section, the terms footer and an optional message line. retryAfterMs is only passed on to
     * ManualCodeSection for the countdown.
     */
    public static final void QrCodeSection(AuthUiState state, long retryAfterMs, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1172144746);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer2.changed(state) : $composer2.changedInstance(state)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // retryAfterMs is compared by value, so each new countdown value marks the slot
            // changed (32) and the section recomposes.
            $dirty |= $composer2.changed(retryAfterMs) ? 32 : 16;
        }
        if ($composer2.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            Bitmap qrBitmap = state.qrBitmap;
            String errorMessage = state.errorMessage;
            Modifier.Companion base = Modifier.Companion;
            // With a bitmap present, it is wrapped in BitmapBrush and drawn on a Color.Default
            // background with 8-unit rounded corners. The same 8 is used as padding, so the code
            // sits inside the rounded frame.
            if (qrBitmap != null) {
                $composer2.startReplaceGroup(-1279854775);
                BitmapBrush qrImage = new BitmapBrush(qrBitmap);
                String description = StringResources.stringResource(R.string.cd_qr_login, $composer2);
                Modifier qrSize = b_2.n(base, 206);
                long qrBackground = Color.Default;
                float cornerRadius = 8;
                BorderKt.Image(qrImage, description,
                        PaddingModifiers.padding(BorderKt.background(qrSize, qrBackground, BrushColors.roundedCorner(cornerRadius)),
                                cornerRadius), $composer2, 24576, 232);
                $composer2.endReplaceGroup();
            } else {
                // Without a bitmap, a box of the same 206 size is drawn with a tintMedium fill and
                // a 1-wide tintStrong border, and a centered text inside it.
                $composer2.startReplaceGroup(-1279489626);
                Modifier placeholderSize = b_2.n(base, 206);
                float cornerRadius = 8;
                RoundedShape shape = BrushColors.roundedCorner(cornerRadius);
                Modifier placeholderModifier = BorderKt.border(BorderKt.background(placeholderSize, tintMedium, shape), 1,
                        tintStrong, BrushColors.roundedCorner(cornerRadius));
                MeasurePolicy boxPolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
                Modifier materialized = ModifierFactory.materialize($composer2, placeholderModifier);
                Function0 factory = NodeSetters.factory;
                $composer2.startNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                ComposerKt.set($composer2, boxPolicy, NodeSetters.setMeasurePolicy);
                ComposerKt.set($composer2, localMap, NodeSetters.setLocalMap);
                ComposerKt.set($composer2, Integer.valueOf(compositeKeyHash), NodeSetters.setKeyHash);
                ComposerKt.update($composer2, NodeSetters.applyOnDeactivated);
                ComposerKt.set($composer2, materialized, NodeSetters.setModifier);
                int groupKey;
                int messageRes;
                // The group key and the message resource are picked together, so the generating
                // and unavailable texts each get their own group in the composer.
                if (state.isLoading) {
                    groupKey = 1789010455;
                    messageRes = R.string.auth_qr_generating;
                } else {
                    groupKey = 1789012024;
                    messageRes = R.string.auth_qr_unavailable;
                }
                String placeholder = MiscHelpers.formatWithOptions($composer2, groupKey, messageRes, $composer2, false);
                TextAlign center = TextAligns.of(3);
                Text.render(placeholder, null, secondaryTextColor, 0L, null, null, 0L, center, 0L, 0, false, 0, 0, null,
                        null, $composer2, 384, 0, 130554);
                $composer2.endNode();
                $composer2.endReplaceGroup();
            }
            // manualCode is preferred, with userCode as the fallback. ManualCodeSection then
            // treats a null or blank result as having no code.
            String manualCode = state.manualCode;
            ManualCodeSection(state.verificationUrl, manualCode == null ? state.userCode : manualCode, state.expiresAt,
                    retryAfterMs, state.isLoading, $composer2, $dirty << 6 & 0x1c00);
            PaddingModifiers.spacer($composer2, b_2.h(base, 12));
            TermsFooter(0, $composer2);
            // An error takes precedence over the status message
            String message;
            // A non-null errorMessage replaces the status message, even when the error is blank.
            // In that case the blank check below hides the line altogether.
            if (errorMessage == null) {
                message = state.statusMessage;
            } else {
                message = errorMessage;
            }
            if (message != null && !StringsKt.isBlank(message)) {
                $composer2.startReplaceGroup(-1278436742);
                PaddingModifiers.spacer($composer2, b_2.h(base, 14));
                // Errors appear in the colored banner; a plain status message appears as centered
                // labelSmall text in secondaryTextColor.
                if (errorMessage != null) {
                    $composer2.startReplaceGroup(-1278362125);
                    MessageBanner(message, ColorKt.colorFromInt(868624424), ColorKt.colorOf(4294930030L), $composer2, 432);
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(-1278156626);
                    TextStyle statusStyle = ((TextStyles) $composer2.consume(TypographyKt.LocalTypography)).labelSmall;
                    Modifier fillWidth = b_2.f(base, 1.0F);
                    TextAlign center = TextAligns.of(3);
                    Text.render(message, fillWidth, secondaryTextColor, 0L, null, null, 0L, center, 0L, 0, false, 0, 0,
                            null, statusStyle, $composer2, 432, 0, 65016);
                    $composer2.endReplaceGroup();
                }
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-1277896660);
                $composer2.endReplaceGroup();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new QrSectionLambda(state, retryAfterMs, $changed));
        }
    }

    /**
     * Lays out the panel content as a centered column: a subtitle, one state-dependent body and a
     * row of buttons. The primary button runs onQrLogin and the second button runs onClose. Which
     * element receives the shared focus requester depends on the same flags that choose the body.
     */
    public static final void AuthContent(Modifier modifier, AuthUiState state, boolean isLoggedIn, boolean isLoadingData,
            boolean isEmailLogin, long retryAfterMs, Function2 onEmailLogin, Function0 onQrLogin, Function0 onClose,
            FocusRequester focusRequester, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(835584546);
        // The function has nine computed slots. When all of them read unchanged they sum to
        // 38347922. The test value 306783378 also includes 268435456 for the focusRequester slot,
        // which is never computed here and only arrives through $changed; AuthScreen passes
        // 805306432, which contains it.
        int $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2) | ($composer2.changedInstance(state) ? 32 : 16)
                | ($composer2.changed(isLoggedIn) ? 256 : 128) | ($composer2.changed(isLoadingData) ? 2048 : 1024)
                | ($composer2.changed(isEmailLogin) ? 16384 : 8192) | ($composer2.changed(retryAfterMs) ? 131072 : 65536)
                | ($composer2.changedInstance(onEmailLogin) ? 1048576 : 524288)
                | ($composer2.changedInstance(onQrLogin) ? 8388608 : 4194304)
                | ($composer2.changedInstance(onClose) ? 67108864 : 33554432);
        if ($composer2.shouldExecute((0x12492493 & $dirty) != 306783378, $dirty & 1)) {
            // The email form applies only while signed out. showQr is true whenever the form is
            // not shown and no request is running, including the signed-in case. It only controls
            // focus placement.
            boolean showEmailForm = isEmailLogin && !isLoggedIn;
            boolean showQr = !showEmailForm && !state.isLoading;
            Modifier padded = PaddingModifiers.padding(modifier, 48, 0.0F, 2);
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), alignment, $composer2, 54);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, padded);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposerKt.set($composer2, columnPolicy, setMeasurePolicy);
            Function2 setLocals = NodeSetters.setLocalMap;
            ComposerKt.set($composer2, localMap, setLocals);
            Integer keyHash = compositeKeyHash;
            Function2 setKeyHash = NodeSetters.setKeyHash;
            ComposerKt.set($composer2, keyHash, setKeyHash);
            Function1 setModifier = NodeSetters.applyOnDeactivated;
            ComposerKt.update($composer2, setModifier);
            Function2 setDensity = NodeSetters.setModifier;
            ComposerKt.set($composer2, materialized, setDensity);
            // Subtitle precedence: signed in first (synced-data text), then email instruction,
            // then the QR scan instruction.
            String subtitle;
            if (isLoggedIn) {
                subtitle = MiscHelpers.formatWithOptions($composer2, 957918442, R.string.auth_qr_synced_data, $composer2, false);
            } else {
                subtitle = isEmailLogin
                        ? MiscHelpers.formatWithOptions($composer2, 958018727, R.string.auth_email_instruction, $composer2, false)
                        : MiscHelpers.formatWithOptions($composer2, 958103109, R.string.auth_qr_scan_instruction, $composer2, false);
            }
            TextStyle bodyStyle = ((TextStyles) $composer2.consume(TypographyKt.LocalTypography)).bodyMedium;
            long subtitleSize = TextUnitKt.getSp(15);
            long subtitleLineHeight = TextUnitKt.getSp(21);
            long secondary = secondaryTextColor;
            TextStyle subtitleStyle = TextStyles.copy(bodyStyle, secondary, subtitleSize, null, null, 0L, 0L, null, 0, 0,
                    subtitleLineHeight, null, null, 16646140);
            Text.render(subtitle, null, 0L, 0L, null, null, 0L, TextAligns.of(3), 0L, 0, false, 0, 0, null, subtitleStyle,
                    $composer2, 0, 0, 65022);
            float sectionGap = 28;
            Modifier.Companion base = Modifier.Companion;
            PaddingModifiers.spacer($composer2, b_2.h(base, sectionGap));
            // Body precedence: a signed-in account shows stats, or the finishing banner while
            // isLoadingData is true. Otherwise the email form or the QR section is shown, so a
            // signed-in account never sees the form.
            if (isLoggedIn && !isLoadingData) {
                $composer2.startReplaceGroup(958520338);
                AccountStats(state.stats, state.isStatsLoading, $composer2, 0);
                $composer2.endReplaceGroup();
            } else if (isLoggedIn && isLoadingData) {
                $composer2.startReplaceGroup(958726705);
                String finishing = StringResources.stringResource(R.string.auth_qr_finishing, $composer2);
                long surface = tintMedium;
                MessageBanner(finishing, surface, secondary, $composer2, 432);
                $composer2.endReplaceGroup();
            } else if (isEmailLogin) {
                $composer2.startReplaceGroup(958977495);
                EmailPasswordForm(state, onEmailLogin, focusRequester, $composer2,
                        8 | $dirty >> 3 & 0xe | $dirty >> 15 & 0x70 | 0x180);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(959169881);
                // Same scheme as the form call. retryAfterMs's slot moves from bit 17 to bit 5:
                // 131072 >> 12 = 32.
                QrCodeSection(state, retryAfterMs, $composer2, 8 | $dirty >> 3 & 0xe | $dirty >> 12 & 0x70);
                $composer2.endReplaceGroup();
            }
            PaddingModifiers.spacer($composer2, b_2.h(base, sectionGap));
            // The button row is spaced by SpacingTokens.DEFAULT.medium and reuses the node factory
            // and setter variables from the column above.
            MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.spacedBy(SpacingTokens.DEFAULT.medium),
                    Alignment.Companion.getCenterVertically(), $composer2, 48);
            int rowKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierFactory.materialize($composer2, base);
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, rowPolicy, setMeasurePolicy);
            ComposerKt.set($composer2, rowLocalMap, setLocals);
            MiscHelpers.applyNodeAndModifier(rowKeyHash, $composer2, setKeyHash, $composer2, setModifier);
            ComposerKt.set($composer2, rowMaterialized, setDensity);
            long borderColor = tintStrong;
            // The primary button is left out while the email form is shown, because the form has
            // its own submit button.
            if (!isLoggedIn && isEmailLogin) {
                $composer2.startReplaceGroup(668400186);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(667062040);
                boolean enabled = !state.isLoading;
                // The focus requester is attached here only when showQr holds. The same requester
                // is never attached to more than one element per pass.
                Modifier primaryModifier = showQr ? FocusRequesterModifierKt.focusRequester(base, focusRequester) : base;
                long defaultColor = Color.Default;
                long lightColor = Color.Light;
                long surface = tintMedium;
                long disabledSurface = Color.withAlpha(surface, 0.45F);
                ActionButtonKt.ActionButton(onQrLogin, primaryModifier, enabled, null, null,
                        ButtonDefaults.buttonColors(surface, accentColor, defaultColor, lightColor, disabledSurface, 0L,
                                $composer2, 176),
                        ButtonDefaults.border(new ButtonBorder(BorderKt.borderStroke(borderColor, 1),
                                BrushColors.roundedCorner(16), 2), null, $composer2, 30),
                        null, ComposableLambda2.composableLambda(1553155933, new AccountButtonContent(isLoggedIn, state), $composer2),
                        $composer2, $dirty >> 21 & 0xe, 384, 3444);
                $composer2.endReplaceGroup();
            }
            // The close button takes focus only when neither the form nor the QR path is active,
            // that is, signed out in the QR flow while a request is running. The two
            // focusRequester modifiers are then never attached in the same pass.
            Modifier closeModifier = !showEmailForm && !showQr ? FocusRequesterModifierKt.focusRequester(base, focusRequester)
                    : base;
            long defaultColor = Color.Default;
            long lightColor = Color.Light;
            ActionButtonKt.ActionButton(onClose, closeModifier, false, null, null,
                    ButtonDefaults.buttonColors(tintMedium, accentColor, defaultColor, lightColor, 0L, 0L, $composer2, 240),
                    ButtonDefaults.border(new ButtonBorder(BorderKt.borderStroke(borderColor, 1),
                            BrushColors.roundedCorner(16), 2), null, $composer2, 30),
                    null, ComposableLambda2.composableLambda(1340577432, new TextButtonLambda(isLoadingData, isLoggedIn),
                            $composer2),
                    $composer2, $dirty >> 24 & 0xe, 384, 3452);
            // The first endNode closes the button row and the second closes the outer column, in
            // reverse order of their startNode calls.
            $composer2.endNode();
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FullAuthContentLambda(modifier, state, isLoggedIn, isLoadingData, isEmailLogin,
                    retryAfterMs, onEmailLogin, onQrLogin, onClose, focusRequester, $changed));
        }
    }

    /**
     * Shows how to pair by hand: an instruction naming the verification address, the user code in
     * large accent text and an optional expiry countdown. While loading with no code, it shows
     * three shimmer placeholders; with no code and no loading, only the empty column remains.
     */
    public static final void ManualCodeSection(String verificationUrl, String userCode, Long expiresAt, long retryAfterMs,
            boolean isLoading, Composer $composer, int $changed) {
        String url = verificationUrl;
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1405185417);
        int $dirty;
        // Each parameter is compared only when the caller left its slot empty. A caller that
        // already knows a value's status saves the comparison.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(verificationUrl) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer2.changed(userCode) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changed(expiresAt) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(retryAfterMs) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.changed(isLoading) ? 16384 : 8192;
        }
        // All five slots unchanged give 2 | 16 | 128 | 1024 | 8192 = 9362, the value the 0x2493
        // mask is tested against.
        if ($composer2.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            String code = null;
            // Blank and null inputs are treated the same way. The instruction and code appear only
            // when both the address and the code have visible text.
            if (verificationUrl == null || StringsKt.isBlank(verificationUrl)) {
                url = null;
            }
            if (userCode != null && !StringsKt.isBlank(userCode)) {
                code = userCode;
            }
            Modifier.Companion base = Modifier.Companion;
            Modifier fillWidth = b_2.f(base, 1.0F);
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), alignment, $composer2, 48);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, fillWidth);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposerKt.set($composer2, columnPolicy, setMeasurePolicy);
            Function2 setLocals = NodeSetters.setLocalMap;
            ComposerKt.set($composer2, localMap, setLocals);
            Integer keyHash = compositeKeyHash;
            Function2 setKeyHash = NodeSetters.setKeyHash;
            ComposerKt.set($composer2, keyHash, setKeyHash);
            Function1 setModifier = NodeSetters.applyOnDeactivated;
            ComposerKt.update($composer2, setModifier);
            Function2 setDensity = NodeSetters.setModifier;
            ComposerKt.set($composer2, materialized, setDensity);
            if (url != null && code != null) {
                $composer2.startReplaceGroup(-91544194);
                PaddingModifiers.spacer($composer2, b_2.h(base, 18));
                String instruction = StringResources.formatString(R.string.auth_qr_manual_instruction,
                        new Object[]{StringsKt.trimEnd(StringsKt.removePrefix(StringsKt.removePrefix(url, "https://"), "http://"),
                                new char[]{'/'})}, $composer2);
                CompositionLocal typographyKey = TypographyKt.LocalTypography;
                TextStyle instructionStyle = ((TextStyles) $composer2.consume(typographyKey)).bodySmall;
                TextAlign instructionAlign = TextAligns.of(3);
                long secondary = secondaryTextColor;
                Text.render(instruction, null, secondary, 0L, null, null, 0L, instructionAlign, 0L, 0, false, 0, 0, null,
                        instructionStyle, $composer2, 384, 0, 65018);
                PaddingModifiers.spacer($composer2, b_2.h(base, 10));
                // Six-character codes are shown as two groups of three
                String codeDisplay = code.length() == 6
                        ? MiscHelpers.concatThree(StringsKt.take(code, 3), "-", StringsKt.drop(code, 3)) : code;
                // Six-character codes get a 24sp size with 3sp letter spacing, so "ABC123" appears
                // as "ABC-123" in wide letters. Any other length, for example seven characters,
                // keeps its text and uses 14sp with no added spacing.
                TextStyle codeStyle = TextStyles.copy(((TextStyles) $composer2.consume(typographyKey)).headlineSmall, 0L,
                        TextUnitKt.getSp(code.length() == 6 ? 24 : 14), null, null,
                        code.length() == 6 ? TextUnitKt.getSp(3) : TextUnitKt.getSp(0), 0L, null, 0, 0, 0L, null,
                        null, 16777085);
                FontWeight bold = FontWeight.Companion.getBold();
                TextAlign codeAlign = TextAligns.of(3);
                Text.render(codeDisplay, null, accentColor, 0L, bold, null, 0L, codeAlign, 0L, 0, false, 0, 0, null,
                        codeStyle, $composer2, 196992, 0, 64986);
                // The expiry line appears only when an expiry time exists. Its text comes from
                // retryAfterMs, not from expiresAt itself.
                if (expiresAt != null) {
                    $composer2.startReplaceGroup(-90663267);
                    PaddingModifiers.spacer($composer2, b_2.h(base, 6));
                    Object[] formatArgs = new Object[1];
                    Object[] timeParts = new Object[2];
                    // Integer division drops the milliseconds and negative values are raised to 0.
                    // For example, 90500 ms gives 90 seconds, so minutes = 1 and seconds = 30.
                    long totalSeconds = RangesKt.coerceAtLeast(retryAfterMs / 1000, 0L);
                    long secondsPerMinute = 60;
                    long minutes = totalSeconds / secondsPerMinute;
                    long seconds = totalSeconds % secondsPerMinute;
                    timeParts[0] = minutes;
                    timeParts[1] = seconds;
                    // %02d pads each part to two digits, so 1 minute 30 seconds reads 01:30 and 0
                    // reads 00:00. Minutes are not capped: 6000 seconds gives 100:00.
                    formatArgs[0] = String.format("%02d:%02d", java.util.Arrays.copyOf(timeParts, 2));
                    Text.render(StringResources.formatString(R.string.auth_qr_expires, formatArgs, $composer2), null,
                            secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((TextStyles) $composer2.consume(typographyKey)).labelSmall, $composer2, 384, 0, 65530);
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(-90351903);
                    $composer2.endReplaceGroup();
                }
                $composer2.endReplaceGroup();
            } else if (isLoading) {
                $composer2.startReplaceGroup(-90284757);
                // One brush from shimmerBrush(true) is shared by all three boxes.
                Brush shimmer = ComponentsKt.shimmerBrush(true, $composer2, 0);
                PaddingModifiers.spacer($composer2, b_2.h(base, 18));
                Modifier firstLine = b_2.h(b_2.f(base, 1.0F), 20);
                Alignment center = Alignment.Companion.getCenter();
                MeasurePolicy firstPolicy = BoxAlignmentKt.boxMeasurePolicy(center, false);
                int firstKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap firstLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier firstMaterialized = ModifierFactory.materialize($composer2, firstLine);
                $composer2.startNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                ComposerKt.set($composer2, firstPolicy, setMeasurePolicy);
                ComposerKt.set($composer2, firstLocalMap, setLocals);
                MiscHelpers.applyNodeAndModifier(firstKeyHash, $composer2, setKeyHash, $composer2, setModifier);
                ComposerKt.set($composer2, firstMaterialized, setDensity);
                float smallSize = 6;
                ComponentsKt.shimmerBox(238, 12, shimmer, smallSize, $composer2, 3126);
                $composer2.endNode();
                PaddingModifiers.spacer($composer2, b_2.h(base, 10));
                Modifier secondLine = b_2.h(b_2.f(base, 1.0F), 32);
                MeasurePolicy secondPolicy = BoxAlignmentKt.boxMeasurePolicy(center, false);
                int secondKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap secondLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier secondMaterialized = ModifierFactory.materialize($composer2, secondLine);
                $composer2.startNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                ComposerKt.set($composer2, secondPolicy, setMeasurePolicy);
                ComposerKt.set($composer2, secondLocalMap, setLocals);
                MiscHelpers.applyNodeAndModifier(secondKeyHash, $composer2, setKeyHash, $composer2, setModifier);
                ComposerKt.set($composer2, secondMaterialized, setDensity);
                float largeSize = 8;
                ComponentsKt.shimmerBox(116, 22, shimmer, largeSize, $composer2, 3126);
                $composer2.endNode();
                PaddingModifiers.spacer($composer2, b_2.h(base, smallSize));
                Modifier thirdLine = b_2.h(b_2.f(base, 1.0F), 16);
                MeasurePolicy thirdPolicy = BoxAlignmentKt.boxMeasurePolicy(center, false);
                int thirdKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
                CompositionLocalMap thirdLocalMap = $composer2.getCurrentCompositionLocalMap();
                Modifier thirdMaterialized = ModifierFactory.materialize($composer2, thirdLine);
                $composer2.startNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                ComposerKt.set($composer2, thirdPolicy, setMeasurePolicy);
                ComposerKt.set($composer2, thirdLocalMap, setLocals);
                MiscHelpers.applyNodeAndModifier(thirdKeyHash, $composer2, setKeyHash, $composer2, setModifier);
                ComposerKt.set($composer2, thirdMaterialized, setDensity);
                ComponentsKt.shimmerBox(84, largeSize, shimmer, 4, $composer2, 3126);
                $composer2.endNode();
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-89156543);
                $composer2.endReplaceGroup();
            }
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ManualCodeLambda(verificationUrl, userCode, expiresAt, retryAfterMs, isLoading,
                    $changed));
        }
    }

    /**
     * Entry point of the screen. It resolves the view model if none is given and derives the
     * signed-in and email-sign-in flags. It registers back handling, a dispose effect and several
     * keyed effects, then lays out the header, the panel and the server connection section in one
     * full-size box. The confirm dialog is shown on top while showConfirmDialog is true.
     */
    public static final void AuthScreen(Function0 onClose, AuthViewModel viewModel, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(1850168813);
        // 0xb0 fills the viewModel slot with a fixed value, so only a change of onClose or a
        // forced run through bit 0 decides whether the body runs. With onClose unchanged (2), the
        // 0x93 mask gives 2 | 16 | 128 = 146 and the body is skipped.
        int $dirty = $changed | ($composer2.changedInstance(onClose) ? 4 : 2) | 0xb0;
        AuthViewModel resultViewModel;
        if ($composer2.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            $composer2.startDefaults();
            int dirtyAfterDefaults;
            AuthViewModel activeViewModel;
            // Bit 0 together with valid defaults means the defaults were already computed on an
            // earlier pass. The passed viewModel is kept and the default group is skipped.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                dirtyAfterDefaults = $dirty & ~0x380;
                activeViewModel = viewModel;
            } else {
                $composer2.startReplaceableGroup(1890788296);
                // The lookup fails fast with an IllegalStateException when no ViewModelStoreOwner
                // is in scope. The screen cannot work without an owner.
                androidx.lifecycle.ViewModelStoreOwner owner = ViewModelOwners.current($composer2);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelFactory factory = ArraySearch.createFactory(owner, $composer2);
                $composer2.startReplaceableGroup(1729797275);
                // Owners that provide default creation extras pass them on; others get
                // CreationExtras.Empty.
                CreationExtras extras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                androidx.lifecycle.ViewModel created = StringResources.viewModel(AuthViewModel.class, owner, factory, extras,
                        $composer2);
                $composer2.endReplaceGroup();
                $composer2.endReplaceGroup();
                activeViewModel = (AuthViewModel) created;
                // Both branches clear the bits under 0x380, dropping any change status for the
                // viewModel parameter. Later checks rely only on the onClose slot
                // (dirtyAfterDefaults & 0xe).
                dirtyAfterDefaults = $dirty & ~0x380;
            }
            $composer2.endDefaults();
            // Each read of uiState.getValue() below ties this scope to the flow, so a new
            // AuthUiState recomposes AuthScreen.
            MutableState uiState = ComposerKt.collectAsState(activeViewModel.uiState, $composer2);
            AuthState authState = ((AuthUiState) uiState.getValue()).authState;
            AuthState.FullAccount account;
            // Only an AuthState.FullAccount counts as signed in. Every other state leaves account
            // null and isLoggedIn false.
            if (authState instanceof AuthState.FullAccount) {
                account = (AuthState.FullAccount) authState;
            } else {
                account = null;
            }
            boolean isLoggedIn;
            if (account != null) {
                isLoggedIn = true;
            } else {
                isLoggedIn = false;
            }
            ServerConfiguration server = activeViewModel.serverConfiguration;
            boolean isEmailLogin;
            // Email sign-in applies only on a custom server whose capabilities report email and
            // password auth. autoPollEnabled is its inverse and is handed to the effects below.
            if (server.isCustom() && server.getCapabilities().getEmailPasswordAuth()) {
                isEmailLogin = true;
            } else {
                isEmailLogin = false;
            }
            boolean autoPollEnabled = !isEmailLogin;
            // The approval flag is recomputed only when the status message changes. The match is
            // case-insensitive, so "Login Approved" yields true. A null status yields false.
            boolean statusChanged = $composer2.changed(((AuthUiState) uiState.getValue()).statusMessage);
            Object approvedValue = $composer2.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            if (statusChanged || approvedValue == empty) {
                String status = ((AuthUiState) uiState.getValue()).statusMessage;
                approvedValue = status != null && StringsKt.contains(status, "approved", true);
                $composer2.updateRememberedValue(approvedValue);
            }
            Boolean approved = (Boolean) approvedValue;
            boolean qrApproved = approved;
            // These three flags live in the slot table, starting false. syncStarted is handed to
            // the sync effect, closeRequested to the back handler, the refresh effect and the
            // close action, and showConfirmDialog controls the dialog.
            boolean falseChanged = $composer2.changed(false);
            Object syncStartedValue = $composer2.rememberedValue();
            if (falseChanged || syncStartedValue == empty) {
                syncStartedValue = ComposerKt.mutableStateOf(Boolean.FALSE);
                $composer2.updateRememberedValue(syncStartedValue);
            }
            MutableState syncStarted = (MutableState) syncStartedValue;
            Object closeRequestedValue = $composer2.rememberedValue();
            if (closeRequestedValue == empty) {
                closeRequestedValue = ComposerKt.mutableStateOf(Boolean.FALSE);
                $composer2.updateRememberedValue(closeRequestedValue);
            }
            MutableState closeRequested = (MutableState) closeRequestedValue;
            Object confirmDialogValue = $composer2.rememberedValue();
            if (confirmDialogValue == empty) {
                confirmDialogValue = ComposerKt.mutableStateOf(Boolean.FALSE);
                $composer2.updateRememberedValue(confirmDialogValue);
            }
            MutableState showConfirmDialog = (MutableState) confirmDialogValue;
            Object focusValue = $composer2.rememberedValue();
            // Once a value has been stored, the focus requester is reused. On the first pass it
            // comes from CodeHelpers.readHolder. The same requester goes to AuthContent and to the
            // focus effect.
            FocusRequester focusRequester = (FocusRequester) (focusValue == empty ? CodeHelpers.readHolder($composer2)
                    : focusValue);
            boolean viewModelChanged = $composer2.changedInstance(activeViewModel);
            int onCloseBits = dirtyAfterDefaults & 0xe;
            // onCloseBits == 4 means onClose reads changed, so the back action is rebuilt whenever
            // onClose or the view model instance changes.
            boolean backInvalid = viewModelChanged | onCloseBits == 4;
            Object backAction = $composer2.rememberedValue();
            if (backInvalid || backAction == empty) {
                backAction = new AuthCheckLambda(activeViewModel, onClose, closeRequested, 0);
                $composer2.updateRememberedValue(backAction);
            }
            CatalogKeys.BackHandler(false, (Function0) backAction, $composer2, 0, 1);
            Unit unit = Unit.INSTANCE;
            // The dispose effect is keyed on Unit, which never changes. Its SwitchLambda2 is only
            // rebuilt when the view model instance differs.
            boolean disposeInvalid = $composer2.changedInstance(activeViewModel);
            Object disposeAction = $composer2.rememberedValue();
            if (disposeInvalid || disposeAction == empty) {
                disposeAction = new SwitchLambda2(activeViewModel, 3);
                $composer2.updateRememberedValue(disposeAction);
            }
            ComposeEffectHelpers.DisposableEffect(unit, (Function1) disposeAction, $composer2);
            // The refresh effect restarts whenever any of six values changes: the auth state, the
            // signed-in flag, the user code, the loading flag, the error and the close request.
            Object[] refreshKeys = new Object[6];
            AuthState keyAuthState = ((AuthUiState) uiState.getValue()).authState;
            Boolean keyLoggedIn = isLoggedIn;
            String keyUserCode = ((AuthUiState) uiState.getValue()).userCode;
            Boolean keyLoading = ((AuthUiState) uiState.getValue()).isLoading;
            String keyError = ((AuthUiState) uiState.getValue()).errorMessage;
            Boolean keyCloseRequested = (Boolean) closeRequested.getValue();
            refreshKeys[0] = keyAuthState;
            refreshKeys[1] = keyLoggedIn;
            refreshKeys[2] = keyUserCode;
            refreshKeys[3] = keyLoading;
            refreshKeys[4] = keyError;
            refreshKeys[5] = keyCloseRequested;
            // The effect body is rebuilt only when autoPollEnabled, the uiState holder, the
            // signed-in flag or the view model instance changes. Changes to the keys alone restart
            // it with the body it already has.
            boolean refreshInvalid = $composer2.changed(autoPollEnabled) | $composer2.changed(uiState)
                    | $composer2.changed(isLoggedIn) | $composer2.changedInstance(activeViewModel);
            Object refreshEffect = $composer2.rememberedValue();
            if (refreshInvalid || refreshEffect == empty) {
                refreshEffect = new AuthRefreshStatus(autoPollEnabled, isLoggedIn, activeViewModel, closeRequested, uiState,
                        null, 0);
                $composer2.updateRememberedValue(refreshEffect);
            }
            ComposeEffectHelpers.LaunchedEffect(refreshKeys, (Function2) refreshEffect, $composer2);
            Boolean loggedInKey = isLoggedIn;
            // The second effect is keyed only on isLoggedIn. It captures the same four values and
            // is built from StreamViewModel with tag 0.
            boolean pollInvalid = $composer2.changed(autoPollEnabled) | $composer2.changed(isLoggedIn)
                    | $composer2.changed(uiState) | $composer2.changedInstance(activeViewModel);
            Object pollEffect = $composer2.rememberedValue();
            if (pollInvalid || pollEffect == empty) {
                StreamViewModel pollAction = new StreamViewModel(autoPollEnabled, isLoggedIn, activeViewModel, uiState, null, 0);
                $composer2.updateRememberedValue(pollAction);
                pollEffect = pollAction;
            }
            ComposeEffectHelpers.SingleKeyEffect($composer2, loggedInKey, (Function2) pollEffect);
            Boolean loadingKey = ((AuthUiState) uiState.getValue()).isLoading;
            // The approval effect uses the same StreamViewModel type with tag 1 and the approval
            // flag in place of isLoggedIn. It is keyed on approved and the loading flag.
            boolean approvalInvalid = $composer2.changed(autoPollEnabled) | $composer2.changed(qrApproved)
                    | $composer2.changed(uiState) | $composer2.changedInstance(activeViewModel);
            Object approvalEffect = $composer2.rememberedValue();
            if (approvalInvalid || approvalEffect == empty) {
                approvalEffect = new StreamViewModel(autoPollEnabled, qrApproved, activeViewModel, uiState, null, 1);
                $composer2.updateRememberedValue(approvalEffect);
            }
            ComposeEffectHelpers.ChangeEffect(approved, loadingKey, (Function2) approvalEffect, $composer2);
            // The sync effect's first key is the constant false, so among its keys only isLoggedIn
            // can change. It receives the syncStarted and closeRequested states.
            Boolean syncKey = false;
            Boolean syncLoggedInKey = isLoggedIn;
            boolean syncInvalid = $composer2.changed(false) | $composer2.changed(syncStarted) | $composer2.changed(isLoggedIn)
                    | $composer2.changedInstance(activeViewModel);
            Object syncEffect = $composer2.rememberedValue();
            if (syncInvalid || syncEffect == empty) {
                syncEffect = new AuthRefreshStatus(false, isLoggedIn, activeViewModel, syncStarted, closeRequested, null, 1);
                $composer2.updateRememberedValue(syncEffect);
            }
            ComposeEffectHelpers.ChangeEffect(syncKey, syncLoggedInKey, (Function2) syncEffect, $composer2);
            // produceState starts from the wall-clock time of this pass and restarts its producer
            // whenever the user code changes. The producer object is remembered once and never
            // rebuilt.
            Long now = System.currentTimeMillis();
            String tickerKey = ((AuthUiState) uiState.getValue()).userCode;
            Object ticker = $composer2.rememberedValue();
            if (ticker == empty) {
                ticker = new AddonRepository(2, 0, null);
                $composer2.updateRememberedValue(ticker);
            }
            State currentTime = ComposerKt.produceState(now, tickerKey, (Function2) ticker, $composer2, 0);
            Long expiresAt = ((AuthUiState) uiState.getValue()).expiresAt;
            // remainingMillis is the gap between the expiry and the produced time, raised to 0
            // once the expiry has passed. It is 0 when no expiry exists. This value reaches
            // ManualCodeSection as retryAfterMs.
            long remainingMillis = expiresAt != null
                    ? RangesKt.coerceAtLeast(expiresAt.longValue() - ((Number) currentTime.getValue()).longValue(), 0L)
                    : 0L;
            Modifier fillSize = b_2.c;
            long backgroundColor = Color.Light;
            ShapeHolder rectangle = ColorKt.defaultShape;
            Modifier rootModifier = StyledRows.semantics(BorderKt.background(fillSize, backgroundColor, rectangle),
                    new SwitchFunction1(18));
            Alignment topStart = Alignment.Companion.getTopStart();
            // The root box aligns to the top start. The row holds the header and the panel, and
            // after the row closes, the server connection section is placed inside the same box,
            // over the row.
            MeasurePolicy rootPolicy = BoxAlignmentKt.boxMeasurePolicy(topStart, false);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, rootModifier);
            Function0 nodeFactory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposerKt.set($composer2, rootPolicy, setMeasurePolicy);
            Function2 setLocals = NodeSetters.setLocalMap;
            ComposerKt.set($composer2, localMap, setLocals);
            Integer keyHash = compositeKeyHash;
            Function2 setKeyHash = NodeSetters.setKeyHash;
            ComposerKt.set($composer2, keyHash, setKeyHash);
            Function1 setModifier = NodeSetters.applyOnDeactivated;
            ComposerKt.update($composer2, setModifier);
            Function2 setDensity = NodeSetters.setModifier;
            ComposerKt.set($composer2, materialized, setDensity);
            MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), $composer2, 0);
            int rowKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierFactory.materialize($composer2, fillSize);
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, rowPolicy, setMeasurePolicy);
            ComposerKt.set($composer2, rowLocalMap, setLocals);
            MiscHelpers.applyNodeAndModifier(rowKeyHash, $composer2, setKeyHash, $composer2, setModifier);
            ComposerKt.set($composer2, rowMaterialized, setDensity);
            if (!(1.0F > 0.0)) {
                Preconditions.check("invalid weight; must be greater than zero");
            }
            float horizontalPadding = 56;
            // The header gets a WeightModifier of 1.0 plus 56 horizontal padding on each side, so
            // it takes the row space the panel leaves.
            AccountHeader(PaddingModifiers.padding(b_2.c(new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE),
                    true), 1.0F), horizontalPadding, 0.0F, horizontalPadding, 0.0F, 10), isLoggedIn, account, isEmailLogin,
                    $composer2, 0);
            Modifier.Companion base = Modifier.Companion;
            // The panel has a tintFaint background, and its focus properties come from a
            // SwitchFunction1(17) remembered once.
            Modifier panel = BorderKt.background(b_2.c(b_2.r(base, 460), 1.0F), tintFaint, rectangle);
            Object panelProperties = $composer2.rememberedValue();
            if (panelProperties == empty) {
                panelProperties = new SwitchFunction1(17);
                $composer2.updateRememberedValue(panelProperties);
            }
            Modifier panelModifier = StyledRows.focusProperties(panel, (Function1) panelProperties);
            AuthUiState currentState = (AuthUiState) uiState.getValue();
            boolean signInInvalid = $composer2.changedInstance(activeViewModel);
            Object signInReference = $composer2.rememberedValue();
            if (signInInvalid || signInReference == empty) {
                // A bound reference to AuthViewModel.signIn(String, String), rebuilt when the
                // view model instance changes. The form calls it with the email and the password.
                AuthError reference = new AuthError(2, activeViewModel, AuthViewModel.class, "signIn",
                        "signIn(Ljava/lang/String;Ljava/lang/String;)V", 0, 0);
                $composer2.updateRememberedValue(reference);
                signInReference = reference;
            }
            Function2 onSignIn = (Function2) (KFunction) signInReference;
            // The primary action captures the signed-in flag, the view model and
            // showConfirmDialog. It is rebuilt when the flag or the view model instance changes.
            boolean primaryInvalid = $composer2.changed(isLoggedIn) | $composer2.changedInstance(activeViewModel);
            Object primaryAction = $composer2.rememberedValue();
            if (primaryInvalid || primaryAction == empty) {
                primaryAction = new NavigateAction0(isLoggedIn, activeViewModel, showConfirmDialog);
                $composer2.updateRememberedValue(primaryAction);
            }
            Function0 onPrimary = (Function0) primaryAction;
            // The close action is rebuilt when the signed-in flag, the view model or onClose
            // changes; onCloseBits == 4 covers onClose.
            boolean closeInvalid = $composer2.changed(false) | $composer2.changed(isLoggedIn)
                    | $composer2.changedInstance(activeViewModel) | onCloseBits == 4;
            Object closeAction = $composer2.rememberedValue();
            if (closeInvalid || closeAction == empty) {
                closeAction = new OpenUrlAction(false, isLoggedIn, activeViewModel, onClose, closeRequested);
                $composer2.updateRememberedValue(closeAction);
            }
            resultViewModel = activeViewModel;
            // isLoadingData is passed as the constant false. The flag value 805306432 fills
            // AuthContent's focusRequester slot, which that function never computes itself.
            AuthContent(panelModifier, currentState, isLoggedIn, false, isEmailLogin, remainingMillis, onSignIn, onPrimary,
                    (Function0) closeAction, focusRequester, $composer2, 805306432);
            // Closes the row. The section below becomes a direct child of the root box, which is
            // why it can use BoxScopeInstance.align.
            $composer2.endNode();
            // The ServerConnectionViewModel is looked up from the owner in scope with the same
            // fail-fast rule as the AuthViewModel. This happens on every pass through this part.
            $composer2.startReplaceGroup(49107675);
            $composer2.startReplaceableGroup(1890788296);
            androidx.lifecycle.ViewModelStoreOwner connectionOwner = ViewModelOwners.current($composer2);
            if (connectionOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelFactory connectionFactory = ArraySearch.createFactory(connectionOwner, $composer2);
            $composer2.startReplaceableGroup(1729797275);
            CreationExtras connectionExtras = connectionOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                    ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) connectionOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            androidx.lifecycle.ViewModel connectionViewModel = StringResources.viewModel(ServerConnectionViewModel.class,
                    connectionOwner, connectionFactory, connectionExtras, $composer2);
            $composer2.endReplaceGroup();
            $composer2.endReplaceGroup();
            AuthWidgets.ServerConnectionSection((ServerConnectionViewModel) connectionViewModel,
                    PaddingModifiers.padding(BoxScopeInstance.INSTANCE.align(base, topStart), 28), $composer2, 8);
            $composer2.endReplaceGroup();
            $composer2.endNode();
            // The focus effect is keyed on Unit and remembered once. It receives the same focus
            // requester that AuthContent attaches.
            Object focusEffect = $composer2.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new ApplyEvent(0, null, focusRequester);
                $composer2.updateRememberedValue(focusEffect);
            }
            ComposeEffectHelpers.SingleKeyEffect($composer2, unit, (Function2) focusEffect);
            // The dialog is composed only while showConfirmDialog is true. Its confirm action
            // captures the view model and the flag and is rebuilt when the view model changes; the
            // dismiss action holds only the flag and is built once.
            if ((Boolean) showConfirmDialog.getValue()) {
                $composer2.startReplaceGroup(1069086497);
                boolean confirmInvalid = $composer2.changedInstance(resultViewModel);
                Object confirmAction = $composer2.rememberedValue();
                if (confirmInvalid || confirmAction == empty) {
                    confirmAction = new BrowseState(resultViewModel, showConfirmDialog, 0);
                    $composer2.updateRememberedValue(confirmAction);
                }
                Function0 onConfirm = (Function0) confirmAction;
                Object dismissAction = $composer2.rememberedValue();
                if (dismissAction == empty) {
                    dismissAction = new AddonInfoFetcher(showConfirmDialog, 0);
                    $composer2.updateRememberedValue(dismissAction);
                }
                AuthWidgets.ConfirmDialog(onConfirm, (Function0) dismissAction, $composer2, 48);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(1069320981);
                $composer2.endReplaceGroup();
            }
        } else {
            $composer2.skipToGroupEnd();
            // On a skipped pass the passed viewModel is kept, so the restart lambda below receives
            // the same instance it received before.
            resultViewModel = viewModel;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AuthScreenLambda($changed, 2, onClose, resultViewModel));
        }
    }

    /**
     * Draws a centered line made of a terms prefix and a bold accent-colored link. Tapping the
     * link runs a TermsLinkAction built from the current Context.
     */
    public static final void TermsFooter(int $changed, Composer $composer) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1268966192);
        // There are no parameters to compare, so $changed alone decides. Both callers pass 0,
        // which makes the first argument false, so the body runs only when bit 0 asks for it.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            // The Context is read from the composition local, so a different Context recomposes
            // this footer.
            Context context = (Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier.Companion base = Modifier.Companion;
            Modifier fillWidth = b_2.f(base, 1.0F);
            MeasurePolicy rowPolicy = ColumnKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), $composer2, 54);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, fillWidth);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, rowPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set($composer2, localMap, NodeSetters.setLocalMap);
            ComposerKt.set($composer2, Integer.valueOf(compositeKeyHash), NodeSetters.setKeyHash);
            ComposerKt.update($composer2, NodeSetters.applyOnDeactivated);
            ComposerKt.set($composer2, materialized, NodeSetters.setModifier);
            String termsPrefix = StringResources.stringResource(R.string.auth_qr_terms_prefix, $composer2);
            CompositionLocal typographyKey = TypographyKt.LocalTypography;
            TextStyle prefixBase = ((TextStyles) $composer2.consume(typographyKey)).bodySmall;
            long prefixSize = TextUnitKt.getSp(13);
            long prefixLineHeight = TextUnitKt.getSp(18);
            Text.render(termsPrefix, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyles.copy(prefixBase, secondaryTextColor, prefixSize, null, null, 0L, 0L, null, 0, 0, prefixLineHeight,
                            null, null, 16646140), $composer2, 0, 0, 65534);
            PaddingModifiers.spacer($composer2, b_2.r(base, 4));
            String termsLink = StringResources.stringResource(R.string.auth_qr_terms_link, $composer2);
            // The click action is rebuilt only when the Context is a different instance, so it
            // never keeps an outdated Context.
            boolean contextChanged = $composer2.changedInstance(context);
            Object openTerms = $composer2.rememberedValue();
            if (contextChanged || openTerms == ComposerCompanion.Empty) {
                openTerms = new TermsLinkAction(context, 2);
                $composer2.updateRememberedValue(openTerms);
            }
            // The clickable modifier is applied only to the link text, not to the prefix.
            Modifier linkModifier = SidebarClickable.clickable(base, false, null, (Function0) openTerms, 15);
            TextStyle linkBase = ((TextStyles) $composer2.consume(typographyKey)).bodySmall;
            long linkSize = TextUnitKt.getSp(13);
            long linkLineHeight = TextUnitKt.getSp(18);
            FontWeight bold = FontWeight.Companion.getBold();
            Text.render(termsLink, linkModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyles.copy(linkBase, accentColor, linkSize, bold, null, 0L, 0L, null, 0, 0, linkLineHeight, null, null,
                            16646136), $composer2, 0, 0, 65532);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TermsFooterLambda($changed));
        }
    }

    /**
     * Draws one message in a rounded box with a theme-outline border at 35% alpha. The background
     * and text colors are chosen by the caller.
     */
    public static final void MessageBanner(String message, long background, long textColor, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(-1428845471);
        // Only message is compared here. Callers pass 432, which fills the background and
        // textColor slots with fixed values, so a skip depends only on the message.
        int $dirty = $changed | ($composer2.changed(message) ? 4 : 2);
        if ($composer2.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            Modifier.Companion base = Modifier.Companion;
            Modifier fillWidth = b_2.f(base, 1.0F);
            Spacing spacing = SpacingTokens.DEFAULT;
            float strokeWidth = spacing.stroke;
            long borderColor = Color.withAlpha(ThemeColorFields.outline((ThemeColors) $composer2.consume(ThemeWrapper.ColorsLocal)), 0.35F);
            float cornerRadius = RadiusTokensHolder.DEFAULT.medium;
            // The chain applies the border, then the background in the same medium-radius shape,
            // then padding. The text is therefore inset inside both the border and the fill.
            Modifier bannerModifier = PaddingModifiers.padding(BorderKt.background(BorderKt.border(fillWidth,
                    strokeWidth, borderColor, BrushColors.roundedCorner(cornerRadius)), background,
                    BrushColors.roundedCorner(cornerRadius)), spacing.medium, 10);
            MeasurePolicy boxPolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize($composer2, bannerModifier);
            Function0 factory = NodeSetters.factory;
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerKt.set($composer2, boxPolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set($composer2, localMap, NodeSetters.setLocalMap);
            ComposerKt.set($composer2, Integer.valueOf(compositeKeyHash), NodeSetters.setKeyHash);
            ComposerKt.update($composer2, NodeSetters.applyOnDeactivated);
            ComposerKt.set($composer2, materialized, NodeSetters.setModifier);
            TextStyle labelSmall = ((TextStyles) $composer2.consume(TypographyKt.LocalTypography)).labelSmall;
            // $dirty & 0xe forwards message's slot, and 0x1b0 fills the remaining slots for the
            // modifier and color arguments.
            Text.render(message, b_2.u(base), textColor, 0L, null, null, 0L, TextAligns.of(3), 0L, 0, false, 0, 0, null,
                    labelSmall, $composer2, $dirty & 0xe | 0x1b0, 0, 65016);
            $composer2.endNode();
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MessageBannerLambda(message, background, textColor, $changed, 0));
        }
    }
}
