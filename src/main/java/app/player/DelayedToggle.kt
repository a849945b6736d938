/*
 * Runs a one-time focus step once it is enabled. With no items, it waits 120 ms and focuses the
 * first action whose flag is set, or the fallback action if no flag is set. Otherwise it passes
 * the position of the item matching targetId to player.j, waits the same time and focuses action.
 * Each focus request is wrapped in runCatching, so a request that throws is dropped silently.
 */
package app.player

import kotlinx.coroutines.delay

class DelayedToggle(
    private val enabled: Boolean,
    private val items: List<FetchItem>,
    private val player: e0.d0_2,
    private val firstEnabled: Boolean,
    private val firstAction: z1.x_2,
    private val secondEnabled: Boolean,
    private val secondAction: z1.x_2,
    private val thirdEnabled: Boolean,
    private val thirdAction: z1.x_2,
    private val fourthEnabled: Boolean,
    private val fourthAction: z1.x_2,
    private val fifthEnabled: Boolean,
    private val fifthAction: z1.x_2,
    private val sixthEnabled: Boolean,
    private val sixthAction: z1.x_2,
    private val fallbackAction: z1.x_2,
    private val targetId: Int,
    private val action: z1.x_2
) {
    suspend fun run() {
        // A disabled toggle returns at once, with no delay and no focus request.
        if (!enabled) return
        if (items.isEmpty()) {
            delay(120L)
            // The order of the checks sets the priority: if first and third are both enabled,
            // firstAction wins, and fallbackAction is used only when all six flags are false.
            val target = when {
                firstEnabled -> firstAction
                secondEnabled -> secondAction
                thirdEnabled -> thirdAction
                fourthEnabled -> fourthAction
                fifthEnabled -> fifthAction
                sixthEnabled -> sixthAction
                else -> fallbackAction
            }
            runCatching { target.requestFocus() }
            return
        }

        // An unknown targetId falls back to 0. For example, ids [5, 7, 9] with target 7 give index
        // 1, and target 4 gives 0.
        val index = items.indexOfFirst { it.id == targetId }.takeIf { it >= 0 } ?: 0
        player.j(index, 0)
        delay(120)
        runCatching { action.requestFocus() }
    }
}
