/*
 * Lays out the player's action row for an animated-visibility scope: four ActionButton calls for
 * playback speed, aspect ratio, external player and stream info, then the message input only when
 * the session asks for it. Each constructor handler is wrapped in a lambda kept in the composer's
 * slots, so a button gets a new callback only when its handler changes. Every button and the
 * message input get the shared modifier and the close and back handlers. Only the aspect-ratio
 * button gets iconPainter, and only the stream-info button gets badge. All children are emitted
 * between the row setup calls and the closing p(true), so that order must hold.
 */
package app.player


import androidx.compose.animation.AnimatedVisibilityScope
import keyscroll.StringResources
import app.theme2.ThemeTokens
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.R
import e1.R
import e1.S
import e1.T
import e1.c
import e1.d0
import e1.f
import e1.h0
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Content of the player's action row, shown inside an AnimatedVisibility block.
 * Emits a row with the playback-speed, aspect-ratio, external-player and stream-info
 * buttons, followed by the message input while [PlayerUiState.showMessageInput] is set.
 * The row node and the remembered click lambdas are driven directly through the composer.
 */
class PlayerActionsContent(
    val onPlaybackSpeedClick: () -> Unit,
    val modifier: z1.x_2,
    val onCloseClick: () -> Unit,
    val onBackClick: () -> Unit,
    val iconPainter: AsyncImagePainter,
    val onAspectRatioClick: () -> Unit,
    val onOpenExternalPlayerClick: () -> Unit,
    val onStreamInfoClick: () -> Unit,
    val badge: z1.x_2,
    val session: PlayerUiState,
    val enabled: Boolean,
    val onSendClick: () -> Unit,
) : (AnimatedVisibilityScope, e1.p_2, Int) -> Unit {
    /**
     * The changed argument is never read; every child call passes fixed changed and mask values of
     * its own.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: e1.p_2,
        changed: Int,
    ) {
        // Row with evenly spaced, vertically centred children.
        val measurePolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(ThemeTokens.dimens.space4), androidx.compose.ui.Alignment.CenterVertically, composer, 48)
        // The cast requires the passed composer to be an e1.n0_2; any other implementation fails
        // here with ClassCastException.
        val composerImpl = composer as e1.n0_2
        // The hash of T, the map from l() and the modifier from u1.a_2.c are computed before the
        // node calls, then written by the E calls below.
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = u1.a_2.c(composer, u1.n_2.b)
        val nodeFactory = u2.i_2.b
        composerImpl.h0()
        // S picks the path: when true, k receives the node factory; otherwise r0 is called. The
        // same property writes follow either way.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        // Each E call pairs one value with one u2.i_2 slot (f, e, g, d), and A takes h alone, so
        // keep each value with its slot when reordering.
        e1.j_2.E(composer, measurePolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materializedModifier, u2.i_2.d)

        // Mask values differ per button (82, 80, 82, 66), alongside which of painter and badge are
        // passed, so change them together with those arguments.
        val speedIcon = v3.j_2.t()
        val speedDescription = wb.m_2.M(R.string.cd_playback_speed, composer)
        val speedClick = onPlaybackSpeedClick
        val speedChanged = composerImpl.f(speedClick)
        var speedCallback = composerImpl.R()
        // A new wrapper lambda is created and stored with updateRememberedValue only when changed reports a changed handler
        // or the slot still returns this sentinel. Otherwise the stored lambda is reused, so
        // ActionButton keeps getting the same instance.
        val empty = e1.o_2.a
        if (speedChanged || speedCallback === empty) {
            speedCallback = { speedClick() }
            composerImpl.o0(speedCallback)
        }
        // The unchecked cast relies on the slot holding the lambda stored by this same branch on
        // an earlier pass, or the one stored just above.
        PlayerComponents.ActionButton(speedIcon, null, speedDescription, speedCallback as () -> Unit, null, modifier, false, onCloseClick, onBackClick, composer = composer, changed = 0, mask = 82)

        // Cached "Filled.AspectRatio" vector, built on first use.
        var aspectRatioIcon = v3.j_2.d
        // Because the result is stored back into v3.j_2.d, the building below runs only while that
        // field is null; later passes go straight to the description lookup.
        if (aspectRatioIcon == null) {
            val builder = h2.e_2("Filled.AspectRatio", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = b2.z0(b2.z.b)
            // pathData collects three subpaths, each begun with r and ended with h, and its e list
            // is then added to the builder with the fill.
            val pathData = d7.c_2(1)
            pathData.r(19f, 12f)
            pathData.o(-2f)
            pathData.w(3f)
            pathData.o(-3f)
            pathData.w(2f)
            pathData.o(5f)
            pathData.w(-5f)
            pathData.h()
            pathData.r(7f, 9f)
            pathData.o(3f)
            pathData.p(10f, 7f)
            pathData.p(5f, 7f)
            pathData.w(5f)
            pathData.o(2f)
            pathData.p(7f, 9f)
            pathData.h()
            pathData.r(21f, 3f)
            pathData.p(3f, 3f)
            pathData.j(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            pathData.w(14f)
            pathData.j(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            pathData.o(18f)
            pathData.j(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            pathData.p(23f, 5f)
            pathData.j(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            pathData.h()
            pathData.r(21f, 19.01f)
            pathData.p(3f, 19.01f)
            pathData.p(3f, 4.99f)
            pathData.o(18f)
            pathData.w(14.02f)
            pathData.h()
            h2.e_2.a(builder, pathData.e, 0, fill)
            // b() is called only after the path has been added; the vector it returns is used for
            // this button and also cached.
            aspectRatioIcon = builder.b()
            v3.j_2.d = aspectRatioIcon
        }
        val aspectRatioDescription = wb.m_2.M(R.string.cd_aspect_ratio, composer)
        val aspectRatioClick = onAspectRatioClick
        val aspectRatioChanged = composerImpl.f(aspectRatioClick)
        var aspectRatioCallback = composerImpl.R()
        if (aspectRatioChanged || aspectRatioCallback === empty) {
            aspectRatioCallback = { aspectRatioClick() }
            composerImpl.o0(aspectRatioCallback)
        }
        PlayerComponents.ActionButton(aspectRatioIcon, iconPainter, aspectRatioDescription, aspectRatioCallback as () -> Unit, null, modifier, false, onCloseClick, onBackClick, composer = composer, changed = 64, mask = 80)

        val externalPlayerIcon = v3.j_2.r()
        val externalPlayerDescription = wb.m_2.M(R.string.cd_open_external_player, composer)
        val externalPlayerClick = onOpenExternalPlayerClick
        val externalPlayerChanged = composerImpl.f(externalPlayerClick)
        var externalPlayerCallback = composerImpl.R()
        if (externalPlayerChanged || externalPlayerCallback === empty) {
            externalPlayerCallback = { externalPlayerClick() }
            composerImpl.o0(externalPlayerCallback)
        }
        PlayerComponents.ActionButton(externalPlayerIcon, null, externalPlayerDescription, externalPlayerCallback as () -> Unit, null, modifier, false, onCloseClick, onBackClick, composer = composer, changed = 0, mask = 82)

        val streamInfoIcon = v3.j_2.p()
        val streamInfoDescription = wb.m_2.M(R.string.cd_stream_info, composer)
        val streamInfoClick = onStreamInfoClick
        val streamInfoChanged = composerImpl.f(streamInfoClick)
        var streamInfoCallback = composerImpl.R()
        if (streamInfoChanged || streamInfoCallback === empty) {
            streamInfoCallback = { streamInfoClick() }
            composerImpl.o0(streamInfoCallback)
        }
        PlayerComponents.ActionButton(streamInfoIcon, null, streamInfoDescription, streamInfoCallback as () -> Unit, badge, modifier, false, onCloseClick, onBackClick, composer = composer, changed = 0, mask = 66)

        // Each branch opens with its own integer key and closes with p(false), so both paths emit
        // one matched pair even when the else branch shows nothing.
        if (session.showMessageInput) {
            composerImpl.d0(-685446788)
            val messageText = session.messageText
            val sendState = session.messageSendState
            // canSend is false only while the send state is Sending or Sent; every other LoadState
            // value leaves it true.
            val canSend = (sendState != LoadState.Sending) && (sendState != LoadState.Sent)
            // enabled and onSendClick are passed to the input as they are, unlike the button
            // handlers, which are wrapped and kept in slots.
            PlayerComponents.MessageInput(messageText, enabled, onSendClick, canSend, modifier, onCloseClick, onBackClick, composer = composer, changed = 0)
            composerImpl.p(false)
        } else {
            composerImpl.d0(-684710662)
            composerImpl.p(false)
        }
        composerImpl.p(true)
    }
}
