/*
 * Preloads one catalog row item while a loading flag is true. It clamps the wanted index into the
 * row, starts a task on homeState only when no entry of homeState.g().m has that index, waits two
 * frames, then calls storeOwner.a() and clears the flag.
 */
package app.ui3

import app.callbacks.SuspendTaskLambda
import app.frames.FrameLambda
import com.teltavan.tv.domain.model.CatalogRow
import app.state.e1_2
import app.state.l1_2
import f0.p_2
import f0.z
import kotlinx.coroutines.CoroutineScope
import w.r1_2
import z1.x_2
import kotlin.coroutines.coroutineContext

internal class PreloadRowLambda(
    private val row: CatalogRow?,
    private val preloadIndex: Int,
    private val homeState: z,
    private val storeOwner: x_2,
    private val loadingState: l1_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(value: CoroutineScope) {
        if (!loadingState.value) {
            return
        }
        val preloadCandidates = row?.items.orEmpty()
        if (preloadCandidates.isEmpty()) {
            return
        }
        // The index is clamped into the row: 10 with four items becomes 3, and -2 becomes 0.
        val targetIndex = preloadIndex.coerceIn(0, preloadCandidates.lastIndex)
        val hasTargetIndex = homeState.g().m.any { item ->
            (item as p_2).a == targetIndex
        }
        if (!hasTargetIndex) {
            homeState.a(r1_2.Default, SuspendTaskLambda(homeState, targetIndex, null, 2))
        }
        // Waits for two frames before calling storeOwner.a().
        repeat(2) {
            e1_2.a(coroutineContext).j(FrameLambda(27))
        }
        // If a() throws IllegalStateException, the flag stays true and the failure is ignored.
        try {
            storeOwner.a()
            loadingState.value = false
        } catch (e: IllegalStateException) {
        }
    }
}
