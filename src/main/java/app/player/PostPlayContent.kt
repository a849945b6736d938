package app.player

import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.graphics.vector.VectorPainter
import callbacks.StateSetter
import coil3.compose.AsyncImagePainter
import app.ui8.TrailerPlayerHost
import input.KeyEventHandler
import theme.Dimensions

/**
 * Captured arguments of the post-play screen. invoke lays out, in one box, the backdrop, trailer,
 * gradient, details column and actions.
 */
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
    @JvmField val expandedState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val selectedState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val alphaAnimation: androidx.compose.runtime.State<Any?>,
    @JvmField val scaleAnimation: androidx.compose.runtime.State<Any?>,
    @JvmField val sizeAnimation: androidx.compose.runtime.State<Any?>,
    @JvmField val showBackdrop: Boolean,
    @JvmField val icon: VectorPainter,
    @JvmField val posterPainter: AsyncImagePainter,
    @JvmField val onItemFocus: (Any) -> Unit,
    @JvmField val onItemSelect: (Any) -> Unit,
    @JvmField val isLoading: Boolean,
    @JvmField val focusState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val extraAction: z1.x_2,
    @JvmField val onRetry: () -> Unit,
    @JvmField val contentModifier: z1.x_2,
    @JvmField val onEnter: () -> Unit,
    @JvmField val backdropPainter: AsyncImagePainter,
    @JvmField val onExit: () -> Unit,
    @JvmField val overlayModifier: z1.x_2,
    @JvmField val contentState: androidx.compose.runtime.MutableIntState
) : (t.a0_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: t.a0_2, composer: androidx.compose.runtime.Composer, flags: Int) {
        val fillModifier = b_2.c
        val impl = composer as androidx.compose.runtime.Composer
        val applier = impl.applier
        val uiState = state
        val changedState = impl.changed(uiState)
        val close = onClose
        val changedClose = changedState or impl.changed(close)
        val play = onPlay
        val changedPlay = changedClose or impl.changed(play)
        var keyHandler = impl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        // The key handler captures state, onClose and onPlay. It is rebuilt only when one of them
        // changed or nothing is stored yet, so the modifier below keeps the same handler across
        // recompositions.
        if (changedPlay || keyHandler === empty) {
            keyHandler = KeyEventHandler(uiState, close, play, 7)
            impl.updateRememberedValue(keyHandler)
        }
        val rootModifier = m2.d_2.e(fillModifier, keyHandler as Function1<*, *>)
        val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val keyHash = impl.compositeKeyHashCode.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = ui.ModifierFactory.materialize(composer, rootModifier)
        val factory = node.NodeSetters.factory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val policyBlock = node.NodeSetters.setMeasurePolicy
        app.state.ComposerKt.set(composer, boxPolicy, policyBlock)
        val localsBlock = node.NodeSetters.setLocalMap
        app.state.ComposerKt.set(composer, localMap, localsBlock)
        val hashBlock = node.NodeSetters.setKeyHash
        app.state.ComposerKt.set(composer, keyHash, hashBlock)
        val nodeBlock = node.NodeSetters.applyOnDeactivated
        e1.j_2.A(composer, nodeBlock)
        val modifierBlock = node.NodeSetters.setModifier
        app.state.ComposerKt.set(composer, materialized, modifierBlock)
        var transitionSpec = impl.rememberedValue()
        // transitionSpec and contentKey capture no inputs, so each is created once, when its slot
        // holds the empty marker, and then reused.
        if (transitionSpec === empty) {
            transitionSpec = PostPlayLambdas(8)
            impl.updateRememberedValue(transitionSpec)
        }
        val transition = transitionSpec as Function1<*, *>
        var contentKey = impl.rememberedValue()
        if (contentKey === empty) {
            contentKey = PostPlayLambdas(9)
            impl.updateRememberedValue(contentKey)
        }
        val keySelector = contentKey as Function1<*, *>
        // The backdrop transition is driven by item, and keySelector decides which recommendations
        // count as the same content.
        val backdropContent = PostPlayOverlay.backdropContent
        val recommendation = item
        t.j_2.a(recommendation, fillModifier, transition, null, "postPlayRecommendationBackdrop", keySelector,
            backdropContent, composer, 1794480, 8)
        val trailerKey = recommendation.trailerKey
        // Group keyed by the trailer key, or the recommendation id without one
        impl.b0(-1809378078, trailerKey ?: recommendation.id)
        TrailerPlayerHost.TrailerPlayer(recommendation.trailerKey, recommendation.trailerSite, uiState.muted, false,
            onClick, null, false, 0, 0L, null, null, true, 0.0F, fillModifier, null, null, composer, 0, 3120, 120808)
        // Closes the keyed group opened above. The trailer player must stay between the open and
        // the close so its content is tied to that key.
        impl.endReplaceGroup()
        // The gradient is drawn on top of the background, and both fill the box.
        val backgroundModifier = w.l_2.f(fillModifier, background, null, 6)
        // There are three stops: black at 8% alpha at 0.0, the b2.z.l colour at 0.58, and black at
        // 82% alpha at 1.0.
        val pairs = arrayOfNulls<Pair<*, *>>(3)
        val start = 0.0F
        val black = b2.z.b
        pairs[0] = x4.a_2.g(b2.z.c(black, 0.08F), start)
        val middle = 0.58F
        pairs[1] = x4.a_2.g(b2.z.l, middle)
        val end = 1.0F
        pairs[2] = x4.a_2.g(b2.z.c(black, 0.82F), end)
        c0.p_2.a(w.l_2.f(backgroundModifier, io.sentry.hints.j_2.A(pairs, 0.0F, 0.0F, 14), null, 6), composer, 0)
        val alignment = androidx.compose.ui.Alignment.BottomStart
        val boxScope = c0.u_2.a
        val companion = androidx.compose.ui.Modifier
        // The details column is aligned within the box and takes a 0.52 fraction, where the
        // actions row below takes 1.0.
        val columnModifier = b_2.f(boxScope.a(companion, alignment), 0.52F)
        val spacing = Dimensions.Default.screenPadding
        // Only the horizontal and bottom screen padding apply. The top is zero.
        val paddedModifier = app.dispatch.PaddingModifiers.padding(columnModifier, spacing.horizontal, 0.0F, 0.0F, spacing.bottom, 6)
        val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 48)
        val columnHash = impl.compositeKeyHashCode.hashCode()
        val columnLocals = impl.currentCompositionLocalMap
        val columnMaterialized = ui.ModifierFactory.materialize(composer, paddedModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        app.state.ComposerKt.set(composer, columnPolicy, policyBlock)
        app.state.ComposerKt.set(composer, columnLocals, localsBlock)
        u0.m_2.s(columnHash, composer, hashBlock, composer, nodeBlock)
        app.state.ComposerKt.set(composer, columnMaterialized, modifierBlock)
        val muted = uiState.muted
        // alphaAnimation must hold an r3.f_2 and scaleAnimation a Number. Any other value type
        // throws ClassCastException on this cast.
        val animatedDp = (alphaAnimation.value as r3.f_2).c
        val scale = (scaleAnimation.value as Number).toFloat()
        val expanded = expandedState
        val changedExpanded = impl.changed(expanded)
        var toggle = impl.rememberedValue()
        // The toggle is rebuilt only when expandedState itself changes, not when its value
        // changes.
        if (changedExpanded || toggle === empty) {
            toggle = MutableStateAction(expanded, 10)
            impl.updateRememberedValue(toggle)
        }
        val onToggle = toggle as Function0<*>
        val selected = selectedState
        val changedSelected = impl.changed(selected)
        var setter = impl.rememberedValue()
        // The setter likewise follows the selectedState instance.
        if (changedSelected || setter === empty) {
            setter = StateSetter(selected, 13)
            impl.updateRememberedValue(setter)
        }
        val onSelectedChange = setter as Function1<*, *>
        val subtitleText = subtitle
        val play2 = playAction
        val pause = pauseAction
        val replay = replayAction
        PostPlayOverlay.RecommendationDetails(recommendation, subtitleText, muted, animatedDp, scale, play2, pause,
            replay, onToggle, onSelectedChange, composer, 0)
        // The gap between details and actions follows sizeAnimation.
        app.dispatch.PaddingModifiers.spacer(composer, b_2.h(companion, (sizeAnimation.value as r3.f_2).c))
        // The actions get the same replay, play, pause and selectedState as the details, so both
        // act on one shared state.
        c0.b_2.a(b_2.f(companion, 1.0F), null,
            o1.x_2.e(-727091245,
                PostPlayActionsContent(recommendation, uiState, showBackdrop, icon, posterPainter, onItemFocus,
                    onItemSelect, isLoading, focusState, replay, selected, play2, pause, extraAction, onRetry,
                    contentModifier, onEnter, backdropPainter, onExit, overlayModifier, contentState), composer),
            composer, 3078, 6)
        // The first call closes the details column and the second closes the outer box, in reverse
        // order of opening.
        impl.endNode()
        impl.endNode()
    }
}
