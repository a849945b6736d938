/*
 * Supplies the content of an animated-visibility panel. A modifier chain gives the panel a focus
 * requester, focus properties, key handling and a focus-change handler. A chip-styled surface that
 * receives onDismiss then draws a PlayerSceneLambda body built from the panel's flags, states and
 * animatable.
 */
package app.player


import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import animation.Animatable
import app.compose.ComposableLambda2
import app.focus.FocusRequester
import app.focus.ModifierExtensions
import app.lambda.Color2
import app.lambda.colorFromArgb
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeWrapper
import app.layout.BrushColors
import app.ui.detail2.StateToggleHandler
import app.ui.visibility.AnimatedVisibilityScope
import modifier.KeyEventUtils
import ui.theme.ChipDefaults
import ui.theme.surface

class AnimatedPanelContent(val enterSpec: FocusRequester, val visible: Boolean, val exitSpec: FocusRequester, val slideSpec: FocusRequester, val scaleSpec: FocusRequester, val onEnter: () -> Unit, val onExit: () -> Unit, val onDismiss: () -> Unit, val panelState: MutableState<Any?>, val fullscreen: Boolean, val dimmed: Boolean, val contentState: MutableState<Any?>, val overlayState: MutableState<Any?>, val modifier: Animatable) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, index: Int) {
        val focusModifier = ModifierExtensions.focusRequester(Modifier, enterSpec)
        // Remembered, so recompositions reuse one properties handler until visible or one of the
        // three requesters changes.
        val propertiesModifier = ModifierExtensions.focusProperties(focusModifier, remember(visible, exitSpec, slideSpec, scaleSpec) {
            FocusPropertiesLambda(visible, exitSpec, slideSpec, scaleSpec)
        })
        // The key handler is rebuilt when visible, exitSpec, slideSpec or onEnter changes, and it
        // receives onEnter together with those requesters.
        val keyModifier = KeyEventUtils.onKeyEvent(propertiesModifier, remember(visible, exitSpec, slideSpec, onEnter) {
            StreamViewModel(1, exitSpec, slideSpec, onEnter, visible)
        })
        // Remembered against onExit only; the handler also receives panelState.
        val panelModifier = ModifierExtensions.onFocusChanged(keyModifier, remember(onExit) {
            StateToggleHandler(onExit, panelState, 2)
        })
        val chipShape = ChipDefaults.defaultShape
        // The container colour is a fixed ARGB value at 85% alpha; the second colour is the
        // current theme's card colour.
        val colors = ChipDefaults.colors(Color2.withAlpha(colorFromArgb(4280163870L), 0.85f), ThemeWrapper.ColorsLocal.current.card, composer, 6, 58)
        // Corners use the chip radius token.
        val shape = ChipDefaults.shape(BrushColors.roundedShape(RadiusTokensHolder.radius.chipCorner), 6)
        val content = ComposableLambda2.composableLambda(966295856, PlayerSceneLambda(fullscreen, dimmed, panelState, contentState, overlayState, modifier, 1), composer)
        surface(onDismiss, panelModifier, shape, colors, null, null, null, content, composer, 805306368, 484)
    }
}
