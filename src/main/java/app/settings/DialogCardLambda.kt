/*
 * Builds a focusable card and a text field that edits the string held in valueState, followed by a
 * settings container. Kind 0 draws the full-width Card and fills it with a nested DialogCardLambda
 * of kind 1. The Card's click runs a FocusRequestAction on the shared FocusHandle. Kind 0 then
 * adds a SettingsContainer driven by valueState and onDismiss. Any other kind emits a padded box
 * node holding the text field. Typed text is written back through a StateSetterLambda, and both
 * the key handler and the IME action wrap onDismiss.
 */
package app.settings


import androidx.compose.ui.Modifier
import actions.FocusRequestAction
import androidx.compose.foundation.layout.b_2
import app.ui2.ActionCallback2
import composable.ComposableLambdas
import app.ui4.ComposeLambdaBlock
import focus.FocusHandle
import focus.ModifierExtensions
import graphics.ColorBrush
import modifier.KeyEventUtils
import layout.BoxPolicies
import layout.ColumnContentScope
import app.dispatch.PaddingModifiers
import material.CardComposables
import material.CardStyles
import ui.theme.TextStyles
import material.TypographyLocals
import node.UiNodeHooks
import player.KeyHandlerLambda
import app.state.ComposerCompanion
import runtime.NodeUpdater
import runtime.StateHolder
import androidx.compose.runtime.Composer

import setters.StateSetterLambda
import shape.ShapeFactory
import text.TextAppearance
import textfield.ImeActions
import textfield.InputOptions
import textfield.Prober
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import ui.Alignments
import ui.ModifierFactory
import e1.end

class DialogCardLambda(
    val state: FocusHandle,
    val onDismiss: () -> Unit,
    val valueState: StateHolder<*>,
    val kind: Int,
) : Function3<ColumnContentScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(dialog: ColumnContentScope, composer: Composer, changed: Int) {
        val companion2 = Modifier
        // rememberedValue yields this sentinel for a slot that holds nothing yet, and every
        // remember block below compares against it.
        val marker3 = ComposerCompanion.Empty

        when (kind) {
            0 -> {
                val z = (changed and 0x11) != 16
                val composerImpl = composer as Composer

                if (composerImpl.shouldExecute(changed and 1, z)) {
                    val modifier = b_2.f(companion2, 1.0f)
                    val defaultShape = CardStyles.defaultShape
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    val cardColors = CardStyles.colors(
                        (composerImpl.consume(colorsLocal) as ThemeColors).surface,
                        (composerImpl.consume(colorsLocal) as ThemeColors).surface,
                        composer, 0, 58)
                    val cardShape = CardStyles.shapes(ShapeFactory.rounded(10), 6)
                    val cardScale = CardStyles.scale(1.0f, 5)
                    // This is remembered only when the slot is empty, with no changed check. The
                    // click action therefore keeps the FocusHandle from the first composition,
                    // even if a later pass supplies a different one.
                    var action = composerImpl.rememberedValue()
                    if (action === marker3) {
                        action = FocusRequestAction(state, 6)
                        composerImpl.updateRememberedValue(action)
                    }
                    // The card's content re-enters this class with kind 1 and the same state,
                    // onDismiss and valueState.
                    CardComposables.Card(action as () -> Unit, modifier, cardShape, cardColors, cardScale, null, null,
                        ComposableLambdas.composableLambda(2057619057, DialogCardLambda(state, onDismiss, valueState, 1), composer),
                        composer, 805306422, 452)
                    SettingsComponents.SettingsContainer(null, ComposableLambdas.composableLambda(-1820499840, ComposeLambdaBlock(valueState, onDismiss, 20), composer), composer, 48, 1)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val z1 = (changed and 0x11) != 16
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(changed and 1, z1)) {
                    val modifierPadding = PaddingModifiers.padding(companion2, 14)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, false)

                    val hash = composerImpl.compoundKeyHash.hashCode()
                    val compositionLocalMap = composerImpl.currentLocalMap()
                    val modifierForText = ModifierFactory.materialize(composer, modifierPadding)

                    // Inline Box layout node
                    val factory = UiNodeHooks.factory
                    // Emits a layout node by hand: while inserting, a node is created from the
                    // factory; on later passes the existing node is reused. The setters that
                    // follow update its policy, locals, key hash and modifier, and end(true) at
                    // the end of the branch closes this node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeHooks.setMeasurePolicy)
                    NodeUpdater.set(composer, compositionLocalMap, UiNodeHooks.setLocalMap)
                    NodeUpdater.set(composer, hash, UiNodeHooks.setKeyHash)
                    NodeUpdater.apply(composer, UiNodeHooks.onReuse)
                    NodeUpdater.set(composer, modifierForText, UiNodeHooks.setModifier)

                    // valueState must hold a String; any other value makes this cast throw.
                    val value = valueState.value as String
                    val textModifier = ModifierExtensions.withFocus(b_2.i(b_2.f(companion2, 1.0f), 120, 0.0f, 2), state)
                    // The key handler and the IME action are rebuilt only when onDismiss changes
                    // or their slot is empty, while the setter below is keyed on valueState. These
                    // slots are read in order, so reordering them or adding another
                    // rememberedValue call shifts which object each one receives.
                    val keyChanged = composerImpl.changed(onDismiss)
                    var keyAction = composerImpl.rememberedValue()
                    if (keyChanged || keyAction === marker3) {
                        keyAction = KeyHandlerLambda(5, onDismiss)
                        composerImpl.updateRememberedValue(keyAction)
                    }
                    val handler = KeyEventUtils.handleKeys(textModifier, keyAction as Function1<Any?, Boolean>)
                    val keyboardOptions = InputOptions(0, 7, 119)
                    val imeChanged = composerImpl.changed(onDismiss)
                    var imeAction = composerImpl.rememberedValue()
                    if (imeChanged || imeAction === marker3) {
                        imeAction = ActionCallback2(9, onDismiss)
                        composerImpl.updateRememberedValue(imeAction)
                    }
                    val kjAction = ImeActions(imeAction as Function1<Any?, Unit>, null, null, 62)
                    val typographyObj = (composerImpl.consume(TypographyLocals.localTypography) as TextStyles).bodyMedium
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    // Takes bodyMedium and passes the theme's textPrimary color into the copy.
                    val textStyle = TextAppearance.copyStyle(typographyObj, (composerImpl.consume(colorsLocal) as ThemeColors).textPrimary, 0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214)
                    // A brush in the theme's accent color, handed to the text field.
                    val colorsSolidColor = ColorBrush((composerImpl.consume(colorsLocal) as ThemeColors).accent)
                    val state3 = composerImpl.changed(valueState)
                    var action = composerImpl.rememberedValue()
                    if (state3 || action === marker3) {
                        action = StateSetterLambda(valueState, 17)
                        composerImpl.updateRememberedValue(action)
                    }
                    val action2 = action as (String) -> Unit
                    // The field shows value and sends edits through action2. handler is its
                    // modifier, so key events reach the onDismiss-based key handler.
                    Prober.textField(value, action2, handler, false, false, textStyle, keyboardOptions, kjAction, false, 0, 0, null, null, null, colorsSolidColor, null, composer, 1572864, 0, 48920)

                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
