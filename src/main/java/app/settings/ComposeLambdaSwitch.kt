/*
 * Supplies the bodies of many small UI lambdas through one three-argument function object, with
 * the constructor's caseIndex selecting the body. The bodies draw settings and dialog text labels,
 * a themed divider strip, faded status icons and a colored item strip, or return animation specs
 * chosen from a boolean target state. Each call casts its three arguments to a receiver scope, a
 * composer and an Int of change flags. Most drawing bodies either render through Text.render or
 * Spacers.spacer, or call skipToGroupEnd when shouldExecute declines. Colors and text styles come
 * from consuming ThemeColorsLocal.current and TypographyLocal.current on the composer, spacing
 * comes from ThemeTokens, and many button labels share the private buttonLabel helper.
 */
package app.settings

import androidx.compose.foundation.layout.SizeKt
import animation.VisibilityScope
import com.teltavan.tv.R
import common.ComposeHelpers
import drawing.Backgrounds
import font.FontWeights
import graphics.ColorMath
import graphics.Shapes
import ints.MaterialIcons
import images.ImageIcons
import items.ItemLayout
import items.ItemState
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import app.dispatch.PaddingModifiers
import layout.Spacers
import app.profileselect.MeasureBounds
import ui.theme.AnimatedIconBox
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import runtime.ComposerHandle
import runtime.ComposerState
import keyscroll.StringResources
import textlayout.ClickEffect
import app.theme2.AppIcons
import theme.MotionTokens
import app.theme2.ThemeColors
import theme.ThemeColorsLocal
import app.theme2.ThemeTokens
import animation.AnimatableFactory
import animation.AnimatedTransitionScope
import animation.AnimationEasing

