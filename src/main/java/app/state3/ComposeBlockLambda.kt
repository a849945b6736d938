/*
 * Implements five composable blocks behind one three-argument function type, choosing the block by
 * the branch number given at construction and casting the four captured values to the types that
 * block needs. Every block uses the same slot pattern on the composer: read the next slot, rebuild
 * the object when its inputs report a change or the slot still holds the empty marker, then store
 * it back, so objects survive recomposition until an input changes. Branch 0 returns a modifier
 * that draws a blinking text cursor, branch 1 lays out subcomposed content, and branches 2 and 3
 * emit profile UI. The last branch returns a drag pointer-input modifier. Slot reads must stay in
 * the same order on every run, because each nextSlot call takes the following position.
 */
package app.state3

import actions.ProfileAction
import androidx.compose.foundation.layout.fillMaxWidth
import callbacks.ProfileCallback
import clip.ClipModifiers
import clip.ClipShape
import com.teltavan.tv.domain.model.UserProfile
import drawing.DrawModifiers
import effects.SuspendBlock
import gestures.ListScrollState
import graphics.GraphicsFactory
import graphics.PaintSource
import graphics.SolidPaint
import input.EditorValue
import input.PositionMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableBlock
import lambdas.ComposableLambdas
import layout.ContentLambda
import measure.SubcomposeLayouts
import modifiers.ModifierInspection
import modifiers.Modifiers
import modifiers.UiModifier
import platform.InspectorInfo
import platform.Locals
import platform.WindowInfoImpl
import pointer.PointerModifiers
import profiles.ProfileComposables
import profiles.ProfileList
import profiles.ProfileViewModel
import runtime.ComposeRuntime
import runtime.Effects
import runtime.MutableValue
import runtime.SlotComposer
import runtime.SlotDefaults
import runtime.ValueHolder
import screens.DisposeCallback
import screens.StateSetter
import scroll.DelayElement
import scroll.DragAxis
import scroll.DragHandler
import scroll.ScrollLocals
import support.BlinkState
import text.SelectionRange
import theme.AppColors
import theme.ThemeLocals
import units.ScreenDensity
import widgets.ButtonStyles
import widgets.DialogButtons
import widgets.SlotContent

/**
 * Holds four untyped captured values and a branch selector; each branch casts them to its own
 * types, so a value of the wrong type for a branch fails with a ClassCastException only when
 * invoke runs.
 */
