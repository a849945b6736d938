/*
 * Packs 29 unrelated one-argument callbacks into one class, chosen by the integer kind given at
 * construction, with each kind reading its own type out of the single captured value. invoke casts
 * both the argument and the captured value to the types its branch expects, so a mismatched
 * pairing fails with a cast exception rather than being ignored. Branches cover graphics-layer
 * setup, drawing, semantics, key lookups, saved navigation state, insets rulers, color conversion,
 * focus and job control. Branches with no explicit return yield Unit from the single shared return
 * at the end.
 */
package app.lambda

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle

import androidx.compose.ui.node.LayoutNode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.retry.FloatSupplier

import app.settings.SwitchedSuspendLambda

import animation.ScrollDelta
import animation.ScrollState

import app.sync4.DataWriter
import app.sync4.ErrorEvent

import app.tv.ui.ItemValueAdapter

import app.util3.MiscHelpers

import colorspace.ColorSpace
import colorspace.ColorSpaceBounds

import semantics.SemanticsEntry
import semantics.SemanticsHelper
import semantics.SemanticsNode
import semantics.SemanticsPropertyReceiver

import drawscope.DrawScope

import layer.NodeTag

import painter.Painter

import navigation.NavArgumentSet
import navigation.NavBackStackEntryState

import events.StateEvent
import events.StateHolder

import collection.InsetsConsumer
import collection.InsetsEntry
import collection.InsetsKey
import collection.InsetsSet

import unit.Density

import storage.Closeable

import insets.InsetsLayoutEntry
import insets.InsetsLayoutSpec
import insets.InsetsState
import insets.InsetsUtils

import navhost.CollectionContains

import node.PointerEvent

import placement.DrawEvent

import interaction.FocusCoroutineHolder

import platform.CachedResponse
import platform.ComposeHolderView
import platform.InitFlag
import platform.ItemValueHandler
import platform.ResourceReader

import jobs.CancellableJob

import shadow.GraphicsLayerParams

import focus.FocusNode
import focus.FocusState

import geometry.PillBounds

import canvas.TransformMatrix

import dispatch.PointerDispatcher

import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Instances hold no mutable state; kind is fixed at construction, so one instance always runs the
 * same branch on every call.
 */
class SwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(
    arity = 1,
), Function1<Any?, Any?> {

    /**
     * Chooses the branch by kind; any kind outside 0 to 28, negative values included, falls to the
     * shadow-setup branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 ->
                return (p1 as GraphicsLayerScope).run {

                    // Copies every layer property from the captured renderer, forcing
                    // translations, rotationX and compositing strategy to zero and the render
                    // effect to null, whatever the renderer holds.
                    val params = captured as ActionRenderer
                    scaleX = params.scaleX
                    scaleY = params.scaleY
                    alpha = params.alpha
                    translationX = 0f
                    translationY = 0f
                    shadowElevation = params.shadowElevation
                    rotationX = 0f
                    rotationY = params.rotationY
                    rotationZ = params.rotationZ
                    cameraDistance = params.cameraDistance
                    shape = params.shape
                    clip = params.clip
                    renderEffect = null
                    ambientShadowColor = params.ambientShadowColor
                    spotShadowColor = params.spotShadowColor
                    compositingStrategy = 0
                    // the blend mode is written directly and flagged as changed
                    val blendMode = params.blendMode
                    // Compared first so the changed flag is raised only when the blend mode
                    // actually differs from the one already set.
                    if (this.blendMode != blendMode) {
                        mutatedFields = mutatedFields or 0x80000
                        this.blendMode = blendMode
                    }
                    // no color filter is set, so its flag is never raised
                    if (null != null) {
                        mutatedFields = mutatedFields or 0x40000
                    }
                }

            1 ->
                SemanticsHelper.applyEntry(
                    p1 as SemanticsPropertyReceiver,
                    (captured as SemanticsEntry).value,
                )

            // The supplier's result is appended as a nullable Float, and true is returned on every
            // call, whatever add reports.
            2 -> {
                (p1 as MutableList<Any?>).add(
                    (captured as FloatSupplier).invoke() as Float?,
                )
                return true
            }

            // Draws the captured layer, clipped to its path only when clipping is enabled, the
            // layer has a path clip and the path is non-null.
            3 -> {
                val scope = p1 as DrawScope
                val layer = captured as NodeTag
                val path = layer.clipPath
                if (layer.clipEnabled && layer.hasPathClip && path != null) {
                    val drawContext = scope.drawContext()
                    // The size is read before saving so the same value can be handed to the
                    // restore helper afterwards.
                    val size = drawContext.W()
                    drawContext.h().save()
                    // Restoring in finally keeps the clip from leaking into later drawing if the
                    // layer's draw throws.
                    try {
                        (drawContext.b as TransformMatrix).clipPath(path)
                        layer.draw(scope)
                    } finally {
                        MiscHelpers.restoreCanvas(drawContext, size)
                    }
                } else {
                    layer.draw(scope)
                }
            }

            // The argument is ignored; this kind just hands back the captured value as a nullable
            // Int.
            4 ->
                return captured as Int?

            5 ->
                (captured as Painter).draw(
                    p1 as DrawScope,
                )

            // Returns true when the key is absent from the bundle, for example false for a key the
            // bundle holds.
            6 -> {
                val p = p1 as String
                return !(captured as Bundle).containsKey(p)
            }

            // Same absent-key test as kind 6, but against the key set of a navigation argument
            // set.
            7 -> {
                val p = p1 as String
                return !(captured as NavArgumentSet).keys().contains(
                    element = p,
                )
            }

            // The holder is updated before its optional change callback runs, so the callback sees
            // the new state.
            8 -> {
                val event = p1 as StateEvent
                val holder = captured as StateHolder<*, *, *>
                holder.update(event)
                val onChange = holder.onChange
                if (onChange != null) {
                    onChange.invoke(event)
                }
            }

            // A helper is created on every call, and restoring happens only when a bundle is
            // given; with a null bundle the new helper is returned untouched.
            9 -> {
                // restores the saved navigation state into a new helper
                val bundle = p1 as Bundle?
                val controller = CollectionContains.createNavigationHelper(captured as Context)
                val backStackStates = controller.backStackStates
                if (bundle != null) {
                    // The class loader is set first so the parcelables read below can be rebuilt
                    // with the app's classes.
                    bundle.setClassLoader(controller.context.classLoader)
                    controller.navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    // Cleared before refilling so only states from this bundle remain.
                    backStackStates.clear()
                    val destinationIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (destinationIds != null && ids != null) {
                        // Pairs destination IDs with ID strings by position, so the string list
                        // must have at least as many entries as the ID array.
                        for (index in destinationIds.indices) {
                            controller.backStackMap.put(destinationIds[index], ids[index])
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved ID has its own array under a key built from that ID, for
                            // example a state ID of "x" is read from the backStackStates key
                            // ending in ":x"; IDs with no array are skipped.
                            val parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (parcelables != null) {
                                val deque = ArrayDeque<NavBackStackEntryState>(parcelables.size)
                                for (parcelable in parcelables) {
                                    deque.add(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                    controller.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return controller
            }

            // A null error skips the error event, but the connection is still closed.
            10 -> {
                val error = p1 as Throwable?
                val writer = captured as DataWriter
                val connection = writer.connection
                if (error != null) {
                    writer.state.update(ErrorEvent(error))
                }
                // Only a connection whose value already exists is closed, so closing never creates
                // one.
                if (connection.isInitialized()) {
                    (connection.value as Closeable).close()
                }
            }

            // Kinds 11 to 13 print each element, but show "(this)" when the element is the
            // captured collection itself, so it never prints itself from inside its own string.
            11 -> {
                return if (p1 !== (captured as InsetsSet)) {
                    p1.toString()
                } else {
                    "(this)"
                }
            }

            12 -> {
                return if (p1 !== (captured as InsetsKey)) {
                    p1.toString()
                } else {
                    "(this)"
                }
            }

            13 -> {
                return if (p1 !== (captured as InsetsEntry)) {
                    p1.toString()
                } else {
                    "(this)"
                }
            }

            // Structural equality against the captured value; null equals null.
            14 -> return p1 == captured

            // Clamps the four components into Oklab range before building the color; for example
            // v2 of 1.3 becomes lightness 1 and v3 of -0.7 becomes a of -0.5. Note that v2 is
            // lightness and v1 is alpha.
            15 -> {
                val vector = p1 as ScrollDelta
                val lightness = vector.v2.coerceIn(0f, 1f)
                val a = vector.v3.coerceIn(-0.5f, 0.5f)
                val b = vector.v4.coerceIn(-0.5f, 0.5f)
                val alpha = vector.v1.coerceIn(0f, 1f)
                return Color(
                    Color.convert(
                        ColorFactory.color(lightness, a, b, alpha, ColorSpaceBounds.oklab),
                        captured as ColorSpace,
                    )
                )
            }

            // True when the argument differs from the scroll state's current target value.
            16 ->
                return (p1 != (captured as ScrollState).targetState.value)

            // The state is read when the layer block runs, so alpha follows its latest numeric
            // value.
            17 ->
                (p1 as GraphicsLayerScope).alpha = ((captured as State<*>).value as Number).toFloat()

            // The event is dispatched and true is returned unconditionally.
            18 -> {
                (captured as PointerDispatcher).dispatch(
                    (p1 as PointerEvent),
                )
                return true
            }

            19 ->
                (captured as LayoutNode).d0(
                    (p1 as Density),
                )

            // Launches the focus coroutine only while the holder is attached; when it is detached
            // the bounds are dropped.
            20 -> {

                val it = p1 as PillBounds
                val p = captured as FocusCoroutineHolder
                if (p.isAttached) {
                    p.coroutineScope().launch(
                        block = SwitchedSuspendLambda(8, p, it, null),
                    )
                }
            }

            21 ->
                return ((p1 as FocusNode).applyState(
                    ((captured as FocusState).value),
                ))

            22 -> {
                val p = p1 as DrawEvent
                val view = (captured as ComposeHolderView).view

                // Does nothing unless at least one insets listener is registered.
                if (view.getInsetsListener().listenerCount.get() > 0) {
                    val r = InsetsUtils.insetTypes
                    // For example a packed value of 0x00000064000000C8 gives type 100 and inset
                    // 200, and both go into every applyInsets call below.
                    val value = p.coordinates().size()
                    val s = view.getInsetsListener().states
                    // Extract upper 32 bits and convert to Int
                    val type = (value shr 32).toInt()
                    // Extract lower 32 bits and convert to Int
                    val inset = (value and 0xFFFFFFFFL).toInt()

                    // Each key needs a state in the listener's map; a missing one throws through
                    // the non-null assertion.
                    for (key in InsetsUtils.keys) {
                        val state = s.get(key)!! as InsetsState
                        val entry = key as InsetsLayoutEntry

                        InsetsUtils.applyInsets(p, entry.startRuler, state.start, type, inset)

                        // The source and target rulers are provided only while that inset
                        // animates; start and end are always provided.
                        if ((state.isAnimating.value as Boolean)) {
                            InsetsUtils.applyInsets(p, state.sourceRuler, state.source, type, inset)

                            InsetsUtils.applyInsets(p, state.targetRuler, state.target, type, inset)
                        }

                        InsetsUtils.applyInsets(p, entry.endRuler, state.end, type, inset)
                    }
                    val callback = view.getInsetsListener().rulerBounds
                    if (callback.isNotEmpty()) {
                        val source = view.getInsetsListener().rulerSources
                        val content = callback.content
                        val count = callback.size
                        var index = 0
                        // Walks the bounds and their specs by the same index, so the spec source
                        // needs an entry for each bounds state.
                        while (index < count) {
                            val boundsProvider: State<*> = content[index] as MutableState<*>
                            val spec = source.get(index) as InsetsLayoutSpec
                            val bounds = boundsProvider.value as Rect
                            p.provide(spec.left(), bounds.left)
                            p.provide(spec.top(), bounds.top)
                            p.provide(spec.right(), bounds.right)
                            p.provide(spec.bottom(), bounds.bottom)
                            index++
                        }
                    }
                }
            }

            23 ->
                return ((captured as InsetsConsumer).matches(
                    ((p1 as SemanticsNode).id),
                ))

            24 ->
                return (ResourceReader.read(
                    (p1 as SemanticsNode),
                    (captured as Resources),
                ))

            // The argument is ignored and a fresh adapter with the fixed value 10 is built on
            // every call.
            25 -> {
                val p2 = captured as ItemValueHandler
                return ItemValueAdapter(p2, 10)
            }

            26 -> {
                // The shared flag makes only the first invocation across all instances send, and
                // trySend never suspends.
                if (InitFlag.triggered.compareAndSet(false, true)) {
                    (captured as Channel<Unit>).trySend(Unit)
                }
            }

            27 -> {
                val scope = p1 as DrawScope
                val p2 = captured as CachedResponse
                val canvas = scope.drawContext().h()
                val drawBlock = p2.drawBlock
                // Without a draw block nothing is drawn.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, scope.drawContext().c as NodeTag)
                }
            }

            // Cancels the captured job; the argument is not used.
            28 ->
                (captured as CancellableJob).cancel()

            else -> {

                val params = captured as GraphicsLayerParams
                val layer = p1 as GraphicsLayerScope
                // The elevation is scaled by the layer's density, for example elevation 4 at
                // density 2.5 gives 10.
                layer.shadowElevation = layer.density * params.elevation

                layer.shape = params.shape

                layer.clip = params.clip

                layer.ambientShadowColor = params.ambientColor

                layer.spotShadowColor = params.spotColor
            }
        }
        // Shared result for every branch that does not return its own value.
        return Unit
    }

}
