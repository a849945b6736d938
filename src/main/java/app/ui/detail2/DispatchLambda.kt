/*
 * Packs many unrelated lambdas into one three-argument function object. Each instance carries one
 * captured value and an integer kind, and invoke casts the captured value and its arguments to the
 * types that kind expects. Composable kinds take the composer as the second argument, and some
 * take changed flags as the third. They emit text, a remote image, a column, a chip or a
 * remembered indication node. Other kinds forward to coroutine primitives, send a load-more event
 * to the home view model, or update provider settings. If the kind and the captured value do not
 * match, the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.detail2


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.b_2
import app.core.lazy.PendingItem
import app.dispatch.BoxLayouts
import app.dispatch.CardScope
import app.dispatch.ColumnArrangements
import app.dispatch.ColumnLayout
import app.dispatch.PaddingModifiers
import app.draw.Clips
import app.foundation.Backgrounds
import app.foundation.IndicationLocals
import app.foundation.IndicationNode
import app.theme2.ThemeWrapper
import androidx.compose.ui.unit.sp
import app.home.GraphicsLayerLambda
import app.home.HomeViewModel
import app.home.OnLoadMoreCatalog
import app.image.RemoteImages
import app.image.request.ImageLoadRequest
import app.input.InputSource
import app.lambda.Color2
import app.lambda.LayerModifiers
import app.selection.SelectionAdjustments
import app.shape.CornerShapes
import app.state.ComposerCompanion
import app.state.MutableValueState
import app.state.NodeUpdates
import app.state.RuntimeComposer
import app.state.RuntimeComposerImpl
import app.state.ValueState
import app.text.FontWeights
import app.theme2.SpacingTokens
import app.theme2.ThemeColors
import app.theme.ThemeLocals
import app.ui.Alignments
import app.ui.ComposedModifiers
import app.ui.layout.ContentScales
import app.ui.node.NodeFactories
import app.ui.node.NodeOps
import app.state3.LambdaAdapter
import app.state3.ProviderSettings
import com.teltavan.tv.domain.model.MetaCastMember
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal

/**
 * One [Function3] body shared by several lambdas: [kind] selects the lambda to run,
 * [captured] holds the value that lambda captured.
 */