class ComposeBlockLambda(
    val branch: Int,
    val state: Any?,
    val config: Any?,
    val scope: Any?,
    val extra: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p1 is the incoming modifier in branch 0 and the last branch, p2 is always the composer, and
     * p3 carries the flags read by branches 1 and 2; result and empty are shared across branches
     * as the returned modifier and the unfilled-slot marker.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var result: UiModifier = Modifiers.empty
        val i = 1
        val empty = SlotDefaults.empty
        when (branch) {
            0 -> {
                val paintSource = state as PaintSource?
                val editorState = config as EditorState
                val value = scope as EditorValue
                val selection = value.selection
                val positionMap = extra as PositionMap
                val modifier = p1 as UiModifier
                val composer = p2 as ComposeRuntime
                val slots = composer as SlotComposer
                slots.startGroup(-84507373)
                // Whether the cursor blinks comes from the composition locals; the BlinkState
                // below is rebuilt whenever this value changes, so toggling the setting starts a
                // fresh blink state.
                val blinkEnabled = slots.consume(Locals.cursorBlinkEnabled) as Boolean
                val blinkChanged = slots.changed(blinkEnabled)
                var blinkSlot = slots.nextSlot()
                if (blinkChanged || blinkSlot === empty) {
                    blinkSlot = BlinkState(blinkEnabled)
                    slots.updateSlot(blinkSlot)
                }
                val blinkState = blinkSlot as BlinkState
                // A SolidPaint whose color equals 16L makes drawable 0, which stops the cursor
                // from being drawn; any other paint source, null included, leaves it at 1.
                val drawable = if (paintSource is SolidPaint && paintSource.color == 16L) 0 else i
                // The cursor is drawn only with a focused window, a focused field and a collapsed selection
                if ((slots.consume(Locals.windowInfo) as WindowInfoImpl).focusState.value as Boolean &&
                    editorState.hasFocus() && SelectionRange.isCollapsed(selection) && drawable != 0
                ) {
                    // Each path opens its own keyed group, so the effect and draw-lambda slots
                    // stored inside belong only to the drawing path.
                    slots.startGroup(-707487962)
                    val text = value.text
                    val range = SelectionRange(selection)
                    val stateChanged = slots.changedInstance(blinkState)
                    var effectSlot = slots.nextSlot()
                    if (stateChanged || effectSlot === empty) {
                        // The blink effect block is rebuilt only when the BlinkState instance
                        // changes.
                        effectSlot = SuspendBlock(8, blinkState, null)
                        slots.updateSlot(effectSlot)
                    }
                    // The effect is keyed on the text and the selection range, so typing or moving
                    // the cursor restarts it with the current block.
                    Effects.launchedEffect(text, range, effectSlot as Function2<*, *, *>, slots)
                    // The draw lambda is rebuilt when any value it reads during drawing changes:
                    // blink state, position map, editor value, editor state or paint source.
                    val drawChanged = slots.changedInstance(blinkState) or slots.changedInstance(positionMap) or
                        slots.changed(value) or slots.changedInstance(editorState) or slots.changed(paintSource)
                    var drawSlot = slots.nextSlot()
                    if (drawChanged || drawSlot === empty) {
                        drawSlot = EffectLambda(blinkState, positionMap, value, editorState, paintSource, 0)
                        slots.updateSlot(drawSlot)
                    }
                    // drawOver wraps the incoming modifier with the cursor drawing, and that
                    // wrapped modifier becomes the returned result.
                    result = DrawModifiers.drawOver(modifier, drawSlot as Function1<*, *>)
                    slots.endGroup(false)
                } else {
                    // An empty group keeps start and end calls paired on this path too, so the
                    // outer group closed below stays balanced.
                    slots.startGroup(-705473241)
                    slots.endGroup(false)
                }
                slots.endGroup(false)
                return result
            }

            1 -> {
                val content = state as Function2<*, *, *>
                val overlay = config as Function4<*, *, *, *>
                val holder = scope as MutableValue
                val block = extra as ComposableBlock
                val composer = p2 as ComposeRuntime
                val flags = p3 as Int
                // notSkippable and forced are derived from the flags and handed to shouldExecute,
                // which decides whether the block body runs or skips to its group end.
                val notSkippable = (flags and 0x11) != 16
                val forced = flags and 1
                val slots = composer as SlotComposer
                if (slots.shouldExecute(forced, notSkippable)) {
                    // Wraps ContentLambda, built from the holder and block, as a keyed composable
                    // lambda tied to this composer.
                    val wrapped = ComposableLambdas.create(-179066200, ContentLambda(holder, block, 12), composer)
                    // SlotContent is rebuilt only when the content or overlay lambdas change; the
                    // wrapped lambda and holder present at that moment are captured with it.
                    val changed = slots.changed(content) or slots.changed(overlay)
                    var slot = slots.nextSlot()
                    if (changed || slot === empty) {
                        slot = SlotContent(wrapped, content, overlay, holder)
                        slots.updateSlot(slot)
                    }
                    // The remembered slot content runs through a subcompose layout with a null
                    // modifier.
                    SubcomposeLayouts.layout(null, slot as Function2<*, *, *>, composer, 0, 1)
                } else {
                    slots.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val viewModel = state as ProfileViewModel
                val profile = config as UserProfile
                val shape = scope as ClipShape
                val holder = extra as MutableValue
                val composer = p2 as ComposeRuntime
                val flags = p3 as Int
                val notSkippable = (flags and 0x11) != 16
                val forced = flags and 1
                val slots = composer as SlotComposer
                if (slots.shouldExecute(forced, notSkippable)) {
                    // The click action is keyed on the view model by identity and on the profile
                    // by equality, so a different profile yields a new action that captures it
                    // along with the holder.
                    val changed = slots.changedInstance(viewModel) or slots.changed(profile)
                    var slot = slots.nextSlot()
                    if (changed || slot === empty) {
                        slot = ProfileAction(viewModel, profile, holder, 18)
                        slots.updateSlot(slot)
                    }
                    val onClick = slot as Function0<*>
                    // The button fills the full width and is clipped to the shape captured in
                    // scope.
                    val modifier = ClipModifiers.clip(Modifiers.empty.fillMaxWidth(1.0f), shape)
                    val defaultShape = ButtonStyles.shape
                    // Button colors use a fixed color value for the first slot and the theme's
                    // text color for the second, with the remaining four passed as 0L;
                    // ProfileComposables.buttonContent supplies what the button shows.
                    DialogButtons.button(
                        onClick, modifier, false, null, null,
                        ButtonStyles.colors(
                            GraphicsFactory.color(4283048739L),
                            (slots.consume(ThemeLocals.colors) as AppColors).textColor,
                            0L, 0L, 0L, 0L, composer, 252
                        ),
                        null, null, ProfileComposables.buttonContent, composer, 0, 384, 3964
                    )
                } else {
                    slots.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val viewModel = state as ProfileViewModel
                val itemsState: ValueHolder = config as MutableValue
                val flagState: ValueHolder = scope as MutableValue
                val holder = extra as MutableValue
                val composer = p2 as ComposeRuntime
                val items = itemsState.value as List<*>
                val flag = flagState.value as Boolean
                // Unlike branches 1 and 2, this block does not consult the flags and always runs
                // its body, passing the current item list and flag straight to ProfileList.
                val slots = composer as SlotComposer
                var setterSlot = slots.nextSlot()
                // The setter has no inputs, so it is created on first composition and then reused
                // for as long as this slot lives.
                if (setterSlot === empty) {
                    setterSlot = StateSetter(holder, 14)
                    slots.updateSlot(setterSlot)
                }
                val setter = setterSlot as Function0<*>
                val changed = slots.changedInstance(viewModel)
                var callbackSlot = slots.nextSlot()
                // The callback is rebuilt when a different view model instance arrives; the holder
                // is captured with it.
                if (changed || callbackSlot === empty) {
                    callbackSlot = ProfileCallback(viewModel, holder, 14)
                    slots.updateSlot(callbackSlot)
                }
                ProfileList.content(items, flag, setter, callbackSlot as Function3<*, *, *, *>, composer, 384)
                return Unit
            }

            else -> {
                val onDrag = state as Function1<*, *>
                val onRelease = config as Function1<*, *>
                val listState = scope as ListScrollState
                val onReset = extra as Function0<*>
                val modifier = p1 as UiModifier
                val composer = p2 as ComposeRuntime
                val slots = composer as SlotComposer
                // The drag modifier is built inside its own keyed group, which is closed just
                // before returning.
                slots.startGroup(1264979153)
                val density = slots.consume(Locals.density) as ScreenDensity
                var scopeSlot = slots.nextSlot()
                if (scopeSlot === empty) {
                    // The coroutine scope is created once and kept in a slot, so every rebuilt
                    // drag handler launches into the same scope.
                    scopeSlot = Effects.createScope(EmptyCoroutineContext, slots)
                    slots.updateSlot(scopeSlot)
                }
                val coroutineScope = scopeSlot as CoroutineScope
                // Two null references, an axis reference starting at DragAxis.None, a counter at 0
                // and a flag at false are each created once and then shared: the drag handler
                // receives all five, and the dispose callback receives the two null-initialised
                // references.
                var firstSlot = slots.nextSlot()
                if (firstSlot === empty) {
                    firstSlot = AtomicReference<Any?>(null)
                    slots.updateSlot(firstSlot)
                }
                val firstReference = firstSlot as AtomicReference<*>
                var secondSlot = slots.nextSlot()
                if (secondSlot === empty) {
                    secondSlot = AtomicReference<Any?>(null)
                    slots.updateSlot(secondSlot)
                }
                val secondReference = secondSlot as AtomicReference<*>
                var axisSlot = slots.nextSlot()
                if (axisSlot === empty) {
                    axisSlot = AtomicReference<DragAxis>(DragAxis.None)
                    slots.updateSlot(axisSlot)
                }
                val axisReference = axisSlot as AtomicReference<*>
                var counterSlot = slots.nextSlot()
                if (counterSlot === empty) {
                    counterSlot = AtomicInteger(0)
                    slots.updateSlot(counterSlot)
                }
                val counter = counterSlot as AtomicInteger
                var flagSlot = slots.nextSlot()
                if (flagSlot === empty) {
                    flagSlot = AtomicReference<Boolean>(false)
                    slots.updateSlot(flagSlot)
                }
                val flagReference = flagSlot as AtomicReference<*>
                val unit = Unit
                val disposeChanged = slots.changedInstance(firstReference) or slots.changedInstance(secondReference)
                var disposeSlot = slots.nextSlot()
                if (disposeChanged || disposeSlot === empty) {
                    disposeSlot = DisposeCallback(firstReference, secondReference, 20)
                    slots.updateSlot(disposeSlot)
                }
                // The effect is keyed on the constant Unit, so the key itself never triggers a
                // restart; its callback works on the two shared references.
                Effects.disposableEffect(unit, disposeSlot as Function1<*, *>, slots)
                // The handler is rebuilt when any shared holder, either callback, the reset
                // action, the list state, the density or the coroutine scope changes, with three
                // constant values also passed through changed.
                val handlerChanged = slots.changedInstance(flagReference) or slots.changed(onDrag) or
                    slots.changedInstance(axisReference) or slots.changedInstance(counter) or
                    slots.changedInstance(firstReference) or slots.changedInstance(secondReference) or
                    slots.changed(onRelease) or slots.changedInstance(listState) or slots.changed(onReset) or
                    slots.changed(density) or slots.changed(3200.0f) or slots.changedInstance(coroutineScope) or
                    slots.changed(0.048f) or slots.changed(160L)
                var handlerSlot = slots.nextSlot()
                if (handlerChanged || handlerSlot === empty) {
                    val handler = DragHandler(
                        axisReference, counter, firstReference, listState, onReset, density, coroutineScope,
                        secondReference, onRelease, flagReference, onDrag
                    )
                    slots.updateSlot(handler)
                    handlerSlot = handler
                }
                // pointerInput attaches the remembered handler to the incoming modifier.
                val pointerModifier = PointerModifiers.pointerInput(modifier, handlerSlot as Function1<*, *>)
                val scrollConfig = ScrollLocals.config
                // A DelayElement with Long.MAX_VALUE is chained after the pointer modifier with no
                // inspector info, and the chain is the returned modifier.
                val element = DelayElement(Long.MAX_VALUE)
                val chained = ModifierInspection.chain(pointerModifier, InspectorInfo.none, element)
                slots.endGroup(false)
                return chained
            }
        }
    }
}
