/*
 * Runs one of three suspending actions, chosen by the constructor that built the instance. The
 * first waits, then rebuilds the home screen for a HomeViewModel. The second animates an
 * Animatable toward currentY. The third seeks an ExoPlayer by a bounded offset. The private
 * constructor stores the case and target, and the public ones also fill in step and currentY.
 */
package app.home

import androidx.media3.exoplayer.ExoPlayer
import animation.Animatable
import app.ui.status.Unspecified
import geometry.ItemEvent
import kotlinx.coroutines.delay

class PlayerSeekLambda private constructor(
    private val caseIndex: Int,
    private val target: Any?
) {
    constructor(viewModel: HomeViewModel) : this(0, viewModel) {
    }

    constructor(animatable: Animatable<*, *>, currentY: Long) : this(1, animatable) {
        this.currentY = currentY
    }

    private var step = 0
    private var currentY = 0L

    /**
     * holdSeconds is kept in step and only decides whether the seek runs; the size of the jump
     * comes from currentY.
     */
    constructor(player: ExoPlayer?, holdSeconds: Int, currentY: Long) : this(2, player) {
        this.step = holdSeconds
        this.currentY = currentY
    }

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val viewModel = target as HomeViewModel
                // The first rebuild with rows present gets a short delay; later ones wait longer the more focus changes occurred.
                val delayMs = when {
                    !viewModel.startupDelayUsed && CatalogStateKt.hasRows(viewModel) -> {
                        viewModel.startupDelayUsed = true
                        150L
                    }

                    // The thresholds are checked from highest down, so a focusCount of 5 waits 250
                    // ms and a focusCount of 9 waits 300 ms.
                    viewModel.focusCount > 8 -> 300L
                    viewModel.focusCount > 3 -> 250L
                    viewModel.focusCount > 0 -> 200L
                    else -> 80L
                }
                // delay is cancellable, so cancelling the coroutine while it waits skips the
                // rebuild.
                delay(delayMs)
                HomeCatalogsKt.rebuildHome(viewModel)
            }

            1 -> {
                (target as Animatable<ItemEvent, *>).animateTo(
                    ItemEvent(currentY),
                    Unspecified.animationSpec
                )
            }

            else -> {
                // With a null player or a step of zero or less, this branch does nothing.
                val player = target as ExoPlayer?
                if (player != null && step > 0) {
                    // An unknown or non-positive duration leaves the seek bounded only below by 0. With
                    // duration 12000, position 10000 and offset 5000, the seek lands at 12000.
                    val duration = player.duration.takeIf { it > 0L } ?: Long.MAX_VALUE
                    player.seekTo(
                        (player.currentPosition + currentY)
                            .coerceIn(0L, duration.coerceAtLeast(0L))
                    )
                }
            }
        }
    }
}
