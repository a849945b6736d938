/*
 * Draws a now-playing screen as a composable lambda with three parts: a header holding a back
 * button, a "NOW PLAYING" chip and a track counter; a body with album art, title, subtitle, a seek
 * bar, five transport buttons and an optional error line; and a queue panel with an "Up Next"
 * list. NowPlayingContent gets every focus requester, state holder and the PlayerController
 * through its constructor, and invoke reads them on each pass. Clicks and key events reach the
 * controller through small ControllerClick, ControllerCallbackClick and ControllerKeyHandler
 * objects, which are stored across passes and rebuilt only when the change checks fire. Focus
 * movement is described by one FocusPairProperties or FocusTripleProperties object per control,
 * each naming its neighbouring requesters. Layout nodes are opened and closed in strict nesting
 * order, so every opened node needs a matching endNode.
 */
package app.music.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.music.MusicTrack
import app.music.player.PlayerController
import app.music.ui.common.ToggleStateContent
import app.music.ui.common.TrackStateContent
import app.music.ui.player.FocusPairProperties
import app.music.ui.player.FocusTripleProperties
import app.music.ui.player.PlayPauseContent
import app.music.ui.queue.QueueListContent
import app.music.ui.seek.FocusStateSetter
import app.ui2.u2_2
import app.lambda.g0_2
import app.lambda.z
import app.dispatch.c1_2
import c0.w1_2
import c0.y_2
import app.dispatch.z1_2
import androidx.compose.foundation.lazy.LazyListState
import e1.j_2
import app.state.n0_2
import e1.o_2
import app.state.p_2
import app.home.n6_2
import ui.theme.d1_2
import ui.theme.Text
import ui.theme.k0_2
import q3.k
import app.util3.m_2
import u1.n_2
import w.l_2
import z1.x_2
import e1.R
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.f
import e1.h
import e1.h0
import e1.k
import e1.o0
import e1.r0

/**
 * Keeps everything invoke needs in constructor-captured fields that are never reassigned, so new
 * states or requesters mean building a new instance. Most MutableState parameters are stored as
 * read-only State. trackState keeps its MutableState type and is handed to TrackStateContent and
 * QueueListContent.
 */