class DispatchLambda(
    val captured: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // The input source is not needed by this lambda; only the wrapper is captured.
    constructor(source: InputSource, wrapper: ThemeWrapper) : this(wrapper, 11)

    /**
     * Any kind outside 0..11, negatives included, falls to the else branch, so it is cast as a
     * LambdaAdapter. Kinds 4 to 7 return whatever the forwarded call returns, kind 11 returns the
     * remembered IndicationNode, and every other kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 8 and 9 use baseModifier as the starting modifier; kind 10 starts from Modifier
        // directly.
        val baseModifier = Modifier
        // Empty is the marker for an unset remembered slot; kinds 3 and 11 compare against it by
        // identity before building a new object.
        val empty = ComposerCompanion.Empty
        return when (kind) {
            0 -> {
                val text = captured as String?
                val composer = p2 as RuntimeComposer
                // A null captured text renders as an empty string, not as nothing.
                val shownText = text ?: ""
                val style = ((composer as RuntimeComposerImpl).consume(TypographyLocal.local) as TextStyles).labelLarge
                Text.render(shownText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
                Unit
            }

            1 -> {
                val holder = captured as TimeStateHolder
                val composer = p2 as RuntimeComposer
                // Both times are read as longs from the holder each time this runs, so the label
                // reflects the holder's current state on every invocation.
                progressLabel(holder.position.readLong(), holder.duration.readLong(), composer, 0)
                Unit
            }

            2 -> {
                val viewModel = captured as HomeViewModel
                // The three arguments are cast to non-null String, so a null or non-string
                // argument throws before any event reaches the view model.
                val catalogId = p1 as String
                val addonId = p2 as String
                val type = p3 as String
                viewModel.handle(OnLoadMoreCatalog(catalogId, addonId, type))
                Unit
            }

            3 -> {
                val state = captured as ValueState<*>
                val request = p1 as ImageLoadRequest
                val composer = p2 as RuntimeComposer
                val changed = p3 as Int
                val fill: FillElement = b_2.c
                val impl = composer as RuntimeComposerImpl
                // The layer lambda is rebuilt only when the composer reports the captured state as
                // changed or the slot is still Empty. Otherwise the same instance is reused across
                // recompositions.
                val stateChanged = impl.changed(state)
                var layerBlock = impl.rememberedValue()
                if (stateChanged || layerBlock === empty) {
                    layerBlock = GraphicsLayerLambda(state, 4)
                    impl.updateRememberedValue(layerBlock)
                }
                // The flag argument keeps bits 1 to 3 of the caller's flags and adds fixed bits.
                // For example, changed = 0x16 gives 0x6, and ORed with 0x1b0030 that becomes
                // 0x1b0036.
                RemoteImages.asyncImage(
                    request,
                    null,
                    LayerModifiers.graphicsLayer(fill, layerBlock as Function1<Any?, Unit>),
                    Alignments.contentAlignment,
                    ContentScales.fit,
                    0.0f,
                    null,
                    composer,
                    (changed and 0xe) or 0x1b0030,
                    1944,
                )
                Unit
            }

            // Kinds 4 to 7 add no logic of their own: they pass the captured object and the cast
            // arguments straight to the named member and return its result.
            4 -> CancellableContinuationImpl.a(
                captured as Function1<Throwable, Unit>,
                p1 as Throwable,
                p2,
                p3 as CoroutineContext,
            )

            5 -> BufferedChannel.b(captured as BufferedChannel<*>, p1 as SelectInstance<*>, p2, p3)

            6 -> MutexImpl.c(captured as MutexImpl, p1 as SelectInstance<*>, p2, p3)

            7 -> SemaphoreAndMutexImpl.a(
                captured as SemaphoreAndMutexImpl,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext,
            )

            8 -> {
                val member = captured as MetaCastMember
                val composer = p2 as RuntimeComposer
                val changed = p3 as Int
                // The second argument to shouldExecute is false only when bit 4 is set and bit 0
                // is clear. For example, changed = 16 gives 16 and 0x11 = 16, so it is false;
                // changed = 17 gives 17, so it is true.
                val shouldRender = (changed and 0x11) != 16
                val impl = composer as RuntimeComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    val name = member.name
                    val style = (impl.consume(TypographyLocal.local) as TextStyles).bodyMedium
                    val color = Color2.white
                    Text.render(
                        name, PaddingModifiers.padding(baseModifier, 18f, 10), color, 0L, null, null, 0L, null, 0L,
                        2, false, 1, 0, null, style, composer, 432, 3120, 55288,
                    )
                } else {
                    // When execution is declined, skipToGroupEnd leaves the earlier output of this
                    // group in place instead of emitting text again.
                    impl.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val content = captured as Function3<Any?, Any?, Any?, Any?>
                val composer = p2 as RuntimeComposer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val impl = composer as RuntimeComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRender)) {
                    // The measure policy is computed before the node is started, so it can be
                    // applied in the update block right after the node is created or reused.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(
                        ColumnArrangements.top, Alignments.columnAlignment, composer, 0,
                    )
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = ComposedModifiers.materialize(composer, baseModifier)
                    NodeFactories.companion.javaClass
                    val factory = NodeOps.factory
                    // A new node is created while the composer is inserting; otherwise the
                    // existing node is reused. The updates that follow apply to whichever node
                    // this yields.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdates.set(composer, localMap, NodeOps.setLocals)
                    NodeUpdates.setKeyHash(composer, keyHash, NodeOps.setKeyHash)
                    NodeUpdates.initNode(composer, NodeOps.onInit)
                    NodeUpdates.set(composer, modifier, NodeOps.setModifier)
                    // The content runs after all node updates and before end(true), so anything it
                    // emits lands inside this column node. It receives the card scope and the
                    // fixed flags 6.
                    content.invoke(CardScope.instance, composer, 6)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val state: ValueState<*> = captured as MutableValueState<*>
                val composer = p2 as RuntimeComposer
                // The captured state is read on each invocation, so a change to the string
                // switches between the empty group and the chip.
                val value = state.value as String?
                if (value == null) {
                    val impl = composer as RuntimeComposerImpl
                    // The null branch and the chip branch open replace groups with different keys,
                    // so the composer treats them as distinct groups when the value toggles.
                    impl.startReplaceGroup(1271776466)
                    impl.end(false)
                } else {
                    val impl = composer as RuntimeComposerImpl
                    impl.startReplaceGroup(1271776467)
                    val padded = PaddingModifiers.padding(Modifier, 0.0f, 0.0f, 0.0f, 34f, 7)
                    val radius = 999f
                    // The background is applied after clipping to the rounded shape, and the
                    // border uses the same shape, so fill and outline share one outline.
                    val withBackground = Backgrounds.background(
                        Clips.clip(padded, CornerShapes.rounded(radius)),
                        Color2.withAlpha(Color2.black, 0.78f),
                        LayerModifiers.rectangleShape,
                    )
                    val spacing = SpacingTokens.values
                    val chipModifier = PaddingModifiers.padding(
                        Backgrounds.border(
                            withBackground,
                            spacing.borderWidth,
                            Color2.withAlpha(Color2.white, 0.14f),
                            CornerShapes.rounded(radius),
                        ),
                        spacing.padding,
                        14,
                    )
                    // The box's content is aligned by Alignments.boxAlignment; the false argument
                    // is passed through to the policy unchanged.
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = ComposedModifiers.materialize(composer, chipModifier)
                    NodeFactories.companion.javaClass
                    val factory = NodeOps.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdates.set(composer, localMap, NodeOps.setLocals)
                    NodeUpdates.set(composer, keyHash, NodeOps.setKeyHash)
                    NodeUpdates.initNode(composer, NodeOps.onInit)
                    NodeUpdates.set(composer, modifier, NodeOps.setModifier)
                    // The text color comes from the theme's color local rather than a fixed color,
                    // unlike the white used for cast names in kind 8.
                    val textColor = (impl.consume(ThemeLocals.localColors) as ThemeColors).textColor
                    Text.render(
                        value, null, textColor, 15.sp, FontWeights.medium, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
                    )
                    // end(true) closes the box node and end(false) then closes the replace group;
                    // the inner node must close first.
                    impl.end(true)
                    impl.end(false)
                }
                Unit
            }

            // The captured wrapper set by the secondary constructor is never read here; only the
            // composer argument is used.
            11 -> {
                val composer = p2 as RuntimeComposer
                val impl = composer as RuntimeComposerImpl
                impl.startReplaceGroup(-353972293)
                // The inner replace group opens and closes with nothing emitted, but it still
                // occupies a slot in the composer's group structure.
                impl.startReplaceGroup(1257603829)
                impl.end(false)
                val localChanged = impl.changed(IndicationLocals.local)
                var node = impl.rememberedValue()
                // A fresh IndicationNode is made only when the indication local has changed or the
                // slot is Empty. Otherwise the remembered node is returned as it stands.
                if (localChanged || node === empty) {
                    node = IndicationNode()
                    impl.updateRememberedValue(node)
                }
                val indication = node as IndicationNode
                impl.end(false)
                indication
            }

            else -> {
                val adapter = captured as LambdaAdapter
                val current = p2 as PendingItem
                (adapter.target as ProviderSettings).update(current.position, SelectionAdjustments.defaultMode)
                Unit
            }
        }
    }
}
