/*
 * Builds the modifier and the three player callbacks for a video view shown inside an
 * AnimatedVisibility block, then passes them to FocusPropertiesDisabler.render. The modifier is
 * clipped to bounds and given a graphics layer built from visibilityState and fraction. The view
 * factory, reset callback and update callback are each cached in the composer and rebuilt only
 * when the values they capture change. The rememberedValue calls are matched to their slots by
 * position, so their order must stay the same on every recomposition.
 */
package app.ui8

import app.navigation.PlayerUpdater
import androidx.media3.exoplayer.ExoPlayer
import app.lambda.GraphicsLayerKt
import app.state.Composer
import app.state.ComposerImpl
import app.state.Composers
import app.state.MutableState
import app.state.State
import kotlin.Unit
import app.player.PlayerViewFactory
import ui.theme.LayerUpdater
import t.AnimatedVisibilityScope
import animation.SwitchingCallback
import androidx.compose.ui.Modifier
import app.ui8.FocusPropertiesDisabler
import y1.ClipKt

class AnimatedVisibilityContent(
    val modifier: Modifier,
    val visibilityState: State,
    val fraction: Float,
    val player: ExoPlayer?,
    val playerState: MutableState,
    val scaleToFill: Boolean,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        unused: Int,
    ) {
        val clipped = ClipKt.clipToBounds(modifier)
        val composerImpl = composer as ComposerImpl
        // Uses the non-short-circuit or so that every changed call runs and records its current
        // input; with || a true first result would skip the second check and leave its stored
        // value stale.
        val layerChanged = composerImpl.changed(visibilityState) or composerImpl.changedFloat(fraction)
        var layerBlock = composerImpl.rememberedValue()
        val empty = Composers.Empty
        // Composers.Empty is the slot's value on first composition, so the layer block is built
        // then and again whenever visibilityState or fraction changes.
        if (layerChanged || layerBlock === empty) {
            layerBlock = LayerUpdater(visibilityState, fraction)
            composerImpl.updateRememberedValue(layerBlock)
        }
        val layered = GraphicsLayerKt.graphicsLayer(clipped, layerBlock as Function1<*, *>)
        val factoryChanged = composerImpl.changedInstance(player) or
            composerImpl.changed(playerState) or
            composerImpl.changedBoolean(scaleToFill)
        var factory = composerImpl.rememberedValue()
        if (factoryChanged || factory === empty) {
            factory = PlayerViewFactory(player, scaleToFill, playerState)
            composerImpl.updateRememberedValue(factory)
        }
        // The reset callback captures no inputs, so it is created once and kept for the life of
        // this composition slot.
        var onReset = composerImpl.rememberedValue()
        if (onReset === empty) {
            onReset = SwitchingCallback(26)
            composerImpl.updateRememberedValue(onReset)
        }
        // The updater does not depend on playerState, so a new playerState rebuilds the factory
        // but keeps the existing updater.
        val updateChanged = composerImpl.changedInstance(player) or composerImpl.changedBoolean(scaleToFill)
        var onUpdate = composerImpl.rememberedValue()
        if (updateChanged || onUpdate === empty) {
            onUpdate = PlayerUpdater(player, scaleToFill, 3)
            composerImpl.updateRememberedValue(onUpdate)
        }
        FocusPropertiesDisabler.render(
            factory as Function1<*, *>,
            layered,
            onReset as Function1<*, *>,
            onUpdate as Function1<*, *>,
            composer,
            3072,
        )
    }
}