class NowPlayingContent(
    backFocus: x_2,
    controller: PlayerController,
    onBack: () -> Unit,
    artFocus: x_2,
    queueFocus: x_2,
    queue: MutableState<Any?>,
    trackState: MutableState<Any?>,
    kBind: x_2,
    duration: MutableState<Any?>,
    position: MutableState<Any?>,
    playPauseFocus: x_2,
    shuffleFocus: x_2,
    previousFocus: x_2,
    nextFocus: x_2,
    repeatFocus: x_2,
    shuffleEnabled: MutableState<Any?>,
    isPlaying: MutableState<Any?>,
    isLoading: MutableState<Any?>,
    repeatEnabled: MutableState<Any?>,
    wErr: MutableState<Any?>,
    listState: LazyListState,
) : Function3<androidx.compose.foundation.layout.BoxWithConstraintsScope, p_2, Int, Unit> {
    @JvmField val backFocus: x_2 = backFocus
    @JvmField val controller: PlayerController = controller
    @JvmField val onBack: () -> Unit = onBack
    @JvmField val artFocus: x_2 = artFocus
    @JvmField val queueFocus: x_2 = queueFocus
    /**
     * queue.value is cast to List<*> and each element to MusicTrack wherever the queue is read, so
     * any other value type throws ClassCastException during the pass.
     */
    @JvmField val queue: State<Any?> = queue
    @JvmField val trackState: MutableState<Any?> = trackState
    @JvmField val kBind: x_2 = kBind
    /**
     * duration and position must hold Number values. Both are read through toLong, so any
     * fractional part is dropped before the progress and time labels are computed.
     */
    @JvmField val duration: State<Any?> = duration
    @JvmField val position: State<Any?> = position
    @JvmField val playPauseFocus: x_2 = playPauseFocus
    @JvmField val shuffleFocus: x_2 = shuffleFocus
    @JvmField val previousFocus: x_2 = previousFocus
    @JvmField val nextFocus: x_2 = nextFocus
    @JvmField val repeatFocus: x_2 = repeatFocus
    /**
     * shuffleEnabled and repeatEnabled are cast to Boolean when the button colors are chosen, so a
     * null value throws. isPlaying and isLoading are passed on to PlayPauseContent without being
     * cast here.
     */
    @JvmField val shuffleEnabled: State<Any?> = shuffleEnabled
    @JvmField val isPlaying: State<Any?> = isPlaying
    @JvmField val isLoading: State<Any?> = isLoading
    @JvmField val repeatEnabled: State<Any?> = repeatEnabled
    /**
     * wErr holds a String or null, and null hides the error line and its spacer.
     */
    @JvmField val wErr: State<Any?> = wErr
    /**
     * listState is passed straight to the queue list call, so the scroll position lives outside
     * this object and survives new instances that share it.
     */
    @JvmField val listState: LazyListState = listState

    /**
     * Runs one composition pass. It derives a dirty mask from changed, then either emits the whole
     * tree or, on the skip path, calls X. Every State value is read inside the emitting branch, so
     * what is shown reflects the values at the time of this pass.
     */
    override operator fun invoke(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope, composer: p_2, changed: Int) {
        var dirty = changed
        // When neither scope bit of changed (mask 6) is set, the composer's f check on scope
        // decides the bit: 4 when it returns true, 2 otherwise. Example: changed = 0 and f
        // returning false gives dirty = 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as n0_2).f(scope)) 4 else 2
        }
        // mustRun is false only when the masked bits equal exactly 18 (0x12): bits 2 and 16 set
        // and bit 1 clear. Continuing the example, 2 and 0x13 = 2, so mustRun is true. Bit 1 goes
        // to U separately as forceFlag.
        val mustRun = (dirty and 0x13) != 18
        val forceFlag = dirty and 1
        val composerImpl = composer as n0_2
        // U's result chooses between emitting everything below and the else branch at the end of
        // the method.
        if (composerImpl.U(forceFlag, mustRun)) {
            val maxWidth = scope.b()
            // Art size steps through four tiers (150, 180, 210 and 250). The first comparison of
            // the scope.b() value against 450, 550 or 700 that comes out negative picks the tier,
            // and when none does the size is 250.
            val artSize =
                if (r3.f_2.b(maxWidth, 450f) < 0) 150f
                else if (r3.f_2.b(maxWidth, 550f) < 0) 180f
                else if (r3.f_2.b(maxWidth, 700f) < 0) 210f
                else 250f
            val narrowWidth = 500f
            // sidePadding and btnSize share the 500 threshold held in narrowWidth. sidePadding is
            // reused as the vertical spacer between the art, the title block, the seek area and
            // the controls, so changing it moves all four apart.
            val sidePadding =
                if (r3.f_2.b(maxWidth, narrowWidth) < 0) 6f
                else if (r3.f_2.b(maxWidth, 650f) < 0) 8f
                else 12f
            // btnSize is the play/pause diameter. The shuffle, previous, next and repeat sizes are
            // derived from it further down, so changing it resizes all five transport buttons
            // together.
            val btnSize = if (r3.f_2.b(maxWidth, narrowWidth) < 0) 48f else 56f
            val modifier = n_2.b
            val rootFill = androidx.compose.foundation.layout.b_2.e(modifier)
            // These constants are reused elsewhere. edgeHorizontal (36) is also the back button
            // size, and edgeVertical (18) also pads the queue panel, so changing either one moves
            // those spots too.
            val edgeHorizontal = 36f
            val edgeVertical = 18f
            val rootModifier = c0.b_2.u(rootFill, edgeHorizontal, edgeVertical)
            val top = c0.i_2.c
            val start = u1.b_2.m
            val rootPolicy = y_2.a(top, start, composer, 0)
            val rootKeyHash = j_2.o(composer).hashCode()
            val rootLocals = composerImpl.currentCompositionLocalMap
            val rootMaterialized = u1.a_2.c(composer, rootModifier)
            val rootFactory = m_2.q(u2.j_2.b, composerImpl)
            // This emission pattern repeats for every layout node below. While the composer is
            // inserting, k creates the node from the factory, and otherwise r0 is called. The
            // policy, composition locals and materialized modifier are then applied. Each node
            // opened this way stays open until a later endNode, so opens and closes must nest
            // exactly.
            if (composerImpl.inserting) {
                composerImpl.k(rootFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, rootPolicy, u2.i_2.d())
            j_2.E(composer, rootLocals, u2.i_2.f())
            a4.g_2.q(composer, rootKeyHash, composer, composer, rootMaterialized)

            val headerModifier = androidx.compose.foundation.layout.b_2.g(modifier)
            val headerArrangement = Arrangement.SpaceBetween
            val rowAlignment = u1.b_2.k
            // The header row uses SpaceBetween to push the back-button-and-chip group to one side
            // and the track counter to the other.
            val headerPolicy = w1_2.a(headerArrangement, rowAlignment, composer, 54)
            val headerKeyHash = j_2.o(composer).hashCode()
            val headerLocals = composerImpl.currentCompositionLocalMap
            val headerMaterialized = u1.a_2.c(composer, headerModifier)
            val headerFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(headerFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, headerPolicy, u2.i_2.d())
            j_2.E(composer, headerLocals, u2.i_2.f())
            a4.g_2.q(composer, headerKeyHash, composer, composer, headerMaterialized)

            // The inner row packs the back button, a 14-wide spacer and the chip from the row's
            // start.
            val headerInnerPolicy = w1_2.a(Arrangement.Start, rowAlignment, composer, 48)
            val headerInnerKeyHash = j_2.o(composer).hashCode()
            val headerInnerLocals = composerImpl.currentCompositionLocalMap
            val headerInnerMaterialized = u1.a_2.c(composer, modifier)
            val headerInnerFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(headerInnerFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, headerInnerPolicy, u2.i_2.d())
            j_2.E(composer, headerInnerLocals, u2.i_2.f())
            a4.g_2.q(composer, headerInnerKeyHash, composer, composer, headerInnerMaterialized)

            val backSize = androidx.compose.foundation.layout.b_2.n(modifier, edgeHorizontal)
            val backFocus = this.backFocus
            val backModifier = z1.d_2.d(backSize, backFocus)
            // The focus-neighbour object is built only when the stored slot is identical to o_2.a,
            // that is, on the first pass, and the same object is reused after that. For the back
            // button it names artFocus and queueFocus.
            var backFocusProps = composerImpl.R()
            val artFocus = this.artFocus
            val queueFocus = this.queueFocus
            val empty = o_2.a
            if (backFocusProps === empty) {
                backFocusProps = FocusPairProperties(artFocus, queueFocus, 3)
                composerImpl.o0(backFocusProps)
            }
            val backModifierWithProps = z1.d_2.b(backModifier, backFocusProps as Function1<Any?, Unit>)
            val backShape = p5.u_2.h(CircleShape, composer, 30)
            val backColors = p5.u_2.c(
                z.c(io.sentry.util.h_2.j(), 0.1f), 0L, g0_2.e(4287323382L), 0L, composer, 390, 250,
            )
            val borderWidth = 2f
            val backFocusBorder = l_2.a(io.sentry.util.h_2.j(), borderWidth)
            val backBorder = p5.u_2.a(null, p5.c_2(backFocusBorder, null, 6), composer, 29)
            // Focused round buttons scale to 1.15. The art card uses a gentler 1.04 further down.
            val backScale = p5.u_2.g(1.15f, 29)
            val controller = this.controller
            // backClick is rebuilt when the controller check or the onBack check reports a change,
            // or on the first pass. Otherwise the stored object is reused, so the same callback
            // instance is passed to d1_2.h on every pass.
            val controllerChanged = composerImpl.h(controller)
            val onBack = this.onBack
            val backChanged = controllerChanged or composerImpl.f(onBack)
            var backClick = composerImpl.R()
            if (backChanged || backClick === empty) {
                backClick = ControllerCallbackClick(controller, onBack, 1)
                composerImpl.o0(backClick)
            }
            d1_2.h(
                backClick as Function0<Unit>, backModifierWithProps, false, 0.0f, backShape, backColors, backScale,
                backBorder, null, NowPlayingHelpers.backButtonContent, composer, 0, 48, 1564,
            )
            val controlSpacing = 14f
            c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, controlSpacing))

            val smallGap = 8f
            // The chip is built from a clipped background at 22% alpha of the accent-like color, a
            // 45% alpha hairline border with the same 8 radius, and 10 by 4 padding.
            val chipClip = y1.g_2.b(modifier, j0.g_2.b(smallGap))
            val chipBackground = l_2.h(z.c(g0_2.e(4287323382L), 0.22f), chipClip)
            val hairline = 1f
            val chipBorder = l_2.j(chipBackground, hairline, z.c(g0_2.e(4287323382L), 0.45f), j0.g_2.b(smallGap))
            val mediumGap = 10f
            val tinyGap = 4f
            val chipModifier = c0.b_2.u(chipBorder, mediumGap, tinyGap)
            val chipPolicy = c0.p_2.d(u1.b_2.a, false)
            val chipKeyHash = j_2.o(composer).hashCode()
            val chipLocals = composerImpl.currentCompositionLocalMap
            val chipMaterialized = u1.a_2.c(composer, chipModifier)
            val chipFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(chipFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, chipPolicy, u2.i_2.d())
            j_2.E(composer, chipLocals, u2.i_2.f())
            a4.g_2.q(composer, chipKeyHash, composer, composer, chipMaterialized)
            val accent = g0_2.e(4290807036L)
            val labelSize = n6_2.w(11)
            // The label uses the same 4290807036 color value that later marks the focused art
            // border, the seek hint and the queue icon.
            Text.render(
                "NOW PLAYING", null, accent, labelSize, FontWeight.Bold, null, n6_2.w(1), null, 0L, 0, false, 0, 0, null,
                null, composer, 12782982, 0, 130898,
            )
            // The first endNode closes the chip box and the second closes the inner row. The
            // header row stays open so that the counter lands in it.
            composerImpl.endNode()
            composerImpl.endNode()

            // Index of the current track in the queue, or -1 when it is not queued.
            val queue = this.queue
            val iterator = (queue.value as List<*>).iterator()
            var index = 0
            val trackState = this.trackState
            // trackState is read again on every iteration and compared by id. An empty queue sets
            // -1 straight away, and when several entries share the current id the first one wins.
            // Example: ids [a, b, c] with current b stops with index 1.
            while (true) {
                val hasNext = iterator.hasNext()
                if (!hasNext) {
                    index = -1
                    break
                }
                val id = (iterator.next() as MusicTrack).id
                val current = NowPlayingHelpers.currentTrack(trackState)
                if (id == current?.id) {
                    break
                }
                index++
            }
            // The counter is shown only for a found track in a non-empty queue. index is
            // incremented to be 1-based before formatting, so with b current in [a, b, c] the
            // formatter receives 2 and 3 along with "Track " and " of ".
            if (index >= 0 && !(queue.value as Collection<*>).isEmpty()) {
                // Each branch opens a replace group with its own key and then closes it. This
                // keeps the group stack balanced whichever branch runs, while the two shapes stay
                // distinct.
                composerImpl.d0(-1204052920)
                index++
                val trackCounter = n0.c_2.l(index, (queue.value as List<*>).size, "Track ", " of ")
                val counterColor = z.c(io.sentry.util.h_2.j(), 0.6f)
                val counterSize = n6_2.w(12)
                Text.render(
                    trackCounter, null, counterColor, counterSize, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composer, 200064, 0, 131026,
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.d0(-1203734829)
                composerImpl.endReplaceGroup()
            }
            // Closes the header row, which is opened above as the second node.
            composerImpl.endNode()
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, mediumGap))

            val bodyWidth = androidx.compose.foundation.layout.b_2.g(modifier)
            // The weight must be positive. It is fixed at 1.0 and clamped to Float.MAX_VALUE, then
            // passed to c1_2 together with true for the body row.
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
            val bodyModifier = bodyWidth.then(c1_2(weight, true))
            // The body row spaces its two children, the art column and the queue panel, 32 apart.
            val bodyArrangement = c0.i_2.h(32f)
            val bodyAlignment = u1.b_2.j
            val bodyPolicy = w1_2.a(bodyArrangement, bodyAlignment, composer, 6)
            val bodyKeyHash = j_2.o(composer).hashCode()
            val bodyLocals = composerImpl.currentCompositionLocalMap
            val bodyMaterialized = u1.a_2.c(composer, bodyModifier)
            val bodyFactory = m_2.q(u2.j_2.b, composerImpl)
            if (composerImpl.inserting) {
                composerImpl.k(bodyFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, bodyPolicy, u2.i_2.d())
            j_2.E(composer, bodyLocals, u2.i_2.f())
            a4.g_2.q(composer, bodyKeyHash, composer, composer, bodyMaterialized)

            // z1_2.a receives 1.15 for the art column here and 0.85 for the queue panel later.
            // These are the two values given to the body row's two children.
            val artColumnModifier = androidx.compose.foundation.layout.b_2.d(z1_2.a(modifier, 1.15f))
            val centerHorizontally = u1.b_2.n
            val artColumnPolicy = y_2.a(Arrangement.Center, centerHorizontally, composer, 54)
            val artColumnKeyHash = j_2.o(composer).hashCode()
            val artColumnLocals = composerImpl.currentCompositionLocalMap
            val artColumnMaterialized = u1.a_2.c(composer, artColumnModifier)
            val artColumnFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(artColumnFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, artColumnPolicy, u2.i_2.d())
            j_2.E(composer, artColumnLocals, u2.i_2.f())
            a4.g_2.q(composer, artColumnKeyHash, composer, composer, artColumnMaterialized)

            val artBox = androidx.compose.foundation.layout.b_2.n(modifier, artSize)
            val cardRadius = 20f
            val artModifier = z1.d_2.d(y1.g_2.g(artBox, 24f, j0.g_2.b(cardRadius), 0L, 28), artFocus)
            // The art card's focus neighbours are backFocus, kBind and queueFocus. kBind is the
            // requester attached to the seek area below, so the art card points to the seek area
            // through it.
            var artFocusProps = composerImpl.R()
            val kBind = this.kBind
            if (artFocusProps === empty) {
                artFocusProps = FocusTripleProperties(backFocus, kBind, queueFocus, 9)
                composerImpl.o0(artFocusProps)
            }
            val artModifierWithProps = z1.d_2.b(artModifier, artFocusProps as Function1<Any?, Unit>)
            val artShape = p5.u_2.h(j0.g_2.b(cardRadius), composer, 30)
            val artColors = p5.u_2.c(
                g0_2.e(4279441190L), 0L, g0_2.e(4280165432L), 0L, composer, 390, 250,
            )
            val thinBorder = 1.5f
            val artIdleStroke = l_2.a(z.c(io.sentry.util.h_2.j(), 0.15f), thinBorder)
            val artIdleBorder = p5.c_2(artIdleStroke, null, 6)
            val accentBorderWidth = 3f
            val artFocusedStroke = l_2.a(g0_2.e(4290807036L), accentBorderWidth)
            // The unfocused art keeps a faint 1.5 stroke at 15% alpha. The focused border switches
            // to a 3 stroke in the same color as the NOW PLAYING label.
            val artBorder = p5.u_2.a(artIdleBorder, p5.c_2(artFocusedStroke, null, 6), composer, 28)
            val artScale = p5.u_2.g(1.04f, 28)
            // The art click is rebuilt only when the controller check fires or on the first pass,
            // and it passes tag 3 to ControllerClick.
            val artChanged = composerImpl.h(controller)
            var artClick = composerImpl.R()
            if (artChanged || artClick === empty) {
                artClick = ControllerClick(controller, 3)
                composerImpl.o0(artClick)
            }
            // The art card's content is TrackStateContent reading trackState, wrapped by o1.x_2.e
            // under a fixed key, so the art follows the current track without a new click object.
            d1_2.h(
                artClick as Function0<Unit>, artModifierWithProps, false, 0.0f, artShape, artColors, artScale,
                artBorder, null, o1.x_2.e(-154967807, TrackStateContent(trackState, 23), composer), composer, 0,
                48, 1564,
            )
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, sidePadding))

            val titleTrack = NowPlayingHelpers.currentTrack(trackState)
            // The title falls back to "No Track Selected" when trackState yields no track, and is
            // laid out at 92% of the column width.
            val title = titleTrack?.title ?: "No Track Selected"
            val white = io.sentry.util.h_2.j()
            val titleSize = n6_2.w(19)
            val titleWeight = FontWeight.ExtraBold
            Text.render(
                title, androidx.compose.foundation.layout.b_2.f(modifier, 0.92f), white, titleSize, titleWeight,
                null, 0L, k.a(3), 0L, 2, false, 1, 0, null, null, composer, 200112, 3120, 120272,
            )
            // accentBorderWidth (3) doubles as the gap between the title and the subtitle.
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, accentBorderWidth))
            val artistTrack = NowPlayingHelpers.currentTrack(trackState)
            val artist = artistTrack?.artist ?: "Unknown Artist"
            val albumTrack = NowPlayingHelpers.currentTrack(trackState)
            // The subtitle starts with the artist, or "Unknown Artist". A separator and the album
            // are added through m_2.j only when the album is non-null and not blank, and otherwise
            // the suffix is empty, so a blank album never leaves a dangling separator.
            val album: String? = if (albumTrack != null) albumTrack.album else null
            val emptyText = ""
            val albumSuffix: String
            if (album != null && !album.isBlank()) {
                // The suffix reads the track again with a new currentTrack call instead of reusing
                // albumTrack.
                val suffixTrack = NowPlayingHelpers.currentTrack(trackState)
                albumSuffix = m_2.j("  \u2022  ", suffixTrack?.album)
            } else {
                albumSuffix = ""
            }
            val subtitle = m_2.D(artist, albumSuffix)
            val subtitleColor = g0_2.e(4289170426L)
            val subtitleSize = n6_2.w(13)
            val subtitleWeight = FontWeight.Medium
            Text.render(
                subtitle, androidx.compose.foundation.layout.b_2.f(modifier, 0.85f), subtitleColor, subtitleSize,
                subtitleWeight, null, 0L, k.a(3), 0L, 2, false, 1, 0, null, null, composer, 200112, 3120, 120272,
            )
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, sidePadding))

            val duration = this.duration
            // Progress is position over duration, clamped to 0..1. A duration of 0 or less gives 0
            // without dividing. Example: position 30000 and duration 120000 give 0.25, and a
            // position past the duration clamps to 1.
            val durationMs = (duration.value as Number).toLong()
            val position = this.position
            val progress: Float
            if (durationMs > 0L) {
                progress = ((position.value as Number).toLong().toFloat() /
                    (duration.value as Number).toLong()).coerceIn(0.0f, 1.0f)
            } else {
                progress = 0.0f
            }
            // Whether the seek bar currently has focus.
            var seekFocused = composerImpl.R()
            if (seekFocused === empty) {
                // The flag starts false and is stored only once. The same holder is read by every
                // isFlagSet call below and is handed to FocusStateSetter.
                seekFocused = j_2.t(false)
                composerImpl.o0(seekFocused)
            }
            val seekFocusState = seekFocused as MutableState<Any?>
            val progressClip = y1.g_2.b(
                androidx.compose.foundation.layout.b_2.f(modifier, 0.88f), j0.g_2.b(mediumGap),
            )
            // While the flag is false, the background and the stroke both use
            // io.sentry.util.h_2.i(). While it is true, each switches to its own fixed color.
            val progressBackground = l_2.h(
                if (NowPlayingHelpers.isFlagSet(seekFocusState)) g0_2.e(4280165432L) else io.sentry.util.h_2.i(),
                progressClip,
            )
            val progressStroke = l_2.a(
                if (NowPlayingHelpers.isFlagSet(seekFocusState)) g0_2.e(4287323382L) else io.sentry.util.h_2.i(),
                thinBorder,
            )
            val progressShape = j0.g_2.b(mediumGap)
            // l_2.k takes the stroke's width and brush separately and reuses the mediumGap radius
            // for the shape, so the border matches the clip from progressClip.
            val progressBorder = l_2.k(progressBackground, progressStroke.width, progressStroke.brush, progressShape)
            val listSpacing = 6f
            // kBind is attached to the padded seek area here, so this is the element that the
            // other controls name as kBind.
            val progressModifier = z1.d_2.d(app.dispatch.PaddingModifiers.padding(progressBorder, mediumGap, listSpacing), kBind)
            var progressFocusProps = composerImpl.R()
            val playPauseFocus = this.playPauseFocus
            if (progressFocusProps === empty) {
                // The seek area's focus neighbours are artFocus, playPauseFocus and queueFocus.
                progressFocusProps = FocusTripleProperties(artFocus, playPauseFocus, queueFocus, 10)
                composerImpl.o0(progressFocusProps)
            }
            val progressFocusable = l_2.o(
                z1.d_2.b(progressModifier, progressFocusProps as Function1<Any?, Unit>), null, 3,
            )
            // FocusStateSetter is built once around seekFocusState and attached through z1.d_2.i
            // after the focusable modifier from l_2.o, so it is tied to this same element.
            var focusListener = composerImpl.R()
            if (focusListener === empty) {
                focusListener = FocusStateSetter(seekFocusState, 2)
                composerImpl.o0(focusListener)
            }
            val progressWithFocus = z1.d_2.i(progressFocusable, focusListener as Function1<Any?, Unit>)
            val seekChanged = composerImpl.h(controller)
            var seekKeys = composerImpl.R()
            if (seekChanged || seekKeys === empty) {
                // Key events on the seek area go to a ControllerKeyHandler with tag 2, rebuilt
                // only when the controller check fires. Its Boolean result is what m2.d_2.d
                // expects.
                seekKeys = ControllerKeyHandler(controller, 2)
                composerImpl.o0(seekKeys)
            }
            val seekModifier = m2.d_2.d(progressWithFocus, seekKeys as Function1<Any?, Boolean>)
            val columnTop = c0.i_2.c
            val progressPolicy = y_2.a(columnTop, start, composer, 0)
            val progressKeyHash = j_2.o(composer).hashCode()
            val progressLocals = composerImpl.currentCompositionLocalMap
            val progressMaterialized = u1.a_2.c(composer, seekModifier)
            val progressFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(progressFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, progressPolicy, u2.i_2.d())
            j_2.E(composer, progressLocals, u2.i_2.f())
            a4.g_2.q(composer, progressKeyHash, composer, composer, progressMaterialized)
            // The provider lambda captures this pass's progress value. It is rebuilt whenever the
            // float check c reports a change, so a new value reaches u2_2.b even though the lambda
            // is stored.
            val progressChanged = composerImpl.c(progress)
            var progressProvider = composerImpl.R()
            if (progressChanged || progressProvider === empty) {
                val currentProgress = progress
                progressProvider = { currentProgress }
                composerImpl.o0(progressProvider)
            }
            // The bar height grows from 5 to 7 while the seek area has focus, and it is clipped
            // with a 4 radius.
            u2_2.b(
                progressProvider as Function0<Float>,
                y1.g_2.b(
                    androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.b_2.g(modifier),
                        if (NowPlayingHelpers.isFlagSet(seekFocusState)) 7f else 5f,
                    ),
                    j0.g_2.b(tinyGap),
                ),
                g0_2.e(4287323382L), z.c(io.sentry.util.h_2.j(), 0.18f), 0, 0.0f, null, composer, 3456,
            )
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, tinyGap))

            val timesModifier = androidx.compose.foundation.layout.b_2.g(modifier)
            val timesPolicy = w1_2.a(Arrangement.SpaceBetween, bodyAlignment, composer, 6)
            val timesKeyHash = j_2.o(composer).hashCode()
            val timesLocals = composerImpl.currentCompositionLocalMap
            val timesMaterialized = u1.a_2.c(composer, timesModifier)
            val timesFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(timesFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, timesPolicy, u2.i_2.d())
            j_2.E(composer, timesLocals, u2.i_2.f())
            a4.g_2.q(composer, timesKeyHash, composer, composer, timesMaterialized)
            // The elapsed time is formatTime of position. Both time labels switch from 60% alpha
            // to the full color while the seek area has focus.
            Text.render(
                NowPlayingHelpers.formatTime((position.value as Number).toLong()), null,
                if (NowPlayingHelpers.isFlagSet(seekFocusState)) io.sentry.util.h_2.j()
                else z.c(io.sentry.util.h_2.j(), 0.6f),
                n6_2.w(11), FontWeight.Medium, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
            )
            // The "Seek" hint appears only while the seek area has focus and sits between the two
            // time labels in the SpaceBetween row.
            if (NowPlayingHelpers.isFlagSet(seekFocusState)) {
                composerImpl.d0(-1633331096)
                Text.render(
                    "\u25c4  Seek  \u25ba", null, g0_2.e(4290807036L), n6_2.w(10), FontWeight.Bold, null, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composer, 200070, 0, 131026,
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.d0(-1632975526)
                composerImpl.endReplaceGroup()
            }
            val totalText: String
            // The total prefers the live duration. When that is 0 or less it falls back to the
            // track's own duration text, and then to "0:00" when the track or its text is null.
            if ((duration.value as Number).toLong() > 0L) {
                totalText = NowPlayingHelpers.formatTime((duration.value as Number).toLong())
            } else {
                val durationTrack = NowPlayingHelpers.currentTrack(trackState)
                if (durationTrack != null) {
                    totalText = durationTrack.duration ?: "0:00"
                } else {
                    totalText = "0:00"
                }
            }
            Text.render(
                totalText, null,
                if (NowPlayingHelpers.isFlagSet(seekFocusState)) io.sentry.util.h_2.j()
                else z.c(io.sentry.util.h_2.j(), 0.6f),
                n6_2.w(11), FontWeight.Medium, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
            )
            // Closes the times row and then the seek column, leaving the art column open for the
            // controls.
            composerImpl.endNode()
            composerImpl.endNode()
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, sidePadding))

            // The controls row spaces buttons 14 apart. This node and the two at 765 and 803 apply
            // the key hash through j_2.E and j_2.A instead of a4.g_2.q.
            val controlsPolicy = w1_2.a(c0.i_2.h(controlSpacing), rowAlignment, composer, 54)
            val controlsKeyHash = j_2.o(composer).hashCode()
            val controlsLocals = composerImpl.currentCompositionLocalMap
            val controlsMaterialized = u1.a_2.c(composer, modifier)
            val controlsFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(controlsFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, controlsPolicy, u2.i_2.d())
            j_2.E(composer, controlsLocals, u2.i_2.f())
            j_2.E(composer, controlsKeyHash, u2.i_2.c())
            j_2.A(composer, u2.i_2.a())
            j_2.E(composer, controlsMaterialized, u2.i_2.e())

            // Side buttons are btnSize − 14 and skip buttons btnSize − 8. With btnSize 56 that
            // gives 42 and 48, and with 48 it gives 34 and 40.
            val sideButtonSize = btnSize - controlSpacing
            val shuffleSize = androidx.compose.foundation.layout.b_2.n(modifier, sideButtonSize)
            val shuffleFocus = this.shuffleFocus
            val shuffleModifier = z1.d_2.d(shuffleSize, shuffleFocus)
            var shuffleFocusProps = composerImpl.R()
            val previousFocus = this.previousFocus
            // Shuffle's focus neighbours are kBind and previousFocus.
            if (shuffleFocusProps === empty) {
                shuffleFocusProps = FocusPairProperties(kBind, previousFocus, 2)
                composerImpl.o0(shuffleFocusProps)
            }
            val shuffleModifierWithProps = z1.d_2.b(shuffleModifier, shuffleFocusProps as Function1<Any?, Unit>)
            val shuffleShape = p5.u_2.h(CircleShape, composer, 30)
            val shuffleEnabled = this.shuffleEnabled
            val shuffleContainer: Long
            // The container color follows shuffleEnabled: the accent color at 35% alpha when true,
            // and io.sentry.util.h_2.j() at 8% alpha when false. Repeat uses the same rule below.
            if (shuffleEnabled.value as Boolean) {
                shuffleContainer = z.c(g0_2.e(4287323382L), 0.35f)
            } else {
                shuffleContainer = z.c(io.sentry.util.h_2.j(), 0.08f)
            }
            val shuffleColors = p5.u_2.c(shuffleContainer, 0L, g0_2.e(4287323382L), 0L, composer, 384, 250)
            val shuffleFocusBorder = l_2.a(io.sentry.util.h_2.j(), borderWidth)
            val shuffleBorder = p5.u_2.a(null, p5.c_2(shuffleFocusBorder, null, 6), composer, 29)
            val shuffleScale = p5.u_2.g(1.15f, 29)
            val shuffleChanged = composerImpl.h(controller)
            var shuffleClick = composerImpl.R()
            if (shuffleChanged || shuffleClick === empty) {
                // Each button passes its own tag to ControllerClick: next 1, repeat 2, art 3,
                // shuffle 4, previous 5 and play/pause 6. Swapping a tag swaps which object the
                // button calls.
                shuffleClick = ControllerClick(controller, 4)
                composerImpl.o0(shuffleClick)
            }
            d1_2.h(
                shuffleClick as Function0<Unit>, shuffleModifierWithProps, false, 0.0f, shuffleShape, shuffleColors,
                shuffleScale, shuffleBorder, null, o1.x_2.e(-69489443, ToggleStateContent(shuffleEnabled, 8), composer),
                composer, 0, 48, 1564,
            )

            val skipButtonSize = btnSize - smallGap
            val previousModifier = z1.d_2.d(
                androidx.compose.foundation.layout.b_2.n(modifier, skipButtonSize), previousFocus,
            )
            var previousFocusProps = composerImpl.R()
            if (previousFocusProps === empty) {
                // Previous's focus neighbours are kBind, shuffleFocus and playPauseFocus.
                previousFocusProps = FocusTripleProperties(kBind, shuffleFocus, playPauseFocus, 11)
                composerImpl.o0(previousFocusProps)
            }
            val previousModifierWithProps =
                z1.d_2.b(previousModifier, previousFocusProps as Function1<Any?, Unit>)
            val previousShape = p5.u_2.h(CircleShape, composer, 30)
            val previousColors = p5.u_2.c(
                z.c(io.sentry.util.h_2.j(), 0.1f), 0L, g0_2.e(4287323382L), 0L, composer, 390, 250,
            )
            val previousFocusBorder = l_2.a(io.sentry.util.h_2.j(), borderWidth)
            val previousBorder = p5.u_2.a(null, p5.c_2(previousFocusBorder, null, 6), composer, 29)
            val previousScale = p5.u_2.g(1.15f, 29)
            val previousChanged = composerImpl.h(controller)
            var previousClick = composerImpl.R()
            if (previousChanged || previousClick === empty) {
                previousClick = ControllerClick(controller, 5)
                composerImpl.o0(previousClick)
            }
            d1_2.h(
                previousClick as Function0<Unit>, previousModifierWithProps, false, 0.0f, previousShape,
                previousColors, previousScale, previousBorder, null, NowPlayingHelpers.previousButtonContent,
                composer, 0, 48, 1564,
            )

            val playPauseModifier = z1.d_2.d(
                androidx.compose.foundation.layout.b_2.n(modifier, btnSize), playPauseFocus,
            )
            var playPauseFocusProps = composerImpl.R()
            val nextFocus = this.nextFocus
            if (playPauseFocusProps === empty) {
                // Play/pause's focus neighbours are kBind, previousFocus and nextFocus. Its focus
                // border is 2.5, thicker than the 2 used on the other buttons.
                playPauseFocusProps = FocusTripleProperties(kBind, previousFocus, nextFocus, 12)
                composerImpl.o0(playPauseFocusProps)
            }
            val playPauseModifierWithProps =
                z1.d_2.b(playPauseModifier, playPauseFocusProps as Function1<Any?, Unit>)
            val playPauseShape = p5.u_2.h(CircleShape, composer, 30)
            val playPauseColors = p5.u_2.c(
                g0_2.e(4287323382L), 0L, g0_2.e(4289170426L), 0L, composer, 390, 250,
            )
            val playPauseFocusBorder = l_2.a(io.sentry.util.h_2.j(), 2.5f)
            val playPauseBorder = p5.u_2.a(null, p5.c_2(playPauseFocusBorder, null, 6), composer, 29)
            val playPauseScale = p5.u_2.g(1.15f, 29)
            val playPauseChanged = composerImpl.h(controller)
            var playPauseClick = composerImpl.R()
            if (playPauseChanged || playPauseClick === empty) {
                playPauseClick = ControllerClick(controller, 6)
                composerImpl.o0(playPauseClick)
            }
            val onPlayPause = playPauseClick as Function0<Unit>
            val isPlaying = this.isPlaying
            val isLoading = this.isLoading
            // The play/pause content is chosen by PlayPauseContent from isPlaying and isLoading,
            // so the click object does not depend on either state.
            d1_2.h(
                onPlayPause, playPauseModifierWithProps, false, 0.0f, playPauseShape, playPauseColors,
                playPauseScale, playPauseBorder, null,
                o1.x_2.e(1822313637, PlayPauseContent(isPlaying, isLoading, 1), composer), composer, 0, 48, 1564,
            )

            val nextModifier = z1.d_2.d(
                androidx.compose.foundation.layout.b_2.n(modifier, skipButtonSize), nextFocus,
            )
            var nextFocusProps = composerImpl.R()
            val repeatFocus = this.repeatFocus
            if (nextFocusProps === empty) {
                // Next's focus neighbours are kBind, playPauseFocus and repeatFocus.
                nextFocusProps = FocusTripleProperties(kBind, playPauseFocus, repeatFocus, 7)
                composerImpl.o0(nextFocusProps)
            }
            val nextModifierWithProps = z1.d_2.b(nextModifier, nextFocusProps as Function1<Any?, Unit>)
            val nextShape = p5.u_2.h(CircleShape, composer, 30)
            val nextColors = p5.u_2.c(
                z.c(io.sentry.util.h_2.j(), 0.1f), 0L, g0_2.e(4287323382L), 0L, composer, 390, 250,
            )
            val nextFocusBorder = l_2.a(io.sentry.util.h_2.j(), borderWidth)
            val nextBorder = p5.u_2.a(null, p5.c_2(nextFocusBorder, null, 6), composer, 29)
            val nextScale = p5.u_2.g(1.15f, 29)
            val nextChanged = composerImpl.h(controller)
            var nextClick = composerImpl.R()
            if (nextChanged || nextClick === empty) {
                nextClick = ControllerClick(controller, 1)
                composerImpl.o0(nextClick)
            }
            d1_2.h(
                nextClick as Function0<Unit>, nextModifierWithProps, false, 0.0f, nextShape, nextColors, nextScale,
                nextBorder, null, NowPlayingHelpers.nextButtonContent, composer, 0, 48, 1564,
            )

            val repeatModifier = z1.d_2.d(
                androidx.compose.foundation.layout.b_2.n(modifier, sideButtonSize), repeatFocus,
            )
            var repeatFocusProps = composerImpl.R()
            if (repeatFocusProps === empty) {
                // Repeat's focus neighbours are kBind, nextFocus and queueFocus. queueFocus is
                // also named by the back button, the art card and the seek area.
                repeatFocusProps = FocusTripleProperties(kBind, nextFocus, queueFocus, 8)
                composerImpl.o0(repeatFocusProps)
            }
            val repeatModifierWithProps = z1.d_2.b(repeatModifier, repeatFocusProps as Function1<Any?, Unit>)
            val repeatShape = p5.u_2.h(CircleShape, composer, 30)
            val repeatEnabled = this.repeatEnabled
            val repeatTint: Long
            val repeatAlpha: Float
            if (repeatEnabled.value as Boolean) {
                repeatTint = g0_2.e(4287323382L)
                repeatAlpha = 0.35f
            } else {
                repeatTint = io.sentry.util.h_2.j()
                repeatAlpha = 0.08f
            }
            val repeatColors = p5.u_2.c(
                z.c(repeatTint, repeatAlpha), 0L, g0_2.e(4287323382L), 0L, composer, 384, 250,
            )
            val repeatFocusBorder = l_2.a(io.sentry.util.h_2.j(), borderWidth)
            val repeatBorder = p5.u_2.a(null, p5.c_2(repeatFocusBorder, null, 6), composer, 29)
            val repeatScale = p5.u_2.g(1.15f, 29)
            val repeatChanged = composerImpl.h(controller)
            var repeatClick = composerImpl.R()
            if (repeatChanged || repeatClick === empty) {
                repeatClick = ControllerClick(controller, 2)
                composerImpl.o0(repeatClick)
            }
            d1_2.h(
                repeatClick as Function0<Unit>, repeatModifierWithProps, false, 0.0f, repeatShape, repeatColors,
                repeatScale, repeatBorder, null,
                o1.x_2.e(220178915, ToggleStateContent(repeatEnabled, 7), composer), composer, 0, 48, 1564,
            )
            // Closes the controls row.
            composerImpl.endNode()

            val wErr = this.wErr
            // The spacer and the error line are emitted only when wErr holds a non-null String,
            // each branch in its own replace group.
            if (wErr.value as String? != null) {
                composerImpl.d0(-921340870)
                app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, smallGap))
                val value = wErr.value as String?
                val errorText = value ?: emptyText
                Text.render(
                    errorText, null, g0_2.e(4294472049L), n6_2.w(11), FontWeight.Normal, null, 0L, null, 0L, 0, false, 0,
                    0, null, null, composer, 200064, 0, 131026,
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.d0(-920966080)
                composerImpl.endReplaceGroup()
            }
            // Closes the art column. The next node is the queue panel, the body row's second
            // child.
            composerImpl.endNode()

            val queueClip = y1.g_2.b(
                androidx.compose.foundation.layout.b_2.d(z1_2.a(modifier, 0.85f)), j0.g_2.b(cardRadius),
            )
            // The queue panel has a 75% alpha background clipped to a 20 radius, a 1 hairline
            // border at 10% alpha, and 18 by 16 padding.
            val queuePanelModifier = c0.b_2.u(
                l_2.j(
                    l_2.h(z.c(g0_2.e(4279112224L), 0.75f), queueClip), hairline,
                    z.c(io.sentry.util.h_2.j(), 0.1f), j0.g_2.b(cardRadius),
                ),
                edgeVertical, 16f,
            )
            val queuePanelPolicy = y_2.a(columnTop, start, composer, 0)
            val queuePanelKeyHash = j_2.o(composer).hashCode()
            val queuePanelLocals = composerImpl.currentCompositionLocalMap
            val queuePanelMaterialized = u1.a_2.c(composer, queuePanelModifier)
            val queuePanelFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(queuePanelFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, queuePanelPolicy, u2.i_2.d())
            j_2.E(composer, queuePanelLocals, u2.i_2.f())
            a4.g_2.q(composer, queuePanelKeyHash, composer, composer, queuePanelMaterialized)

            val queueHeaderModifier = androidx.compose.foundation.layout.b_2.g(modifier)
            val queueHeaderPolicy = w1_2.a(Arrangement.SpaceBetween, rowAlignment, composer, 54)
            val queueHeaderKeyHash = j_2.o(composer).hashCode()
            val queueHeaderLocals = composerImpl.currentCompositionLocalMap
            val queueHeaderMaterialized = u1.a_2.c(composer, queueHeaderModifier)
            val queueHeaderFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(queueHeaderFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, queueHeaderPolicy, u2.i_2.d())
            j_2.E(composer, queueHeaderLocals, u2.i_2.f())
            a4.g_2.q(composer, queueHeaderKeyHash, composer, composer, queueHeaderMaterialized)

            val queueTitlePolicy = w1_2.a(Arrangement.Start, rowAlignment, composer, 48)
            val queueTitleKeyHash = j_2.o(composer).hashCode()
            val queueTitleLocals = composerImpl.currentCompositionLocalMap
            val queueTitleMaterialized = u1.a_2.c(composer, modifier)
            val queueTitleFactory = u2.i_2.b()
            composerImpl.h0()
            if (composerImpl.inserting) {
                composerImpl.k(queueTitleFactory)
            } else {
                composerImpl.r0()
            }
            j_2.E(composer, queueTitlePolicy, u2.i_2.d())
            j_2.E(composer, queueTitleLocals, u2.i_2.f())
            j_2.E(composer, queueTitleKeyHash, u2.i_2.c())
            j_2.A(composer, u2.i_2.a())
            j_2.E(composer, queueTitleMaterialized, u2.i_2.e())
            val queueIcon = Icons.Filled.QueueMusic
            val iconTint = g0_2.e(4290807036L)
            // cardRadius (20) doubles as the queue icon size.
            k0_2.b(
                queueIcon, null, androidx.compose.foundation.layout.b_2.n(modifier, cardRadius), iconTint, composer,
                3504, 0,
            )
            c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, smallGap))
            Text.render(
                "Up Next", null, io.sentry.util.h_2.j(), n6_2.w(16), FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                null, null, composer, 200070, 0, 131026,
            )
            composerImpl.endNode()
            // The count uses the raw queue size, which includes the current track when it is
            // queued.
            Text.render(
                a0.f_2.e((queue.value as List<*>).size, " songs"), null, z.c(io.sentry.util.h_2.j(), 0.5f),
                n6_2.w(11), FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026,
            )
            composerImpl.endNode()
            app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, mediumGap))

            // An empty queue shows a centered "No upcoming tracks" box. Otherwise the lazy list is
            // emitted, and each branch sits in its own replace group.
            if ((queue.value as List<*>).isEmpty()) {
                composerImpl.d0(-918489653)
                val emptyBoxModifier = androidx.compose.foundation.layout.b_2.e(modifier)
                val emptyBoxPolicy = c0.p_2.d(u1.b_2.e, false)
                val emptyBoxKeyHash = j_2.o(composer).hashCode()
                val emptyBoxLocals = composerImpl.currentCompositionLocalMap
                val emptyBoxMaterialized = u1.a_2.c(composer, emptyBoxModifier)
                val emptyBoxFactory = u2.i_2.b()
                composerImpl.h0()
                if (composerImpl.inserting) {
                    composerImpl.k(emptyBoxFactory)
                } else {
                    composerImpl.r0()
                }
                j_2.E(composer, emptyBoxPolicy, u2.i_2.d())
                j_2.E(composer, emptyBoxLocals, u2.i_2.f())
                j_2.E(composer, emptyBoxKeyHash, u2.i_2.c())
                j_2.A(composer, u2.i_2.a())
                j_2.E(composer, emptyBoxMaterialized, u2.i_2.e())
                Text.render(
                    "No upcoming tracks", null, z.c(io.sentry.util.h_2.j(), 0.45f), n6_2.w(13), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
                )
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.d0(-917902544)
                val queueArrangement = c0.i_2.h(listSpacing)
                val queuePadding = c0.b_2.e(0.0f, 0.0f, 0.0f, 12f, 7)
                val listModifier = androidx.compose.foundation.layout.b_2.e(modifier)
                // The item lambda is rebuilt when queue, trackState or the controller changes, or
                // on the first pass. QueueListContent receives queueFocus and playPauseFocus
                // alongside them.
                val queueChanged = composerImpl.f(queue) or composerImpl.f(trackState) or composerImpl.h(controller)
                var queueItems = composerImpl.R()
                if (queueChanged || queueItems === empty) {
                    queueItems = QueueListContent(queue, queueFocus, controller, trackState, playPauseFocus, 11)
                    composerImpl.o0(queueItems)
                }
                val itemsContent = queueItems as Function1<Any?, Unit>
                // The list gets listState, 12 in the fourth slot of the padding built by c0.b_2.e,
                // and 6 between items.
                a.a_2.d(
                    listModifier, listState, queuePadding, queueArrangement, null, null, false, null, itemsContent,
                    composer, 24966, 488,
                )
                composerImpl.endReplaceGroup()
            }
            // These three endNode calls close the queue panel, the body row and the root column,
            // the three nodes still open.
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.endNode()
        } else {
            // When U returns false, X is called and no node of this tree is emitted on this pass.
            composerImpl.X()
        }
    }
}
