/*
 * Draws the post-play recommendation screen inside an animated-visibility scope. The root is a
 * full-size box with a key handler built from the UI state, onClose and onPlay. Inside it come an
 * animated backdrop, a trailer player, a gradient scrim and a column of details and actions. Each
 * of the two nodes is opened with h0, then k(factory) when S is true or r0 otherwise, and then
 * receives its policy, locals, key hash and materialized modifier through the u2.i_2 blocks. The
 * details scale, the dp value and the spacer height are read from the three animation states
 * passed in.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.graphics.vector.VectorPainter
import callbacks.StateSetter
import coil3.compose.AsyncImagePainter
import app.ui8.TrailerPlayerHost
import input.KeyEventHandler
import theme.Dimensions
import e1.R
import e1.S
import e1.T
import e1.c
import e1.d
import e1.f
import e1.h0
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

class PostPlayContent(
    @JvmField val state: PostPlayRecommendationUiState,
    @JvmField val onClose: () -> Unit,
    @JvmField val onPlay: () -> Unit,
    @JvmField val item: Recommendation,
    @JvmField val onClick: () -> Unit,
    @JvmField val background: b2.k0_2,
    @JvmField val subtitle: String,
    @JvmField val playAction: z1.x_2,
    @JvmField val pauseAction: z1.x_2,
    @JvmField val replayAction: z1.x_2,
    @JvmField val expandedState: e1.l1_2<Any?>,
    @JvmField val selectedState: e1.l1_2<Any?>,
    @JvmField val alphaAnimation: e1.k3_2<Any?>,
    @JvmField val scaleAnimation: e1.k3_2<Any?>,
    @JvmField val sizeAnimation: e1.k3_2<Any?>,
    @JvmField val showBackdrop: Boolean,
    @JvmField val icon: VectorPainter,
    @JvmField val posterPainter: AsyncImagePainter,
    @JvmField val onItemFocus: (Any) -> Unit,
    @JvmField val onItemSelect: (Any) -> Unit,
    @JvmField val isLoading: Boolean,
    @JvmField val focusState: e1.l1_2<Any?>,
    @JvmField val extraAction: z1.x_2,
    @JvmField val onRetry: () -> Unit,
    @JvmField val contentModifier: z1.x_2,
    @JvmField val onEnter: () -> Unit,
    @JvmField val backdropPainter: AsyncImagePainter,
    @JvmField val onExit: () -> Unit,
    @JvmField val overlayModifier: z1.x_2,
    @JvmField val contentState: e1.t1_2
) : (AnimatedVisibilityScope, e1.p_2, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: e1.p_2, flags: Int) {
        val fillModifier = b_2.c
        val impl = composer as e1.n0_2
        val applier = impl.applier
        val uiState = state
        val changedState = impl.f(uiState)
        val close = onClose
        val changedClose = changedState or impl.f(close)
        val play = onPlay
        val changedPlay = changedClose or impl.f(play)
        var keyHandler = impl.R()
        val empty = e1.o_2.a
        // KeyEventHandler is rebuilt when the state object, onClose or onPlay changes, or when R
        // returns the empty marker; otherwise the stored handler is reused.
        if (changedPlay || keyHandler === empty) {
            keyHandler = KeyEventHandler(uiState, close, play, 7)
            impl.o0(keyHandler)
        }
        val rootModifier = m2.d_2.e(fillModifier, keyHandler as Function1<*, *>)
        val boxPolicy = c0.p_2.d(u1.b_2.a, false)
        val keyHash = impl.T.hashCode()
        val localMap = impl.l()
        val materialized = u1.a_2.c(composer, rootModifier)
        val factory = u2.i_2.b
        impl.h0()
        // S selects between k with the node factory and r0, and the column below repeats the same
        // branch with the same factory.
        if (impl.S) {
            impl.k(factory)
        } else {
            impl.r0()
        }
        val policyBlock = u2.i_2.f
        e1.j_2.E(composer, boxPolicy, policyBlock)
        val localsBlock = u2.i_2.e
        e1.j_2.E(composer, localMap, localsBlock)
        val hashBlock = u2.i_2.g
        e1.j_2.E(composer, keyHash, hashBlock)
        val nodeBlock = u2.i_2.h
        e1.j_2.A(composer, nodeBlock)
        val modifierBlock = u2.i_2.d
        e1.j_2.E(composer, materialized, modifierBlock)
        // transitionSpec and contentKey depend on no input, so each is created once, when R first
        // returns the empty marker, and is reused on every later pass.
        var transitionSpec = impl.R()
        if (transitionSpec === empty) {
            transitionSpec = PostPlayLambdas(8)
            impl.o0(transitionSpec)
        }
        val transition = transitionSpec as Function1<*, *>
        var contentKey = impl.R()
        if (contentKey === empty) {
            contentKey = PostPlayLambdas(9)
            impl.o0(contentKey)
        }
        val keySelector = contentKey as Function1<*, *>
        val backdropContent = PostPlayOverlay.backdropContent
        val recommendation = item
        t.j_2.a(recommendation, fillModifier, transition, null, "postPlayRecommendationBackdrop", keySelector,
            backdropContent, composer, 1794480, 8)
        val trailerKey = recommendation.trailerKey
        // Group keyed by the trailer key, or the recommendation id without one
        impl.b0(-1809378078, trailerKey ?: recommendation.id)
        TrailerPlayerHost.TrailerPlayer(recommendation.trailerKey, recommendation.trailerSite, uiState.muted, false,
            onClick, null, false, 0, 0L, null, null, true, 0.0F, fillModifier, null, null, composer, 0, 3120, 120808)
        // Closes the keyed group opened by b0, so only the trailer player sits inside the group
        // keyed by trailer key or id.
        impl.p(false)
        val backgroundModifier = w.l_2.f(fillModifier, background, null, 6)
        // Gradient stops are (color, position) pairs: black at 0.08 alpha at 0.0, b2.z.l at 0.58,
        // and black at 0.82 alpha at 1.0, so the end stop is far more opaque than the start.
        val pairs = arrayOfNulls<Pair<*, *>>(3)
        val start = 0.0F
        val black = b2.z.b
        pairs[0] = x4.a_2.g(b2.z.c(black, 0.08F), start)
        val middle = 0.58F
        pairs[1] = x4.a_2.g(b2.z.l, middle)
        val end = 1.0F
        pairs[2] = x4.a_2.g(b2.z.c(black, 0.82F), end)
        // w.l_2.f is applied twice, first with background and then with the gradient built from
        // pairs, and the result is laid out as its own box.
        c0.p_2.a(w.l_2.f(backgroundModifier, io.sentry.hints.j_2.A(pairs, 0.0F, 0.0F, 14), null, 6), composer, 0)
        val alignment = u1.b_2.g
        val boxScope = c0.u_2.a
        val companion = u1.n_2.b
        // The column is aligned with u1.b_2.g inside the box and takes 0.52 as the b_2.f fraction;
        // the padding call then passes spacing.horizontal and spacing.bottom, with 0 for its other
        // two values.
        val columnModifier = b_2.f(boxScope.a(companion, alignment), 0.52F)
        val spacing = Dimensions.Default.screenPadding
        val paddedModifier = c0.b_2.x(columnModifier, spacing.horizontal, 0.0F, 0.0F, spacing.bottom, 6)
        val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 48)
        val columnHash = impl.T.hashCode()
        val columnLocals = impl.l()
        val columnMaterialized = u1.a_2.c(composer, paddedModifier)
        impl.h0()
        if (impl.S) {
            impl.k(factory)
        } else {
            impl.r0()
        }
        e1.j_2.E(composer, columnPolicy, policyBlock)
        e1.j_2.E(composer, columnLocals, localsBlock)
        u0.m_2.s(columnHash, composer, hashBlock, composer, nodeBlock)
        e1.j_2.E(composer, columnMaterialized, modifierBlock)
        val muted = uiState.muted
        // These casts throw ClassCastException unless alphaAnimation holds an r3.f_2 and
        // scaleAnimation holds a Number; sizeAnimation is cast the same way for the spacer below.
        val animatedDp = (alphaAnimation.value as r3.f_2).c
        val scale = (scaleAnimation.value as Number).toFloat()
        val expanded = expandedState
        val changedExpanded = impl.f(expanded)
        var toggle = impl.R()
        // The toggle and the selection setter are each rebuilt only when f flags the state holder
        // passed to it, or when nothing has been stored yet.
        if (changedExpanded || toggle === empty) {
            toggle = MutableStateAction(expanded, 10)
            impl.o0(toggle)
        }
        val onToggle = toggle as Function0<*>
        val selected = selectedState
        val changedSelected = impl.f(selected)
        var setter = impl.R()
        if (changedSelected || setter === empty) {
            setter = StateSetter(selected, 13)
            impl.o0(setter)
        }
        val onSelectedChange = setter as Function1<*, *>
        val subtitleText = subtitle
        val play2 = playAction
        val pause = pauseAction
        val replay = replayAction
        PostPlayOverlay.RecommendationDetails(recommendation, subtitleText, muted, animatedDp, scale, play2, pause,
            replay, onToggle, onSelectedChange, composer, 0)
        app.dispatch.PaddingModifiers.spacer(composer, b_2.h(companion, (sizeAnimation.value as r3.f_2).c))
        // The actions row takes full width and receives selectedState and the same replay, play
        // and pause actions as the details, so both parts act on one selection state.
        c0.b_2.a(b_2.f(companion, 1.0F), null,
            o1.x_2.e(-727091245,
                PostPlayActionsContent(recommendation, uiState, showBackdrop, icon, posterPainter, onItemFocus,
                    onItemSelect, isLoading, focusState, replay, selected, play2, pause, extraAction, onRetry,
                    contentModifier, onEnter, backdropPainter, onExit, overlayModifier, contentState), composer),
            composer, 3078, 6)
        // Each of the two h0 openings above has one p(true) here, the column's first and the box's
        // second.
        impl.p(true)
        impl.p(true)
    }
}
