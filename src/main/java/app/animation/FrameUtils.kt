package app.animation

import animation.Delay
import app.util.log.EventBus
import app.input.InputPriority
import app.node.NodeElement
import app.state3.DragHandle
import app.units.ItemEvent
import kotlin.jvm.internal.Ref

/**
 * Shared holders and helpers for drag handling.
 */
object FrameUtils {
    @JvmField
    val frameTickThrottle = Delay(29)

    @JvmField
    val dragAnimeState = AltToggleSetting()

    @JvmField
    val thumbColorState = EpisodeEntry()

    @JvmField
    val pressReleaseState = PressState()

    /**
     * Runs a [FrameStepBlock] on this banner with [InputPriority.Default], then returns the
     * amount it collected, converted with [ConnectionBanner.packDelta].
     */
    @JvmStatic
    suspend fun ConnectionBanner.awaitFrameNanos(frameTime: Long): ItemEvent {
        // Filled by FrameStepBlock during mutate and read only after mutate returns.
        val collected = Ref.FloatRef()
        mutate(InputPriority.Default, FrameStepBlock(this, frameTime, collected, null))
        return ItemEvent(packDelta(collected.element))
    }

    /**
     * Creates the [CollectLatestAction2] element that handles drag input.
     */
    @JvmStatic
    fun createDragState(
        movement: DragHandle,
        item: AddonComposables,
        autoScrollEnabled: Boolean,
        enableInfiniteScroll: Boolean,
        effectState: EventBus,
    ): NodeElement {
        // Each call builds a new element; FrameUtils keeps no reference to it.
        return CollectLatestAction2(
            dragApplier = movement,
            item = item,
            autoScrollEnabled = autoScrollEnabled,
            enableInfiniteScroll = enableInfiniteScroll,
            effectState = effectState,
        )
    }
}
