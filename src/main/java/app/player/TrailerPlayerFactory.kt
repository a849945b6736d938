/*
 * Puts two unrelated callbacks behind one Function1, chosen by which constructor ran. Variant 0 is
 * a graphics-layer block that sets alpha and scale from float states. Variant 1 is a view factory
 * that builds a PlayerView around an ExoPlayer. The untyped payload and stateHolder fields hold
 * different types per variant, and invoke casts them back by variant. The argument must therefore
 * match: a GraphicsLayerScope for 0, a Context for 1.
 */
package app.player

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.state.MutableState
import app.state.State
import app.ui8.KeyListenerAdapter
import com.teltavan.tv.R

class TrailerPlayerFactory : Function1<Any?, Any?> {
    private val variant: Int
    private val payload: Any?
    private val flag: Boolean
    private val stateHolder: Any?

    // Variant 0: graphics layer block
    constructor(flag: Boolean, payload: State<Float>, stateHolder: State<Float>) {
        variant = 0
        this.flag = flag
        this.payload = payload
        this.stateHolder = stateHolder
    }

    // Variant 1: player view factory
    constructor(player: ExoPlayer, flag: Boolean, isFocused: MutableState<Boolean>) {
        variant = 1
        payload = player
        this.flag = flag
        this.stateHolder = isFocused
    }

    // Shared invoke with branch on variant
    override fun invoke(obj: Any?): Any? = if (variant == 0) {
        val phaseState = payload as State<Float>
        @Suppress("UNCHECKED_CAST")
        val graphicsLayerScope = obj as GraphicsLayerScope
        val flag = this.flag
        // When flag is set, the layer is dimmed to a fixed 0.25 and the phase state is not read;
        // otherwise alpha follows that state.
        graphicsLayerScope.alpha = if (flag) 0.25f else phaseState.value
        // Scale is only written when flag is false, so a flagged layer keeps whatever scale it
        // already had.
        if (!flag) {
            @Suppress("UNCHECKED_CAST")
            val floatStateHolder = stateHolder as State<Float>
            graphicsLayerScope.scaleX = floatStateHolder.value
            graphicsLayerScope.scaleY = floatStateHolder.value
        }
        // Variant 0 yields Unit, while variant 1 yields the inflated view.
        Unit
    } else {
        val player = payload as ExoPlayer
        val isFocused = stateHolder as MutableState<Boolean>
        val context = obj as Context
        // The layout is inflated with a null root, so its root element must itself be a PlayerView
        // for the cast below to succeed.
        val v = LayoutInflater.from(context).inflate(R.layout.trailer_player_view, null)
        val playerView = v as PlayerView
        playerView.player = player
        playerView.isFocusable = true
        playerView.isFocusableInTouchMode = true
        // The listener gets the same isFocused state passed to the constructor, so key handling on
        // the view can update it.
        playerView.setOnKeyListener(KeyListenerAdapter(isFocused))
        playerView.keepScreenOn = true
        // flag picks zoom, which fills the view and may crop, over fit, which keeps the whole
        // frame visible.
        playerView.resizeMode =
            if (flag) androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM else androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
        v
    }
}