// Holds many small compose lambda bodies in one class; caseIndex picks the body to run.
class ComposeLambdaSwitch(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The receiver type expected depends on caseIndex, so passing the wrong scope type for an
     * index throws ClassCastException at the first cast. composerArg must be a ComposerHandle that
     * is also a ComposerState, and changedArg must be a non-null Int. The result is Unit for
     * drawing bodies and the animation spec for indices 16 to 21.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Indices 0 to 28 have their own branches. Any other value, including negatives, falls to
        // the else branch and draws the play_manually button label, the same output as index 24.
        return when (caseIndex) {
            0 -> {
                val scope = receiver as CardScope
                val composer = composerArg as ComposerHandle
                val changedFlags = changedArg as Int
                // forceRun is false only when bit 4 of the flags is set and bit 0 is clear. Flags
                // 16 give 16 & 0x11 = 16, so false. Flags 17 give 17 and flags 0 give 0, so both
                // are true. It is passed to shouldExecute together with bit 0.
                val forceRun = (changedFlags and 0x11) != 16
                val state = composer as ComposerState
                // When shouldExecute returns false the body is not drawn and skipToGroupEnd is
                // called instead, so every path either renders or skips; any new drawing body
                // should keep this if/else shape.
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    val text = StringResources.stringResource(R.string.action_apply, composer)
                    val typography = TypographyLocal.current
                    val style = (state.consume(typography) as TextStyles).button
                    val color = (state.consume(ThemeColorsLocal.current) as ThemeColors).muted
                    val padding = ThemeTokens.spacing.spaceMedium
                    // Padding of spaceMedium is applied to the empty modifier first and
                    // fillMaxWidth(1.0f) wraps it, so the label spans the full width in the muted
                    // color with the button text style. ClickEffect(3) and the trailing 65016 are
                    // passed to Text.render as given.
                    Text.render(text, SizeKt.fillMaxWidth(PaddingModifiers.padding(ui.Modifiers.empty, padding), 1.0f), color, 0L, null,
                            null, 0L, ClickEffect(3), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65016)
                } else {
                    state.skipToGroupEnd()
                }
                // Every drawing body ends in Unit, so invoke returns Unit whether it drew or
                // skipped.
                Unit
            }
            1 -> {
                val scope = receiver as MeasureBounds
                val composer = composerArg as ComposerHandle
                val changedFlags = changedArg as Int
                val forceRun = (changedFlags and 0x11) != 16
                val state = composer as ComposerState
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    val modifier = SizeKt.fillMaxWidth(ui.Modifiers.empty, 1.0f)
                    val spacing = ThemeTokens.spacing
                    // The divider modifier is built from the inside out: the full-width modifier,
                    // then padding(spaceSmall, 0.0f, 2), then a height of dividerThickness, then a
                    // background in the theme glow color with a rectangle shape. All of this is
                    // handed to a spacer.
                    Spacers.spacer(Backgrounds.background(SizeKt.height(PaddingModifiers.padding(modifier, spacing.spaceSmall, 0.0f, 2), spacing.dividerThickness),
                            (state.consume(ThemeColorsLocal.current) as ThemeColors).glow, Shapes.rectangle), composer, 0)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val scope = receiver as MeasureBounds
                val composer = composerArg as ComposerHandle
                val changedFlags = changedArg as Int
                val forceRun = (changedFlags and 0x11) != 16
                val state = composer as ComposerState
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    val spacing = ThemeTokens.spacing
                    val large = spacing.spaceLarge
                    val base = ui.Modifiers.empty
                    // The displayed string is the result of ComposeHelpers.applyPadding. It
                    // receives the empty modifier, spaceLarge, the composer, the
                    // sub_advanced_section id and the composer again, and its result goes straight
                    // into Text.render.
                    val text = ComposeHelpers.applyPadding(base, large, composer, R.string.sub_advanced_section, composer)
                    val typography = TypographyLocal.current
                    val style = (state.consume(typography) as TextStyles).body
                    val color = (state.consume(ThemeColorsLocal.current) as ThemeColors).textSecondary
                    // The modifier is padding(base, 0.0f, spaceXSmall, 1), taken from the same
                    // spacing object as the spaceLarge above. The label uses the body style in the
                    // textSecondary color.
                    Text.render(text, PaddingModifiers.padding(base, 0.0f, spacing.spaceXSmall, 1), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, composer, 0, 0, 65528)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val scope = receiver as MeasureBounds
                val composer = composerArg as ComposerHandle
                val changedFlags = changedArg as Int
                val forceRun = (changedFlags and 0x11) != 16
                val state = composer as ComposerState
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    val text = StringResources.stringResource(R.string.sub_libass_mode, composer)
                    val typography = TypographyLocal.current
                    val style = (state.consume(typography) as TextStyles).body
                    val color = (state.consume(ThemeColorsLocal.current) as ThemeColors).textSecondary
                    val padding = ThemeTokens.spacing.spaceXSmall
                    // This uses the same modifier, style and color as case 2, but the text is the
                    // sub_libass_mode string read directly through stringResource.
                    Text.render(text, PaddingModifiers.padding(ui.Modifiers.empty, 0.0f, padding, 1), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, style, composer, 0, 0, 65528)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }
            // Cases 4 to 7 differ only in the icon. They have no shouldExecute check and ignore
            // the change flags beyond the Int cast, so they draw on every invocation.
            4 -> {
                val scope = receiver as VisibilityScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val icon = AppIcons.settings()
                val colors = ThemeColorsLocal.current
                // The tint is the theme textSecondary color passed through ColorMath.withAlpha
                // with 0.55f, so all four icon cases share the same faded secondary color.
                val tint = ColorMath.withAlpha(((composer as ComposerState).consume(colors) as ThemeColors).textSecondary, 0.55f)
                // SizeKt.size gives the icon Dimens2.iconSize. A null second argument and the
                // flags 432 are passed to AnimatedIconBox.render.
                AnimatedIconBox.render(icon, null, SizeKt.size(ui.Modifiers.empty, Dimens2.iconSize), tint, composer, 432, 0)
                Unit
            }
            5 -> {
                val scope = receiver as VisibilityScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val icon = MaterialIcons.info()
                val colors = ThemeColorsLocal.current
                val tint = ColorMath.withAlpha(((composer as ComposerState).consume(colors) as ThemeColors).textSecondary, 0.55f)
                AnimatedIconBox.render(icon, null, SizeKt.size(ui.Modifiers.empty, Dimens2.iconSize), tint, composer, 432, 0)
                Unit
            }
            6 -> {
                val scope = receiver as VisibilityScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val icon = MaterialIcons.warning()
                val colors = ThemeColorsLocal.current
                val tint = ColorMath.withAlpha(((composer as ComposerState).consume(colors) as ThemeColors).textSecondary, 0.55f)
                AnimatedIconBox.render(icon, null, SizeKt.size(ui.Modifiers.empty, Dimens2.iconSize), tint, composer, 432, 0)
                Unit
            }
            7 -> {
                val scope = receiver as VisibilityScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val icon = ImageIcons.placeholder()
                val colors = ThemeColorsLocal.current
                val tint = ColorMath.withAlpha(((composer as ComposerState).consume(colors) as ThemeColors).textSecondary, 0.55f)
                AnimatedIconBox.render(icon, null, SizeKt.size(ui.Modifiers.empty, Dimens2.iconSize), tint, composer, 432, 0)
                Unit
            }
            // The back-button label passes 0L for both color arguments and a null style, and sets
            // FontWeights.bold with a spaceSmall padding. The values 196608 and 131036 are passed
            // through as given.
            8 -> {
                val scope = receiver as ButtonScope
                val composer = composerArg as ComposerHandle
                val changedFlags = changedArg as Int
                val forceRun = (changedFlags and 0x11) != 16
                val state = composer as ComposerState
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    val text = StringResources.stringResource(R.string.supporters_contributors_back_button, composer)
                    val padding = ThemeTokens.spacing.spaceSmall
                    Text.render(text, PaddingModifiers.padding(ui.Modifiers.empty, 0.0f, padding, 1), 0L, 0L, FontWeights.bold, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 196608, 0, 131036)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }
            // Indices 9 to 15 all route to buttonLabel, and only the string id changes. Indices
            // 11, 13 and 15 produce the same action_close label.
            9 -> buttonLabel(receiver, composerArg, changedArg, R.string.action_retry)
            10 -> buttonLabel(receiver, composerArg, changedArg, R.string.sponsors_open_channel)
            11 -> buttonLabel(receiver, composerArg, changedArg, R.string.action_close)
            12 -> buttonLabel(receiver, composerArg, changedArg, R.string.supporters_open_donations)
            13 -> buttonLabel(receiver, composerArg, changedArg, R.string.action_close)
            14 -> buttonLabel(receiver, composerArg, changedArg, R.string.contributors_open_github)
            15 -> buttonLabel(receiver, composerArg, changedArg, R.string.action_close)
            // Cases 16 to 21 return an animation spec instead of drawing. Each opens a replace
            // group with its own fixed key, picks a spec, and closes the group before returning.
            16 -> {
                val scope = receiver as AnimatedTransitionScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val state = composer as ComposerState
                // startReplaceGroup and endGroup(false) are paired on every path here, because
                // both branches of the if run between them; any new branch must also reach
                // endGroup.
                state.startReplaceGroup(-1626382955)
                // targetState() must return a Boolean or the cast fails. True selects
                // animationSpec(345, 2, AnimationEasing.fast) and false selects animationSpec(395,
                // 2, AnimationEasing.gentle), so the two directions differ in both curve and first
                // argument.
                val spec = if (scope.targetState() as Boolean) {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(345, 2, AnimationEasing.fast)
                } else {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(395, 2, AnimationEasing.gentle)
                }
                state.endGroup(false)
                // The chosen spec is the value of this branch and therefore what invoke returns.
                spec
            }
            17 -> {
                val scope = receiver as AnimatedTransitionScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val state = composer as ComposerState
                state.startReplaceGroup(-1450054698)
                val spec = if (scope.targetState() as Boolean) {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(345, 2, AnimationEasing.fast)
                } else {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(395, 2, AnimationEasing.gentle)
                }
                state.endGroup(false)
                spec
            }
            // Case 18 follows the pattern of case 16 with smaller first arguments: 125 when
            // targetState is true and 145 when it is false.
            18 -> {
                val scope = receiver as AnimatedTransitionScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val state = composer as ComposerState
                state.startReplaceGroup(-1364467519)
                val spec = if (scope.targetState() as Boolean) {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(125, 2, AnimationEasing.fast)
                } else {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(145, 2, AnimationEasing.gentle)
                }
                state.endGroup(false)
                spec
            }
            // Case 19 differs from case 16 only in the false branch, which passes 385 instead of
            // 395.
            19 -> {
                val scope = receiver as AnimatedTransitionScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val state = composer as ComposerState
                state.startReplaceGroup(-1007602530)
                val spec = if (scope.targetState() as Boolean) {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(345, 2, AnimationEasing.fast)
                } else {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(385, 2, AnimationEasing.gentle)
                }
                state.endGroup(false)
                spec
            }
            // Case 20 never reads targetState. It always returns animationSpec(145, 2,
            // AnimationEasing.fast), so both directions get the same spec.
            20 -> {
                val scope = receiver as AnimatedTransitionScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val state = composer as ComposerState
                state.startReplaceGroup(1776742434)
                MotionTokens.defaults.durations
                val spec = AnimatableFactory.animationSpec(145, 2, AnimationEasing.fast)
                state.endGroup(false)
                spec
            }
            // Case 21 uses the same spec values as cases 16 and 17; only the group key differs.
            21 -> {
                val scope = receiver as AnimatedTransitionScope
                val composer = composerArg as ComposerHandle
                changedArg as Int
                val state = composer as ComposerState
                state.startReplaceGroup(-1000708034)
                val spec = if (scope.targetState() as Boolean) {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(345, 2, AnimationEasing.fast)
                } else {
                    MotionTokens.defaults.durations
                    AnimatableFactory.animationSpec(395, 2, AnimationEasing.gentle)
                }
                state.endGroup(false)
                spec
            }
            // Case 22 takes a nullable ItemState as receiver. Unlike the other drawing cases, it
            // folds the item's own change state into the flags before deciding whether to run.
            22 -> {
                val item = receiver as ItemState?
                val composer = composerArg as ComposerHandle
                var changedFlags = changedArg as Int
                // Record whether the item changed when the caller did not say so.
                if ((changedFlags and 6) == 0) {
                    // Bits 1 and 2 (mask 6) hold the item's change state. Only when both are clear
                    // is changed(item) asked: the result adds 4 if it reports a change and 2 if
                    // not.
                    changedFlags = changedFlags or if ((composer as ComposerState).changed(item)) 4 else 2
                }
                // forceRun is false only when bits 4 and 1 are set and bit 0 is clear. With
                // changedArg 16 and an unchanged item the flags become 18, and 18 & 0x13 = 18, so
                // false. With a changed item they become 20, and 20 & 0x13 = 16, so true.
                val forceRun = (changedFlags and 0x13) != 18
                val state = composer as ComposerState
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    // item must be non-null whenever shouldExecute allows drawing, since item!!
                    // throws NullPointerException otherwise. The strip is a full-width spacer
                    // padded by ItemLayout.itemSpacing, with height ItemLayout.itemPadding and
                    // background item.color in a rectangle.
                    Spacers.spacer(Backgrounds.background(SizeKt.height(SizeKt.fillMaxWidth(PaddingModifiers.padding(ui.Modifiers.empty,
                            0.0f, ItemLayout.itemSpacing, 1), 1.0f), ItemLayout.itemPadding), item!!.color, Shapes.rectangle), composer, 0)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }
            // Indices 23 to 27 are further button labels through the shared helper. Index 27
            // repeats the action_retry label of index 9.
            23 -> buttonLabel(receiver, composerArg, changedArg, R.string.cw_action_go_to_details)
            24 -> buttonLabel(receiver, composerArg, changedArg, R.string.play_manually)
            25 -> buttonLabel(receiver, composerArg, changedArg, R.string.cw_action_start_from_beginning)
            26 -> buttonLabel(receiver, composerArg, changedArg, R.string.cw_action_remove)
            27 -> buttonLabel(receiver, composerArg, changedArg, R.string.action_retry)
            // Case 28 follows case 0 with three differences: the p2p_consent_cancel string, the
            // body text style, and start-only padding of spaceLarge instead of spaceMedium.
            28 -> {
                val scope = receiver as CardScope
                val composer = composerArg as ComposerHandle
                val changedFlags = changedArg as Int
                val forceRun = (changedFlags and 0x11) != 16
                val state = composer as ComposerState
                if (state.shouldExecute(changedFlags and 1, forceRun)) {
                    val text = StringResources.stringResource(R.string.p2p_consent_cancel, composer)
                    val typography = TypographyLocal.current
                    val style = (state.consume(typography) as TextStyles).body
                    val color = (state.consume(ThemeColorsLocal.current) as ThemeColors).muted
                    val padding = ThemeTokens.spacing.spaceLarge
                    // paddingStart receives spaceLarge with 14 as its last argument, and
                    // fillMaxWidth(1.0f) wraps the result. ClickEffect(3) and 65016 match case 0.
                    Text.render(text, SizeKt.fillMaxWidth(PaddingModifiers.paddingStart(ui.Modifiers.empty, padding, 14), 1.0f), color, 0L,
                            null, null, 0L, ClickEffect(3), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65016)
                } else {
                    state.skipToGroupEnd()
                }
                Unit
            }
            else -> buttonLabel(receiver, composerArg, changedArg, R.string.play_manually)
        }
    }

    // Plain text label inside a button.
    private fun buttonLabel(receiver: Any?, composerArg: Any?, changedArg: Any?, textId: Int): Any? {
        // buttonLabel requires a ButtonScope receiver, a ComposerHandle that is also a
        // ComposerState, and an Int of flags, the same casts as the inline button cases.
        val scope = receiver as ButtonScope
        val composer = composerArg as ComposerHandle
        val changedFlags = changedArg as Int
        // This is the same forceRun rule as the inline cases: flags 16 skip unless shouldExecute
        // decides otherwise from bit 0, and flags 0 or 17 force the body to be considered.
        val forceRun = (changedFlags and 0x11) != 16
        val state = composer as ComposerState
        if (state.shouldExecute(changedFlags and 1, forceRun)) {
            // The label passes a null modifier, 0L colors and a null style, so only the resolved
            // string differs between callers. 131070 is passed as the final argument.
            Text.render(StringResources.stringResource(textId, composer), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            state.skipToGroupEnd()
        }
        // The helper returns Unit whether the label was drawn or skipped, matching the inline
        // drawing cases, so callers in invoke can return its result directly.
        return Unit
    }
}
